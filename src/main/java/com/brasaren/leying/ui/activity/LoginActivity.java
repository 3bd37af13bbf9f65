/*
 * Signs the user in through a third-party platform chosen from three buttons: Weibo, QZone or
 * WeChat. Each click looks up the ShareSDK platform and passes it to authorize, which shows a
 * progress dialog and requests the user's profile. The result goes to a
 * LoginPlatformActionListener built with this activity. A LoginHandler is created in onCreate, and
 * its pending messages are removed in onDestroy. The dialog is hidden again whenever the screen
 * pauses.
 */
package com.brasaren.leying.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.ToastUtils;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

	Button qzoneButton;
	LoginHandler mainHandler;
	ProgressDialog progressDialog;
	Button weiboButton, wechatButton;
	TitlebarMenu titlebar;

	private void authorize(Platform platform) {
		// When the lookup returns no platform, a toast says it is unsupported and no dialog is
		// shown.
		if (platform == null) {
			ToastUtils.showToast(this, "不支持该平台");
			return;
		}

		showProgress();
		// Clearing any stored account before the request forces a fresh authorization instead of
		// reusing a previous session.
		platform.removeAccount(true);
		platform.setPlatformActionListener(new LoginPlatformActionListener(this));
		platform.SSOSetting(false);
		// The profile request's outcome arrives through the listener set above.
		platform.showUser(null);
	}

	@Override
	public void finish() {
		super.finish();
		// Every close path, including finish calls from listeners, gets this exit animation.
		overridePendingTransition(0, 2130968581);
	}

	final void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.weibo:
				authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
				break;

			case R.id.qzone:
				authorize(ShareSDK.getPlatform(QZone.NAME));
				break;

			case R.id.wechatButton:
				authorize(ShareSDK.getPlatform(Wechat.NAME));
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903086);

		mainHandler = new LoginHandler(this);

		titlebar = getTitlebarMenu();
		titlebar.initLeftBtn(2130837567);
		titlebar.initTitle("登录");
		titlebar.setLeftBtnOnClickListener(new LoginCloseClickListener(this));
		weiboButton = (Button) findViewById(R.id.weibo);
		qzoneButton = (Button) findViewById(R.id.qzone);
		wechatButton = (Button) findViewById(R.id.wechatButton);
		qzoneButton.setOnClickListener(this);
		weiboButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);

		// Initialization runs in onCreate, before any button click can reach ShareSDK.getPlatform.
		ShareSDK.initSDK(getApplicationContext());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mainHandler != null) {
			// Passing null removes every pending callback and message, so nothing reaches the
			// handler after the activity is gone.
			mainHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hiding the dialog on pause keeps it from staying attached while the screen is not in
		// front.
		hideProgress();
	}

	final void showProgress() {
		// The dialog is created once and reused by later sign-in attempts.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("请稍候");
		}
		progressDialog.show();
	}
}
