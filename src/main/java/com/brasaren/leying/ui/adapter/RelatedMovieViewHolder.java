/*
 * Caches the four views of one related-video grid cell; ViewDetailRelatedMovieAdapter.getView
 * fills them.
 */
package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class RelatedMovieViewHolder {
	ImageView cover;
	TextView titleView;
	TextView durationView;
	TextView playCountView;
}
