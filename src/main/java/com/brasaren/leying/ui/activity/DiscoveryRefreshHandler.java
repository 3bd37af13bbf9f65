/*
 * Pull-to-refresh handler for the discovery list: it starts a fresh first-page request and allows
 * the pull only when the list is at its top.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.levp.loadmore.LoadMoreContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class DiscoveryRefreshHandler implements PtrHandler {
    final TabDiscoveryActivity discoveryActivity;

    DiscoveryRefreshHandler(TabDiscoveryActivity discoveryActivity) {
        this.discoveryActivity = discoveryActivity;
    }

    public final void onRefreshBegin(PtrFrameLayout frame) {
        RequestConfig config = RequestApi.getActivityListConfig();
        // Passes refresh as true so the callback clears the old rows when the reply arrives.
        discoveryActivity.request(true, config);
    }

    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        boolean canRefresh = false;
        // The content view must be a LoadMoreContainer whose first child is the ListView. With no
        // list or no visible row, refresh is refused. Otherwise the first row must be at position
        // 0 and its top must sit exactly at the list's top padding.
        ListView listView = (ListView) ((LoadMoreContainer) content).getChildAt(0);
        if (listView != null && listView.getChildAt(0) != null) {
            canRefresh = listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == listView
                    .getPaddingTop();
        }

        return canRefresh;
    }
}
