/*
 * Forwards a row tap to the adapter's play callback, passing the video and the row's mask and
 * container views. If no callback is set, the tap does nothing.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;

final class PlayVideoClickListener implements View.OnClickListener {
	final VideoBean bean;
	final ChooseMultipleItemViewHolder holder;
	final ChooseMultipleListAdapter adapter;

	PlayVideoClickListener(ChooseMultipleListAdapter adapter, VideoBean bean,
			ChooseMultipleItemViewHolder holder) {
		this.adapter = adapter;
		this.bean = bean;
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		// The callback is read at click time, so a callback set after the row was bound still
		// takes effect.
		if (adapter.playVideoCallBack != null) {
			adapter.playVideoCallBack.onPlayVideo(bean, holder.maskView, holder.container);
		}
	}
}
