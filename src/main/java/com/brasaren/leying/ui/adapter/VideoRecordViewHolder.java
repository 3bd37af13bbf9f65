/*
 * Caches one watch-history row's views, including the edit-mode check box, so
 * VideoRecordAdapter.getView looks them up only when a row is first inflated.
 */
package com.brasaren.leying.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoRecordViewHolder {
	ImageView thumbnail;
	ImageView typeIcon;
	TextView titleView;
	TextView durationView;
	TextView watchedView;
	TextView lastTimeView;
	CheckBox checkBox;
	final VideoRecordAdapter adapter;

	VideoRecordViewHolder(VideoRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
