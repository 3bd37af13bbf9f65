/*
 * Takes the result of a discovery list request and updates the discovery screen's rows, load-more
 * footer and hint view. The refresh flag, given at construction, marks a pull-to-refresh request.
 * For such a request the spinner is stopped and the old rows cleared before anything else. On
 * success it stores the next-page url that the load-more listener reads later.
 */
package com.brasaren.leying.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ActivityListBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class DiscoveryListCallback implements INetworkCallBack<ActivityListBean>{
    final TabDiscoveryActivity discoveryActivity;
    final boolean refresh;

    DiscoveryListCallback(TabDiscoveryActivity discoveryActivity, boolean refresh) {this.discoveryActivity = discoveryActivity;this.refresh = refresh; }

    /**
     * A failed refresh also empties the list, so no stale rows stay. In every failure the hint is
     * set to state 2 and the error message is shown as a toast.
     */
    public final void onFail(HttpException error) {
        if (refresh) {
            discoveryActivity.refreshLayout.refreshComplete();
            discoveryActivity.adapter.clear();
        }

        discoveryActivity.hintUtils.setState(2);
        Toast.makeText(discoveryActivity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess(ActivityListBean listBean, int totalCount, int totalPage) {
        if (refresh) {
            discoveryActivity.refreshLayout.refreshComplete();
            discoveryActivity.adapter.clear();
        }

        // A null or empty next url turns load-more off, so paging stops after the last page.
        discoveryActivity.nextUrl = listBean.meta.getNext();

        discoveryActivity.loadMoreContainer.setHasMore(!TextUtils.isEmpty(discoveryActivity.nextUrl));
        discoveryActivity.loadMoreContainer.loadMoreFinish();
        // An empty page with no rows shown hides the whole refresh layout and shows the empty
        // hint; an empty load-more page leaves the rows already shown.
        if (listBean.results != null && listBean.results.size() > 0) {
            discoveryActivity.refreshLayout.setVisibility(View.VISIBLE);
            discoveryActivity.hintUtils.setState(0);
            discoveryActivity.adapter.addAll(listBean.results);
        } else if (discoveryActivity.adapter.getCount() == 0) {
            discoveryActivity.refreshLayout.setVisibility(View.GONE);
            discoveryActivity.hintUtils.showEmpty(R.drawable.no_favorite_icon, R.string.tab_find_empty_result);
        }
    }
}
