/*
 * Starts playback of a video with its comment flag set, through the same check-and-play entry
 * point the other play listeners use.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

final class PlayCommentClickListener implements View.OnClickListener {
	final VideoBean bean;
	final ChooseMultipleListAdapter adapter;

	PlayCommentClickListener(ChooseMultipleListAdapter adapter, VideoBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		// The flag is set on the bean itself, so it stays set for later plays of that bean until
		// something clears it, as PlayFromStartClickListener does.
		bean.setComment(true);
		VideoPlayerCheckVideoFrom.checkAndPlay(adapter.context, bean);
	}
}
