package com.brasaren.leying.ui.activity;

import android.os.Handler;
import android.os.Message;

final class FeedbackFinishHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackFinishHandler(FeedbackActivity paramFeedbackActivity) {
		activity = paramFeedbackActivity;
	}

	public final void handleMessage(Message paramMessage) {
		activity.finish();
	}
}
