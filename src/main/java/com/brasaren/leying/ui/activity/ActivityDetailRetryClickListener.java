/*
 * Handles a retry tap on the activity-detail screen. When a network is available it shows state 3
 * and reloads; otherwise it shows prompt 1 and sends no request.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class ActivityDetailRetryClickListener implements View.OnClickListener{
	
	final ActivityDetailActivity activity;
	
	ActivityDetailRetryClickListener(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			activity.hintUtils.showState(3);
			activity.loadActivityDetail();
		} else {
			activity.hintUtils.showPrompt(1);
		}
	}

}
