/*
 * Holds the cover image and the two text views of a header row in the multiple-choice list, along
 * with the adapter that owns it.
 */
package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ChooseMultipleHeaderViewHolder {
	ImageView cover;
	TextView titleView;
	TextView subtitleView;
	final ChooseMultipleListAdapter adapter;
	ChooseMultipleHeaderViewHolder(ChooseMultipleListAdapter adapter) {
		this.adapter = adapter;
	}
}
