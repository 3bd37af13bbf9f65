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
	TextView playCountText;// 播放次数
	TextView durationText;// 时长
}
