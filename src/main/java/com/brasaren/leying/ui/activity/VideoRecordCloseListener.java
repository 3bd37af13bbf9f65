/*
 * Closes the video-record screen when tapped.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class VideoRecordCloseListener implements View.OnClickListener{
	
	final VideoRecordActivity activity;
	
	VideoRecordCloseListener(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
