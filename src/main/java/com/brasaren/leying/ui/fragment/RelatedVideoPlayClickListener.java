/*
 * Plays the movie linked from the current video's detail. It copies the movie's id, title, cover,
 * downloadable flag, code rate, source and stream info into a new VideoBean and hands that to the
 * player check.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

/**
 * 相关视频点击监听器点击监听器
 * 
 * 
 */
final class RelatedVideoPlayClickListener implements View.OnClickListener {
	final VideoDetailInfoFragment fragment;

	/* package */RelatedVideoPlayClickListener(VideoDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		VideoBean video = new VideoBean();
		video.setVid(fragment.video.related_movie.getVid());
		video.setTitle(fragment.video.related_movie.getTitle());
		// The cover fills imagelink only, and image is left unset.
		video.setImagelink(fragment.video.related_movie.getCover());
		video.setIs_downloadable(fragment.video.related_movie.is_downloadable);
		video.setCode_rate(fragment.video.related_movie.code_rate);
		// Type 2 is fixed for this entry point, while the search-result listener uses 1.
		video.setVideo_type(2);
		video.setSource(fragment.video.related_movie.source);
		video.setStream_info(fragment.video.related_movie.stream_info);
		VideoPlayerCheckVideoFrom.checkAndPlay(fragment.getActivity(),
				video);
	}

}
