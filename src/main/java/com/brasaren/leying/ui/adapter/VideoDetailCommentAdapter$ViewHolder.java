package com.brasaren.leying.ui.adapter;

import android.widget.TextView;

import com.brasaren.leying.ui.widget.CircularImage;

/**
 * Caches the row's views so findViewById runs only once per inflated row.
 */
public class VideoDetailCommentAdapter$ViewHolder {
	public CircularImage avatar;
	public TextView username;
	public TextView time;
	public TextView content;
	public TextView deleteButton;
	public TextView voteButton;
}
