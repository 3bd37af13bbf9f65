package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brasaren.leying.model.bean.CommonBean;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class RegisterSubmitCallback
        implements INetworkCallBack<CommonBean>
{
    final LocationRegisterCallback parent;

    RegisterSubmitCallback(LocationRegisterCallback locationregistercallback)
    {
        parent = locationregistercallback;
    }

    @Override
    public final void onFail(HttpException httpexception)
    {
        Toast.makeText(parent.activity, httpexception.getErrorMessage(), 0).show();
    }

    /**
     * On success a refresh broadcast is sent so the activity detail page can reload, then this
     * page closes.
     */
    @Override
    public final void onSuccess(CommonBean obj, int i, int j)
    {
        ToastUtils.show(parent.activity, "报名成功");
        Intent intent = new Intent("com.brasaren.leying.action.refresh.activity.detail.ui");
        parent.activity.sendBroadcast(intent);
        parent.activity.finish();
    }
}
