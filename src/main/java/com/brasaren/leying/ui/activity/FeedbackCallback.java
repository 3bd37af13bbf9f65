/*
 * Network callback for a feedback submission. A failure shows the error message as a toast; a
 * success shows a confirmation toast and schedules the page to close.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class FeedbackCallback implements INetworkCallBack {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException error) {
		ToastUtils.showToast(activity, error.getMessage());
	}

	@Override
	public final void onSuccess(Object result, int totalCount, int totalPage) {
		// After the toast, a message is posted to the activity's handler, and
		// FeedbackFinishHandler finishes on any message it receives.
		ToastUtils.showToast(activity, "反馈成功");

		// delay 1.5 seconds to close page
		activity.handler.sendEmptyMessageDelayed(1, 1500L);
	}
}
