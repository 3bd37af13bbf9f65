/*
 * Holds the views of one created-list row, including a checked image alongside the checkbox, so
 * the adapter can fill them without repeated lookups.
 */
package com.brasaren.leying.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

// 列表项ViewHolder
final class CreateViewHolder {
	
	final MyLeyingdanCreateAdapter adapter;
	public CheckBox checkBox;
	public ImageView checkedImage;
	public ImageView coverImage;
	public TextView favouriteCountText;
	public TextView videoCountText;
	public TextView titleText;

	CreateViewHolder(MyLeyingdanCreateAdapter myLeyingdanCreateAdapter) {
		adapter = myLeyingdanCreateAdapter;
	}

}
