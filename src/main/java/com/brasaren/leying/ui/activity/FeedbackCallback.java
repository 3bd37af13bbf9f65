package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class FeedbackCallback implements INetworkCallBack {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity paramFeedbackActivity) {
		activity = paramFeedbackActivity;
	}

	@Override
	public final void onFail(HttpException paramHttpException) {
		ToastUtils.showToast(activity, paramHttpException.getMessage());
	}

	@Override
	public final void onSuccess(Object paramObject, int paramInt1, int paramInt2) {
		ToastUtils.showToast(activity, "反馈成功");

		// delay 1.5 seconds to close page
		activity.handler.sendEmptyMessageDelayed(1, 1500L);
	}
}
