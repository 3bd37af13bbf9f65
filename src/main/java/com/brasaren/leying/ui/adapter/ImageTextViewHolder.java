package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// 类内部结构
final class ImageTextViewHolder {
	/**
	 * Holds the views of one image and text row.
	 */
	ImageView coverImage;// 图片显示区域
	TextView titleText;// 标题
	TextView subtitleText;// 主要评论
	TextView countText;// 播放视频等
}
