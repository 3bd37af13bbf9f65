package com.brasaren.leying.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 类内部结构
final class LeyingdanDetailViewHolder {
	/**
	 * Holds the views of one row, split into a bottom part and a top part.
	 */
	LinearLayout layoutBottom;// 底部布局界面
	TextView bottomViewCountText;// 底部布局观看量
	TextView bottomTitleText;// 底部布局标注的内容
	TextView bottomDurationText;// 底部布局时长
	ImageView bottomImage;// 底部图片
	LinearLayout layoutTop;// 顶部布局界面
	ImageView coverImage;// 封面图片
	TextView durationText;// 时长显示
	TextView titleText;// 标题文字显示
	TextView playText;// 播放按钮
}
