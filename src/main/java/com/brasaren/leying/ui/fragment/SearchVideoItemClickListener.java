/*
 * Plays a tapped video search result. The adapter item is copied into a new VideoBean with its id,
 * title, downloadable flag and image, marked with video type 1, and passed to the player check.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.SearchResultVideoBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

/**
 * 视频Item点击监听器
 * 
 * 
 */
final class SearchVideoItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultVideoFragment fragment;

	/* package */SearchVideoItemClickListener(SearchResultVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SearchResultVideoBean videoBean = (SearchResultVideoBean) fragment.adapter
				.getItem(position);
		VideoBean video = new VideoBean();
		video.setVid(videoBean.getVid());
		video.setVideo_type(1);
		video.setTitle(videoBean.getTitle());
		video.setIs_downloadable(videoBean.getIs_downloadable());
		// The single search image fills both image and imagelink.
		video.setImage(videoBean.getImage());
		video.setImagelink(videoBean.getImage());
		VideoPlayerCheckVideoFrom.checkAndPlay(fragment.getActivity(), video);
	}

}
