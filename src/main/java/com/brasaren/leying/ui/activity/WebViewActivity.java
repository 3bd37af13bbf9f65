/*
 * Shows a page in a WebView, taking its title and address from the launching intent's extras.
 * loadContent hides the WebView behind a hint and starts loading when the network is up.
 * SampleWebViewClient flags any error it receives. When the page finishes, it shows either the
 * WebView or an error hint. Tapping the hint clears the flag and loads again.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.HintUtils.OnHintClickListener;
import com.brasaren.leying.utils.NetworkUtils;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.WebViewClient;

public class WebViewActivity extends BaseActivity implements OnHintClickListener {

	WebView webView;
	HintUtils hintUtils;

	/**
	 * Set by onReceivedError and read in onPageFinished. It is reset before each retry so that an
	 * earlier failure does not hide a later success.
	 */
	boolean loadError = false;
	private String title;
	private String url;

	private void loadContent() {

		if (NetworkUtils.isNetworkAvailable(this)) {
			// This hint stays up until onPageFinished replaces it.
			hintUtils.showHint(3);
			webView.setVisibility(View.GONE);
			if (url != null && !TextUtils.isEmpty(url)) {
				webView.loadUrl(url);
			}
		} else {
			hintUtils.showHint(1);
			webView.setVisibility(View.GONE);

		}
	}

	/**
	 * Static helper the nested client uses to set the flag; it always returns true.
	 */
	static boolean markLoadError(WebViewActivity activity) {
		activity.loadError = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);

		hintUtils = new HintUtils(findViewById(R.id.hint_frame), this); 

		// The intent must carry extras; a missing or empty url only skips loading.
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("title");
		url = bundle.getString("url");

		TitlebarMenu titleMenu = this.getTitlebarMenu();
		titleMenu.setTitleText(title);
		titleMenu.initLeftImgView(R.drawable.actionbar_icon_close);
		titleMenu.setLeftImgViewOnClickListener(new WebViewCloseListener(this));

		webView = (WebView) findViewById(R.id.webview_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBlockNetworkImage(false);
		webView.getSettings().setBlockNetworkLoads(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.requestFocus();
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// The user agent string is replaced by the device-info JSON built by AppContext.
		webView.getSettings().setUserAgentString(AppContext.buildDeviceInfoJson());

		// Page scripts can call methods of this activity under the name JSInterface.
		webView.addJavascriptInterface(this, "JSInterface");
		webView.setWebViewClient(new SampleWebViewClient(this));
		webView.setWebChromeClient(new WebViewProgressClient(this));

		loadContent();

	}

	@Override
	public void onHintClick(View view) {

		loadError = false;
		loadContent();
	}

    public static class SampleWebViewClient extends WebViewClient {
    	final WebViewActivity activity;

    	public SampleWebViewClient(WebViewActivity webViewActivity) {
    		this.activity = webViewActivity;
    	}

    	@Override
    	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
    		// Form resubmission is always allowed, by sending the resend message.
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
    		// This only flags the failure; the visible change waits for onPageFinished.
    		WebViewActivity.markLoadError(activity);
    	}

    	@Override
    	public boolean shouldOverrideUrlLoading(WebView view, String url) {

    		// Every link is loaded in this same WebView instead of being handed to another app.
    		view.loadUrl(url);
    		return true;
    	}

    }
}
