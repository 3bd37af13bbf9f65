package com.brasaren.leying.ui.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.ui.widget.RoundProgressBar;

/**
 * Holds the views of one download row; the fields are set once in getView when the row is
 * inflated.
 */
public class DownloadVideoListAdapter$ViewHolder {
	final DownloadVideoListAdapter adapter;

	public DownloadVideoListAdapter$ViewHolder(DownloadVideoListAdapter adapter) {
		this.adapter = adapter;
	}
	RelativeLayout root;
	ImageView poster, actionIcon, statusIcon;
	RoundProgressBar progressBar;
	TextView actionText, statusText, titleText, sizeText, watchedText,
			extraText;
	CheckBox selectBox;
	View container;
}
