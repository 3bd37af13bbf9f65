/*
 * Reports the result of a direct registration submit. Success shows a toast, broadcasts the
 * activity detail refresh action and closes the location screen. Failure shows the server message
 * and leaves the screen open.
 */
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

    RegisterSubmitCallback(LocationRegisterCallback locationRegisterCallback)
    {
        parent = locationRegisterCallback;
    }

    @Override
    public final void onFail(HttpException error)
    {
        Toast.makeText(parent.activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(CommonBean result, int totalCount, int totalPage)
    {
        ToastUtils.show(parent.activity, "报名成功");
        Intent intent = new Intent("com.brasaren.leying.action.refresh.activity.detail.ui");
        parent.activity.sendBroadcast(intent);
        parent.activity.finish();
    }
}
