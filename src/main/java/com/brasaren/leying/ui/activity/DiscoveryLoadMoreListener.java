/*
 * Requests the next page of the discovery list when the footer asks for more, reusing the activity
 * list request settings.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.levp.loadmore.LoadMoreListener;

final class DiscoveryLoadMoreListener implements LoadMoreListener {
    final TabDiscoveryActivity discoveryActivity;

    DiscoveryLoadMoreListener(TabDiscoveryActivity discoveryActivity) {
        this.discoveryActivity = discoveryActivity;
    }

    public final void onLoadMore() {
        RequestConfig config = RequestApi.getActivityListConfig();
        // Replaces the url with the next-page url saved by the last successful reply. Passing
        // false marks the request as no refresh, so the existing rows stay.
        config.url = this.discoveryActivity.nextUrl;
        discoveryActivity.request(false, config);
    }
}
