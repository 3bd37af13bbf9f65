/*
 * Handles the retry tap after a failed activity-detail load. With a network it shows state 3 and
 * reloads; offline it shows state 1.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class ActivityDetailFailRetryListener implements View.OnClickListener{
	
	final ActivityDetailCallback callback;
	
	ActivityDetailFailRetryListener(ActivityDetailCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View view) {
		if (NetworkUtils.isNetworkAvailable(callback.activity)) {
			callback.activity.hintUtils.showState(3);
			callback.activity.loadActivityDetail();
		} else {
			// This branch uses showState(1), while ActivityDetailRetryClickListener uses
			// showPrompt(1) in the same case.
			callback.activity.hintUtils.showState(1);
		}
	}

}
