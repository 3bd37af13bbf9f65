/*
 * Forwards the load-more trigger from the list's load-more widget to the owning activity's
 * loadMoreData, and keeps no state of its own.
 */
package com.brasaren.leying.ui.activity;

import com.levp.loadmore.LoadMoreListener;

final class AbsListLoadMoreListener
        implements LoadMoreListener
{
    final AbsListViewActivity activity;

    AbsListLoadMoreListener(AbsListViewActivity abslistviewactivity)
    {
        activity = abslistviewactivity;
    }

    @Override
    public final void onLoadMore()
    {
        activity.loadMoreData();
    }
}
