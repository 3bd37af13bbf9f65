package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * After login shows the new user's name and avatar on the personal tab.
 */
final class MyLoginSuccessReceiver extends BroadcastReceiver {
	final TabMyActivity activity;

	MyLoginSuccessReceiver(TabMyActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Only the login success action refreshes the tab; any other action is ignored.
		if (intent.getAction().equals("com.brasaren.leying.action.login.success")) {
			activity.refreshUserInfo();
		}
	}
}
