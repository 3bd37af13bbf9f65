/*
 * Closes the web-view screen when tapped.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class WebViewCloseListener implements View.OnClickListener{
	
	final WebViewActivity activity;
	
	WebViewCloseListener(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}

}
