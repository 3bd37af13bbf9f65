/*
 * Closes the ClipImageActivity when clicked, without setting a result.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class ClipImageBackListener implements View.OnClickListener {
	final ClipImageActivity activity;

	ClipImageBackListener(ClipImageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
