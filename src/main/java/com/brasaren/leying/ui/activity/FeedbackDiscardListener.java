/*
 * Confirm action of the discard dialog; it finishes the FeedbackActivity, reached through the back
 * listener that built it.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class FeedbackDiscardListener implements View.OnClickListener {
	final FeedbackBackListener parent;

	FeedbackDiscardListener(FeedbackBackListener parent) {
		this.parent = parent;
	}

	public final void onClick(View view) {
		parent.activity.finish();
	}
}
