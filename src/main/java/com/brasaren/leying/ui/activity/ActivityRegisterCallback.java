/*
 * Handles the registration-info response for an activity. When the server lists fields to fill in,
 * it opens ActivityUserInfoActivity with them. When the list is empty, it posts the registration
 * straight away and lets ActivityRegisterResultCallback finish the flow.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.ActivityReginfoBean;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class ActivityRegisterCallback implements INetworkCallBack<ActivityReginfoBean>{
	
	final ActivityDetailActivity activity;
	
	ActivityRegisterCallback(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException error) {
		// A failure only shows the error text, and no navigation follows.
		Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(ActivityReginfoBean bean, int totalCount,
			int totalPage) {
		// A null or empty reg_info list skips the form. For example, ["phone"] opens the form,
		// while [] registers directly.
		if (bean.reg_info != null && bean.reg_info.size() > 0) {
			Bundle extras = new Bundle();
			// The cast assumes reg_info is an ArrayList at runtime.
			extras.putStringArrayList("userInfo", (ArrayList<String>) bean.reg_info);
			// activityBean must already be set by ActivityDetailCallback.onSuccess, because its id
			// and location_info are read here.
			extras.putInt("id", activity.activityBean.id);
			extras.putInt("locationId", activity.activityBean.location_info.id);
			CommonUtils.startActivity(extras, activity, ActivityUserInfoActivity.class);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("location_id", Integer.toString(activity.activityBean.location_info.id));
			// The form path sends activityBean.id, while the direct path uses activity.activityId.
			params.put("id", Integer.toString(activity.activityId));
	        HttpRequest.sendGsonRequest(RequestApi.postActivityRegisterConfig(activity.activityId), params, new ActivityRegisterResultCallback(this));
		}
	}

}
