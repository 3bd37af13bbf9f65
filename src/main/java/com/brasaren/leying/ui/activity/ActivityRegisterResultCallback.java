/*
 * Handles the result of registering directly for an activity. On success it confirms with a toast
 * and broadcasts the detail-refresh action. On failure it only shows the error message.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brasaren.leying.model.bean.CommonBean;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class ActivityRegisterResultCallback implements INetworkCallBack<CommonBean>{
	
	final ActivityRegisterCallback callback;
	
	ActivityRegisterResultCallback(ActivityRegisterCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onFail(HttpException error) {
		Toast.makeText(callback.activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(CommonBean response, int totalCount,
			int totalPage) {
		ToastUtils.showToast(callback.activity, "报名成功");
		// This broadcast carries no extras, unlike the one UserInfoSubmitCallback sends with the
		// same action.
		Intent intent = new Intent(
				"com.brasaren.leying.action.refresh.activity.detail.ui");
		callback.activity.sendBroadcast(intent);
	}

}
