/*
 * Reacts to the login-success broadcast on the activity-detail screen. It reloads the detail and
 * refreshes the join button, or shows a no-network toast when offline.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ToastUtils;

final class LoginSuccessReceiver extends BroadcastReceiver{
	
	final ActivityDetailActivity activity;
	
	LoginSuccessReceiver(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.brasaren.leying.action.login.success")) {
			if (NetworkUtils.isNetworkAvailable(context)) {
				// Reloading after login lets the detail reflect the signed-in user.
				activity.loadActivityDetail();
				activity.updateJoinButton();
			} else {
				ToastUtils.showToast(context, "没有连接网络");
			}
		}
	}

}
