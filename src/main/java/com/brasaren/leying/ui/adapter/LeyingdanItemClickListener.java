/*
 * Plays one entry of the list when tapped. The player entry point takes a VideoBean, so it builds
 * one from the entry and hands it to VideoPlayerCheckVideoFrom.checkAndPlay.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

final class LeyingdanItemClickListener implements View.OnClickListener {
	final LeyingdanVideoBean video;
	final LeyingdanDetailAdapter adapter;

	LeyingdanItemClickListener(LeyingdanDetailAdapter adapter, LeyingdanVideoBean video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public final void onClick(View v) {
		// Only the id, title, type and download flag are copied; every other field of the new bean
		// keeps its default.
		VideoBean videoBean = new VideoBean();
		videoBean.setVid(video.getId());
		videoBean.setTitle(video.getTitle());
		// The type is fixed at 1 for every entry of this list, whatever the entry holds.
		videoBean.setVideo_type(1);
		videoBean.setIs_downloadable(video.getIs_downloadable());
		VideoPlayerCheckVideoFrom.checkAndPlay(adapter.context, videoBean);
	}
}
