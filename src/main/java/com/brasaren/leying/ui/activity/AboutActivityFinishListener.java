/*
 * Click listener that closes the AboutActivity it was built with whenever the view it is attached
 * to is clicked.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class AboutActivityFinishListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutActivityFinishListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
