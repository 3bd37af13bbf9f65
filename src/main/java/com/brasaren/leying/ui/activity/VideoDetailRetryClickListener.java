/*
 * Handles the retry tap after a failed video-detail load. With a network it shows state 3 and
 * reloads the current video by vid; otherwise it shows prompt 1.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class VideoDetailRetryClickListener implements View.OnClickListener{
	
	final VideoDetailLoadCallback callback;
	
	VideoDetailRetryClickListener(VideoDetailLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(callback.fragmentActivity)) {
			callback.videoDetailActivity.hintUtils.showState(3);
			// Reloads by the video's vid, so the video must already be set on the activity.
			callback.videoDetailActivity.loadVideoDetail(callback.videoDetailActivity.video.getVid());
		} else {
			callback.videoDetailActivity.hintUtils.showPrompt(1);
		}
	}

}
