/*
 * Plays a video from its beginning. Before passing the bean to check-and-play, it clears the
 * bean's comment flag and resets its watched position to zero.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

final class PlayFromStartClickListener implements View.OnClickListener {
	final VideoBean bean;
	final ChooseMultipleListAdapter adapter;

	PlayFromStartClickListener(ChooseMultipleListAdapter adapter, VideoBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		bean.setComment(false);
		// Zeroing the watched duration changes the bean the list holds, so any resume position it
		// carried is lost.
		bean.setWatched_duration(0);
		VideoPlayerCheckVideoFrom.checkAndPlay(adapter.context, bean);
	}
}
