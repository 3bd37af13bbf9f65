/*
 * Handles the reply to submitting the registration form. Both outcomes first dismiss dialog 0. On
 * success it toasts, broadcasts a detail refresh carrying the activity id and source type, and
 * closes the screen.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import com.brasaren.leying.model.bean.CommonBean;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class UserInfoSubmitCallback implements INetworkCallBack<CommonBean>{
	
	final ActivityUserInfoActivity activity;
	
	UserInfoSubmitCallback(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException error) {
		// The dialog is dismissed before the toast so it does not stay over the error.
		activity.dismissDialog(0);
		Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(CommonBean response, int requestType,
			int dataKey) {
		activity.dismissDialog(0);
		ToastUtils.showToast(activity, "报名成功");
		Intent intent = new Intent("com.brasaren.leying.action.refresh.activity.detail.ui");
		intent.putExtra("id", activity.activityId);
		// "FROM_FIND" is the same value ActivityDetailCallback tests to decide whether to show the
		// footer.
		intent.putExtra("FROM_TYPE", "FROM_FIND");
		activity.sendBroadcast(intent);
		// Finishes only on success, so after a failure the user can edit and resubmit.
		activity.finish();
	}

}
