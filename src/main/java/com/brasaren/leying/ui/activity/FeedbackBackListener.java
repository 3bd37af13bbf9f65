/*
 * Back action for FeedbackActivity. If either the feedback field or the contact field holds text,
 * it shows a confirmation dialog whose confirm button finishes the activity. Otherwise it closes
 * at once.
 */
package com.brasaren.leying.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.brasaren.leying.utils.DialogUtils;

final class FeedbackBackListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackBackListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {

		String content = activity.contentInput.getText().toString();
		String contact = activity.contactInput.getText().toString();

		// if content or contact is not empty
		if (!TextUtils.isEmpty(content) || !TextUtils.isEmpty(contact)) {

			DialogUtils.createConfirmDialog(activity, "是否放弃输入意见", "不提建议", "继续输入", new FeedbackDiscardListener(this)).show();

		} else {
			activity.finish();
		}
	}
}
