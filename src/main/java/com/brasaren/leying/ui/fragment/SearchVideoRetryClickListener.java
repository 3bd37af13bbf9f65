/*
 * Retries a failed video search from the hint view. With a network, it sets the hint to state 3
 * and calls searchVideos; without one, it shows error tip 1.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

/**
 * 视频搜索重试点击监听器
 *
 */
final class SearchVideoRetryClickListener implements View.OnClickListener {
	final SearchVideoCallback parent;
	/* package */SearchVideoRetryClickListener(SearchVideoCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(parent.fragment.getActivity())) {
			parent.fragment.hintUtils.showState(3);
			parent.fragment.searchVideos();
		} else {
			parent.fragment.hintUtils.showErrorTip(1);
		}
	}

}
