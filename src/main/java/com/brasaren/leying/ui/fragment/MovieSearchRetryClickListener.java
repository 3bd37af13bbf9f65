/*
 * Retries a failed movie search from the hint view. With a network, it sets the hint to state 3
 * and searches again through the fragment. Without one, it only shows error tip 1.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

/**
 * 搜索剧集重试点击监听器
 * 
 * 
 */
final class MovieSearchRetryClickListener implements View.OnClickListener {
	final SearchMovieCallback parent;

	/* package */MovieSearchRetryClickListener(SearchMovieCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(parent.fragment.getActivity())) {
			parent.fragment.hintUtils.showState(3);
			parent.fragment.searchMovies();
		} else {
			parent.fragment.hintUtils.showErrorTip(1);
		}
	}

}
