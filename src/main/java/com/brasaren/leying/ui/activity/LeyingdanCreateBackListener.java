/*
 * Closes LeyingdanCreateActivity when clicked, leaving without a result and without sending a
 * create request.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class LeyingdanCreateBackListener implements View.OnClickListener {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateBackListener(LeyingdanCreateActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
