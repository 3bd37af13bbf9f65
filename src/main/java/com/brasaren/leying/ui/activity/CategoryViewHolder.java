/*
 * Holds a category row's icon and label views so that reused rows skip the view lookups.
 */
package com.brasaren.leying.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryViewHolder {
	public ImageView icon;
	public TextView label;
}
