/*
 * Votes for a video when tapped, but only while the bean's voted flag is 0. After a successful
 * vote VoteNetworkCallback sets the flag to 1, so later taps do nothing.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;

final class VoteClickListener implements View.OnClickListener {
	final VideoBean bean;
	final ChooseMultipleListAdapter adapter;

	VoteClickListener(ChooseMultipleListAdapter adapter, VideoBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		if (bean.isVoted() == 0) {
			ChooseMultipleListAdapter.voteVideo(adapter, v, bean);
		}
	}
}
