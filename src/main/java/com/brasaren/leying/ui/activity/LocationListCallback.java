package com.brasaren.leying.ui.activity;

import android.text.TextUtils;

import com.brasaren.leying.model.bean.LocationInfoBean;
import com.brasaren.leying.model.bean.LocationListBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.Iterator;

/**
 * Handles one page of the location list; refresh marks a reload rather than a next-page fetch.
 */
final class LocationListCallback
        implements INetworkCallBack<LocationListBean>
{
    final SelectLocationRegisterActivity activity;
    final boolean refresh;

    LocationListCallback(SelectLocationRegisterActivity selectlocationregisteractivity, boolean flag)
    {
        activity = selectlocationregisteractivity;
        refresh = flag;
    }

    @Override
    public final void onFail(HttpException httpexception)
    {
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(2);
        activity.hintUtils.getStateView().setOnClickListener(new LocationRetryListener(this));
    }

    @Override
    public final void onSuccess(LocationListBean obj, int i, int j)
    {
        LocationListBean locationlistbean = (LocationListBean) obj;
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(0);
        // An empty or null next URL turns load-more off.
        activity.nextUrl = locationlistbean.meta.getNext();
        activity.loadMoreContainer.setHasMore(!TextUtils.isEmpty(activity.nextUrl));
        activity.loadMoreContainer.loadMoreFinish();
        // Empty or null results leave the adapter unchanged.
        if (locationlistbean.results != null && locationlistbean.results.size() > 0)
        {
            LocationInfoBean locationinfobean;
            // The list-level join_start and join_end are copied onto every location, because the
            // adapter reads the registration window from each item.
            for (Iterator iterator = locationlistbean.results.iterator(); iterator.hasNext(); locationinfobean.join_end = locationlistbean.join_end)
            {
                locationinfobean = (LocationInfoBean) iterator.next();
                locationinfobean.join_start = locationlistbean.join_start;
            }

            activity.adapter.addAll(locationlistbean.results);
        }
    }
}
