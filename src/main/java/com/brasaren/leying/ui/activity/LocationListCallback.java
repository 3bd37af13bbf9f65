/*
 * Handles the location list response for SelectLocationRegisterActivity, for both a first load and
 * later pages. On refresh it ends pull-to-refresh and empties the adapter first, so old rows never
 * mix with a new list; otherwise results are appended. Success stores the next-page URL that
 * drives load-more, while failure turns the hint view into a retry button.
 */
package com.brasaren.leying.ui.activity;

import android.text.TextUtils;

import com.brasaren.leying.model.bean.LocationInfoBean;
import com.brasaren.leying.model.bean.LocationListBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class LocationListCallback
        implements INetworkCallBack<LocationListBean>
{
    final SelectLocationRegisterActivity activity;
    /**
     * True for a load that replaces the list, false for a load-more that appends.
     */
    final boolean refresh;

    LocationListCallback(SelectLocationRegisterActivity activity, boolean refresh)
    {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public final void onFail(HttpException error)
    {
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(2);
        // The retry listener keeps this callback so that it can reach the same activity.
        activity.hintUtils.getStateView().setOnClickListener(new LocationRetryListener(this));
    }

    @Override
    public final void onSuccess(LocationListBean listBean, int totalCount, int totalPage)
    {
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(0);
        // An empty or null next URL turns load-more off.
        activity.nextUrl = listBean.meta.getNext();
        activity.loadMoreContainer.setHasMore(!TextUtils.isEmpty(activity.nextUrl));
        activity.loadMoreContainer.loadMoreFinish();
        if (listBean.results != null && listBean.results.size() > 0)
        {
            for (LocationInfoBean location : listBean.results)
            {
                // Each item gets the list-wide registration window, which LocationListAdapter
                // reads to pick the button's label and whether it is clickable.
                location.join_start = listBean.join_start;
                location.join_end = listBean.join_end;
            }

            activity.adapter.addAll(listBean.results);
        }
    }
}
