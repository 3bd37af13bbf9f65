/*
 * Reloads the activity detail whenever this receiver gets a broadcast while a network is
 * available.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.utils.NetworkUtils;

final class NetworkChangeReceiver extends BroadcastReceiver{
	
	final ActivityDetailActivity activity;
	
	NetworkChangeReceiver(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent's action is not checked, and offline broadcasts are ignored without any
		// message.
		if (NetworkUtils.isNetworkAvailable(context)) {
			activity.loadActivityDetail();
		}
	}

}
