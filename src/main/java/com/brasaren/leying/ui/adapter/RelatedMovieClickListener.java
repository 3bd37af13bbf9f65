/*
 * Switches the detail screen to a related video. It builds a VideoBean from the related entry
 * (cover, title, vid, duration) and puts it in the extras under the key model. It then releases
 * the controller of the current playView, starts a new VideoDetailActivity and finishes the
 * current activity.
 */
package com.brasaren.leying.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.bean.ViedoDetailRelatedVideoBean;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

final class RelatedMovieClickListener implements View.OnClickListener {
	final ViewDetailRelatedMovieAdapter adapter;
	final ViedoDetailRelatedVideoBean relatedVideo;

	RelatedMovieClickListener(ViewDetailRelatedMovieAdapter adapter, ViedoDetailRelatedVideoBean relatedVideo) {
		this.adapter = adapter;
		this.relatedVideo = relatedVideo;
	}

	@Override
	public final void onClick(View v) {
		Bundle extras = new Bundle();
		VideoBean video = new VideoBean();
		video.setImagelink(relatedVideo.getCover());
		video.setTitle(relatedVideo.getTitle());
		video.setVid(relatedVideo.getVid());
		video.setDuration(relatedVideo.getDuration());
		extras.putSerializable("model", video);
		((VideoPlayerPlayView) adapter.activity.findViewById(R.id.playView)).controller
				.release();
		// The old player's controller is released just above, before this start. finish() below
		// drops the current screen, so following related videos replaces the detail screen rather
		// than stacking new ones.
		CommonUtils.startActivity(extras, adapter.activity, VideoDetailActivity.class);
		adapter.activity.finish();
	}
}
