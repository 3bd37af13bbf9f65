package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the views of one video row.
 */
final class VideoInfoViewHolder {
	ImageView coverImage;// 视频图片
	TextView countText;// 播放次数
	TextView descText;// 视频描述
	TextView extraText;// 视频额外的介绍
	TextView timeText;// 更新时间之类的
	TextView titleText;// 视频标题
}
