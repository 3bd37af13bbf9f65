package com.brasaren.leying.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached views of a video row. The mask and container are also handed to the play callback.
 */
final class ChooseMultipleItemViewHolder {
	TextView titleView;
	TextView infoView;
	TextView timeView;
	TextView countView;
	ImageView cover;
	ImageView iconView;
	ImageView badgeView;
	ImageView playView;
	ImageView moreView;
	ImageView downloadView;
	FrameLayout container;
	View maskView;
	final ChooseMultipleListAdapter adapter;
	ChooseMultipleItemViewHolder(ChooseMultipleListAdapter adapter) {
		this.adapter = adapter;
	}
}
