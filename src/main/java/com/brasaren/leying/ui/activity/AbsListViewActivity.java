/*
 * Base screen for a single list with pull-to-refresh and load-more. onCreate inflates a shared
 * layout, wires the refresh frame and the load-more container, then asks the subclass for its list
 * through createListView and places it inside the container. Subclasses supply the list and the
 * refresh and load-more data methods.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.HintUtils;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.levp.loadmore.LoadMoreContainer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class AbsListViewActivity extends BaseActivity {

    protected PtrFrameLayout refreshLayout;

    protected LoadMoreContainer loadMoreContainer;

    protected AbsListView listView;
    protected HintUtils hintUtils;

    protected View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);
        hintUtils = new HintUtils(findViewById(R.id.notification_layout));
        // emptyView is the hint view itself, exposed so that subclasses can reuse it.
        emptyView = hintUtils.getHintView();
        refreshLayout = (PtrFrameLayout) findViewById(R.id.store_house_ptr_frame);
        refreshLayout.setPtrHandler(new AbsListViewPtrHandler(this));
        loadMoreContainer = (LoadMoreContainer) findViewById(R.id.load_more_container);
        // Image loading pauses while the list scrolls and while it flings, because both flags
        // passed to PauseOnScrollListener are true.
        loadMoreContainer
                .setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(
                        this).getImageLoader(), true, true));
        listView = createListView();
        // A null list leaves the container empty, with no default footer and no load-more handler
        // attached.
        if (listView != null) {
            // The list fills the container's width and wraps its own height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            loadMoreContainer.addView(listView, layoutParams);
            loadMoreContainer.useDefaultFooter();
            loadMoreContainer.setLoadMoreHandler(new AbsListLoadMoreListener(this));
        }

    }

    /**
     * 创建List，只要一个
     */
    protected abstract AbsListView createListView();

    /**
     * 下拉刷新
     */
    protected abstract void refreshData();

    /**
     * 上拉加载更多
     */
    protected abstract void loadMoreData();

}
