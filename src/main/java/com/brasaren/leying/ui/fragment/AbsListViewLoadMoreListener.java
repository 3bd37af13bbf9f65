/*
 * Forwards load-more events from the load-more container to the owning list fragment's onLoadMore,
 * keeping no state of its own.
 */
package com.brasaren.leying.ui.fragment;

import com.levp.loadmore.LoadMoreListener;

final class AbsListViewLoadMoreListener implements LoadMoreListener{
	final AbsListViewFragment fragment;
	
	AbsListViewLoadMoreListener(AbsListViewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
		fragment.onLoadMore();
	}
}
