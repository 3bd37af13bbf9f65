package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one video row.
 */
final class VideoInfoViewHolder {
	ImageView coverImage;// 视频图片
	TextView categoryText;// 类型
	TextView starringText;// 主演
	TextView releaseText;// 上映时间（地区）
	TextView directorText;// 导演
	TextView titleText;// 视频标题
}
