/*
 * Finishes the FeedbackActivity on any message, whatever its what code; it serves as the delayed
 * close after feedback.
 */
package com.brasaren.leying.ui.activity;

import android.os.Handler;
import android.os.Message;

final class FeedbackFinishHandler extends Handler {
	final FeedbackActivity activity;

	FeedbackFinishHandler(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		activity.finish();
	}
}
