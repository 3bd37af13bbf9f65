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
	TextView bottomSubtitleText;// 底部布局上面文字标注
	TextView bottomTitleText;// 底部布局标注的内容
	TextView bottomCountText;// 底部布局上面加入乐影单的人数标注
	ImageView bottomImage;// 底部图片
	LinearLayout layoutTop;// 顶部布局界面
	ImageView coverImage;// 封面图片
	TextView titleText;// 标题文字显示
	TextView subtitleText;// 主要评论显示
	TextView countText;// 播放视频显示
}
