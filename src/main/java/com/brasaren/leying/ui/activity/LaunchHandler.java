/*
 * Routes away from the launch screen when its message arrives. On the first run, tracked by the
 * stored IS_FIRST_1 flag, it opens the guide; later runs open MainActivity. The launch activity is
 * finished either way.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.CommonUtils;

final class LaunchHandler extends Handler {

	final LeyingLaunchActivity activity;

	LaunchHandler(LeyingLaunchActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		
		super.handleMessage(msg);

		if (SharedPreManager.getInstance().getBoolean("IS_FIRST_1", true)) {
			CommonUtils.startActivity(activity, GuideActivity.class);
			// Clearing the flag after starting the guide sends every later launch straight to
			// MainActivity.
			SharedPreManager.getInstance().putBoolean("IS_FIRST_1", false);
		} else {
			Intent intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
		}

		activity.finish();
	}
}
