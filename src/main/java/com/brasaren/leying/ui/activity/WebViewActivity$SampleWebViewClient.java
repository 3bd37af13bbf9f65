package com.brasaren.leying.ui.activity;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity$SampleWebViewClient extends WebViewClient {
	final WebViewActivity activity;

	public WebViewActivity$SampleWebViewClient(WebViewActivity paramWebViewActivity) {
		this.activity = paramWebViewActivity;
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		resend.sendToTarget();
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);

		// show webview unless loading failed
		if (activity.loadError) {
			activity.webView.setVisibility(View.GONE);
			activity.hintUtils.showHint(2);
		} else {
			activity.webView.setVisibility(View.VISIBLE);
			activity.hintUtils.showHint(0);
		}

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {

		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		super.onReceivedError(view, errorCode, description, failingUrl);
		WebViewActivity.access$2200(activity);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		view.loadUrl(url);
		return true;
	}

}
