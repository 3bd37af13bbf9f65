/*
 * Web chrome client for WebViewActivity that passes each page-load progress change on to the base
 * WebChromeClient handling.
 */
package com.brasaren.leying.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebViewProgressClient extends WebChromeClient{
	
	final WebViewActivity activity;
	
	WebViewProgressClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}

}
