/*
 * Retries loading related videos from the error hint. With a network, it sets the hint to state 3
 * and reloads with the request config built from the fragment's relatedId; without one, it shows
 * error tip 1.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.NetworkUtils;

/**
 * 结束相关视频重试点击监听器
 *
 */
final class RelatedVideoRetryClickListener implements View.OnClickListener {
	final RelatedVideoCallback parent;
	/* package */RelatedVideoRetryClickListener(RelatedVideoCallback parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(parent.fragment.getActivity())) {
			parent.fragment.hintUtils.showState(3);
			parent.fragment.loadRelatedVideos(RequestApi
					.getRelatedVideoListConfig(parent.fragment.relatedId));
		} else {
			parent.fragment.hintUtils.showErrorTip(1);
		}
	}

}
