/*
 * Listens for a video-download-completed broadcast and marks the download button on
 * VideoDetailActivity as done. This happens only when the finished vid matches the video on
 * screen.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.R;

final class DownloadCompletedReceiver extends BroadcastReceiver {
	
	final VideoDetailActivity activity;
	
	DownloadCompletedReceiver(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if("com.brasaren.leying.download.video.completed".equals(intent.getAction())) {
			String vid = intent.getStringExtra("vid");
			// Nothing changes before the video is loaded or when another video's download
			// finishes.
			if(activity.video != null && vid.equals(activity.video.getVid())) {
				activity.downloadButton.setImageResource(R.drawable.vdc_downloaded_btn_selector);
				// The button is disabled so the same video cannot be queued again from this
				// screen.
				activity.downloadButton.setEnabled(false);
			}
		}
	}

}
