/*
 * Starts registration for one row's location when its button is clicked. It passes the adapter's
 * activity and the bean id captured when the row was bound.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.model.bean.LocationInfoBean;

final class LocationRegisterClickListener
        implements android.view.View.OnClickListener
{
    final LocationListAdapter adapter;
    final LocationInfoBean bean;

    LocationRegisterClickListener(LocationListAdapter adapter, LocationInfoBean bean)
    {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public final void onClick(View view)
    {
        SelectLocationRegisterActivity.registerLocation(adapter.activity, bean.id);
    }
}
