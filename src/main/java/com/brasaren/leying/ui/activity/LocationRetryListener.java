/*
 * Retries the location list from the hint view. With a network, it sets hint state 3 and requests
 * the list again from the activity's location config. Without one, it sets hint state 1 and sends
 * nothing.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.NetworkUtils;

final class LocationRetryListener
        implements android.view.View.OnClickListener
{
    final LocationListCallback callback;

    LocationRetryListener(LocationListCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view)
    {
        if (NetworkUtils.isNetworkAvailable(callback.activity))
        {
            callback.activity.hintUtils.setState(3);
            SelectLocationRegisterActivity.requestPage(callback.activity, RequestApi.getActivityLocationConfig(callback.activity.activityId));
            return;
        } else
        {
            callback.activity.hintUtils.setState(1);
            return;
        }
    }
}
