/*
 * Retries the registered activities list from the hint view. With a network, it sets hint state 3
 * and requests the list again from the registered-activities config. Without one, it sets hint
 * state 1 and sends nothing.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.NetworkUtils;

final class RegisterListRetryListener
        implements android.view.View.OnClickListener
{
    final RegisterListCallback callback;

    RegisterListRetryListener(RegisterListCallback registerListCallback)
    {
        callback = registerListCallback;
    }

    @Override
    public final void onClick(View view)
    {
        if (NetworkUtils.isNetworkAvailable(callback.activity))
        {
            callback.activity.hintUtils.setState(3);
            MyRegisterListActivity.requestPage(callback.activity, RequestApi.getRegisteredActivitiesConfig());
            return;
        } else
        {
            callback.activity.hintUtils.setState(1);
            return;
        }
    }
}
