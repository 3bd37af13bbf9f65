// Replacement for the load-more list library (com.levp.loadmore): holds a list (its first list
// child) and asks the LoadMoreListener for the next page when the list is scrolled to its end, with
// a footer telling the state.
package com.levp.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

public class LoadMoreContainer extends LinearLayout {

    private AbsListView listView;
    private AbsListView.OnScrollListener onScrollListener;
    private LoadMoreListener loadMoreListener;
    private TextView footer;
    private boolean hasMore;
    private boolean loading;
    private boolean failed;

    public LoadMoreContainer(Context context) {
        super(context);
    }

    public LoadMoreContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The first list added, by code or from the layout, is the one watched. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (listView == null && child instanceof AbsListView) {
            listView = (AbsListView) child;
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (onScrollListener != null) {
                        onScrollListener.onScrollStateChanged(view, scrollState);
                    }
                }

                @Override
                public void onScroll(AbsListView view, int first, int visible, int total) {
                    if (onScrollListener != null) {
                        onScrollListener.onScroll(view, first, visible, total);
                    }
                    // After a failure only the footer retries, so a layout pass does not loop.
                    if (first + visible >= total && !failed) {
                        loadMore();
                    }
                }
            });
        }
    }

    /** Also hears the list's scrolling, besides the container. */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setLoadMoreHandler(LoadMoreListener listener) {
        setLoadMoreListener(listener);
    }

    /** Adds the state footer below the list (a ListView or a GridViewWithHeaderAndFooter). */
    public void useDefaultFooter() {
        footer = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setGravity(Gravity.CENTER);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                failed = false;
                loadMore();
            }
        });
        if (listView instanceof ListView) {
            ((ListView) listView).addFooterView(footer, null, false);
        } else if (listView instanceof GridViewWithHeaderAndFooter) {
            ((GridViewWithHeaderAndFooter) listView).addFooterView(footer);
        }
        updateFooter();
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        updateFooter();
    }

    /** The page asked for has arrived (or the request ended). */
    public void finishLoadMore() {
        loading = false;
        failed = false;
        updateFooter();
    }

    public void finishLoading() {
        finishLoadMore();
    }

    public void loadMoreFinish() {
        finishLoadMore();
    }

    /** The page asked for failed: the footer offers a retry. */
    public void loadMoreError() {
        loading = false;
        failed = true;
        updateFooter();
    }

    /** Back to the start: nothing more known to load, nothing loading. */
    public void reset() {
        hasMore = false;
        loading = false;
        failed = false;
        updateFooter();
    }

    /** Only a list that already shows rows of its own asks for more. */
    private void loadMore() {
        if (!hasMore || loading || listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        loading = true;
        updateFooter();
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    private void updateFooter() {
        if (footer != null) {
            footer.setText(loading ? "正在加载…" : failed ? "加载失败，点击重试"
                    : hasMore ? "点击加载更多" : "没有更多了");
        }
    }
}
