/*
 * Load-more listener that passes each onLoadMore from the container straight to the owning
 * EditDelAbsListViewBaseFragment.
 */
package com.brasaren.leying.ui.fragment;

import com.levp.loadmore.LoadMoreListener;

final class EditDelLoadMoreListener implements LoadMoreListener {

    final EditDelAbsListViewBaseFragment fragment;

    EditDelLoadMoreListener(EditDelAbsListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        fragment.onLoadMore();
    }
}
