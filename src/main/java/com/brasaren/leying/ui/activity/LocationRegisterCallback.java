/*
 * Decides what follows once a location's registration info arrives. A non-empty reg_info means
 * fields must be filled in, so ActivityUserInfoActivity opens with that list, the activity id and
 * the location id. Otherwise the registration is submitted at once, and RegisterSubmitCallback,
 * holding this callback, reports the result. Errors only show the server message as a toast.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.ActivityReginfoBean;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//报名前查询所需信息：需要填写报名信息时跳转到信息填写页，否则直接提交报名
final class LocationRegisterCallback
        implements INetworkCallBack<ActivityReginfoBean>
{
    final SelectLocationRegisterActivity activity;
    final int locationId;

    LocationRegisterCallback(SelectLocationRegisterActivity activity, int locationId)
    {
        this.activity = activity;
        this.locationId = locationId;
    }

    @Override
    public final void onFail(HttpException error)
    {
        Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(ActivityReginfoBean regInfoBean, int totalCount, int totalPage)
    {
        if (regInfoBean.reg_info != null && regInfoBean.reg_info.size() > 0)
        {
            Bundle bundle = new Bundle();
            // The raw cast requires reg_info to hold strings, since putStringArrayList stores a
            // string list.
            bundle.putStringArrayList("userInfo", (ArrayList) regInfoBean.reg_info);
            bundle.putInt("id", activity.activityId);
            bundle.putInt("locationId", locationId);
            CommonUtils.startActivity(bundle, activity, ActivityUserInfoActivity.class);
        } else
        {
            Map<String, String> params = new HashMap<>();
            // The location id and activity id go in the form body, and the activity id also builds
            // the request config.
            params.put("location_id", Integer.toString(locationId));
            params.put("id", Integer.toString(activity.activityId));
            RequestConfig config = RequestApi.postActivityRegisterConfig(activity.activityId);
            config.method = 1;
            HttpRequest.sendGsonRequest(config, params, new RegisterSubmitCallback(this));
        }
    }
}
