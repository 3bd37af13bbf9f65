package com.brasaren.leying.ui.activity;

import android.view.View;

final class FeedbackDiscardListener implements View.OnClickListener {
	final FeedbackBackListener parent;

	FeedbackDiscardListener(FeedbackBackListener paramFeedbackBackListener) {
		parent = paramFeedbackBackListener;
	}

	public final void onClick(View paramView) {
		parent.activity.finish();
	}
}
