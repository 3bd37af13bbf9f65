/*
 * Caches the views of one video row in the multiple-choice list so they are looked up once per
 * inflated row.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

final class ChooseMultipleItemViewHolder {
	TextView titleView;
	TextView infoView;
	TextView playCountView;
	TextView durationView;
	ImageView cover;
	ImageView recommendView;
	ImageView moreView;
	ImageView shareView;
	ImageView commentView;
	ImageView voteView;
	FrameLayout container;
	/**
	 * maskView and container are passed with the bean to the adapter's play callback when the row
	 * is tapped.
	 */
	View maskView;
	final ChooseMultipleListAdapter adapter;
	ChooseMultipleItemViewHolder(ChooseMultipleListAdapter adapter) {
		this.adapter = adapter;
	}
}
