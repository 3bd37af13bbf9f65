/*
 * Toggles edit mode on the video-record list, but only while the list has items.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class VideoRecordToggleListener implements View.OnClickListener{
	
	final VideoRecordActivity activity;
	
	VideoRecordToggleListener(VideoRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int count = activity.fragment.getItemCount();
		// With an empty list the flag is left unchanged, so the screen cannot enter edit mode.
		if (count > 0) {
			activity.editing = !activity.editing;
			activity.fragment.setEditMode(activity.editing);
		}
	}

}
