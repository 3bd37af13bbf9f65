/*
 * Holds the views of one collected-list row, plus a reference back to its adapter, so the adapter
 * can fill them without looking them up again.
 */
package com.brasaren.leying.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

// 列表项ViewHolder
final class CollectViewHolder {
	
	final MyLeyingdanCollectAdapter adapter;
	public CheckBox checkBox;
	public ImageView coverImage;
	public TextView creatorText;
	public TextView favouriteCountText;
	public TextView videoCountText;
	public TextView titleText;

	CollectViewHolder(MyLeyingdanCollectAdapter adapter) {
		this.adapter = adapter;
	}

}
