/*
 * Starts a download of the currently shown video when the download button is tapped.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.download.video.DownloadVideoRequest;

final class VideoDownloadClickListener implements View.OnClickListener{
	
	final VideoDetailLoadCallback callback;
	
	VideoDownloadClickListener(VideoDetailLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		// A new request object is built on each tap, using the stored fragmentActivity as its
		// context.
		DownloadVideoRequest downloadVideoRequest = new DownloadVideoRequest(callback.fragmentActivity);
		downloadVideoRequest.requestDownload(callback.videoDetailActivity.video);
	}

}
