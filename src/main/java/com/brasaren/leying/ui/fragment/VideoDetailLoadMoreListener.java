/*
 * Forwards each load-more trigger from the container to VideoDetailInfoFragment.loadMoreComments
 * for this fragment.
 */
package com.brasaren.leying.ui.fragment;

import com.levp.loadmore.LoadMoreListener;

/**
 * 上滑加载更多列表加载监听器
 * 
 * 
 */
final class VideoDetailLoadMoreListener implements LoadMoreListener {
	final VideoDetailInfoFragment fragment;

	/* package */VideoDetailLoadMoreListener(VideoDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		VideoDetailInfoFragment.loadMoreComments(fragment);
	}

}
