/*
 * Runs the "my" tab. It shows the login state as a nickname and avatar, links to downloads,
 * history, registrations, settings and the user's lists, and shows badges for active downloads and
 * settings. While in the foreground it observes the shared DownloadManager so the download badge
 * follows job state. When the user is logged in it also asks the server for an update count since
 * the stored time. Login-success broadcasts reach this screen through a receiver registered in
 * onCreate and unregistered in onDestroy.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.widget.CircularImage;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.download.video.DownloadJob;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.brasaren.leying.utils.download.video.DownloadObserver;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TabMyActivity extends MainTabActivity implements View.OnClickListener , DownloadObserver{
	private RelativeLayout downloadLayout, recordLayout, settingsLayout,
			leyingdanLayout, loginLayout;
	TitlebarMenu titlebar;
	ImageView downloadBadge;
	ImageView settingsBadge;
	TextView nameText;
	CircularImage avatarView;

	private DownloadManager downloadManager;
	
	private BroadcastReceiver loginReceiver = new MyLoginSuccessReceiver(this);
	/**
	 * Passed as the "updateCount" extra when the list screen is opened; it stays 0 unless another
	 * class sets it.
	 */
	int updateCount = 0;
	/**
	 * The badge is visible while at least one job is downloading. INVISIBLE keeps its layout space
	 * when there is none.
	 */
	private void updateDownloadBadge() {
		List<DownloadJob> jobs = AppContext.getDownloadManager().getProvider()
				.getDownloadingJobs();
		if (jobs != null && jobs.size() > 0) {
			downloadBadge.setVisibility(View.VISIBLE);
		} else {
			downloadBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylyd_main);
		titlebar = (TitlebarMenu) findViewById(R.id.my_title);
		titlebar.initTitle("我的");
		downloadLayout = (RelativeLayout) findViewById(R.id.my_download);
		recordLayout = (RelativeLayout) findViewById(R.id.my_record);
		settingsLayout = (RelativeLayout) findViewById(R.id.my_settings);
		leyingdanLayout = (RelativeLayout) findViewById(R.id.my_leyingdan);
		loginLayout = (RelativeLayout) findViewById(R.id.my_login);
		nameText = (TextView) findViewById(R.id.my_login_name);
		avatarView = (CircularImage) findViewById(R.id.my_login_avatar);
		settingsBadge = (ImageView) findViewById(R.id.my_settings_badge);
		downloadBadge = (ImageView) findViewById(R.id.my_download_badge);

		downloadLayout.setOnClickListener(this);
		recordLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		leyingdanLayout.setOnClickListener(this);
		loginLayout.setOnClickListener(this);
		findViewById(R.id.my_register).setOnClickListener(this);
		// Fills in the name and avatar right away from stored login data.
		refreshUserInfo();
		// 接收登录成功的broadcast
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brasaren.leying.action.login.success");
		registerReceiver(loginReceiver, filter);

		// Kept here because onResume and onPause register and unregister this activity as an
		// observer.
		downloadManager = AppContext.getDownloadManager();
	}

    /**
	 * 刷新用户信息
	 */
	final void refreshUserInfo() {
		// When logged in, shows the stored nickname and loads the stored picture URL, with my_head
		// as the default image. Otherwise shows the prompt text and the default head.
		if (CommonUtils.isLoggedIn()) {
			nameText.setText(SharedPreManager.getInstance().getNickname());
			ImageLoader imageLoader = DefaultImageLoader.getInstance(this).getImageLoader();
			imageLoader.displayImage(SharedPreManager.getInstance().getPicture(),
					avatarView, DefaultImageLoader
							.getInstance(this).getDisplayOptions(true,
									R.drawable.my_head));
		} else {
			nameText.setText("点击登录");
			avatarView.setImageResource(R.drawable.my_head);
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (loginReceiver != null) {
			unregisterReceiver(loginReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		downloadManager.unregisterObserver(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The badge is refreshed directly because no state changes reach this screen while it is
		// unregistered.
		updateDownloadBadge();

		// Paired with unregisterObserver in onPause, so onStateChanged only runs while the screen
		// is in the foreground.
		downloadManager.registerObserver(this);
		downloadManager.notifyStateChanged();

		if (CommonUtils.isLoggedIn()) {
			RequestConfig config = RequestApi.getVideoListUpdateCountConfig();
			RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
					this);

			listener.setCallback(new MyUpdateCountCallback(this));
			Map<String, String> param = new HashMap<String, String>();
			// The stored update time is sent as a decimal string; MyUpdateCountCallback handles
			// the reply.
			param.put("history_time", ""+SharedPreManager.getInstance().getUpdateTime());
			JsonObjectRequest request = HttpRequest.sendJsonRequest(config, param,
					listener);
			AppContext.getRequestQueue().add(request);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Code 102 comes from the settings screen. The user info is refreshed and the settings
		// badge hidden whatever the result code was.
		case 102:
			refreshUserInfo();
			settingsBadge.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.my_download:
			intent = new Intent(this, DownloadVideoActivity.class);
			startActivity(intent);
			break;
		case R.id.my_record:
			CommonUtils.startActivity(this, VideoRecordActivity.class);
			break;
		case R.id.my_register:
			CommonUtils.startActivity(this, MyRegisterListActivity.class);
			break;
		case R.id.my_settings:
			intent = new Intent(this, SettingsActivity.class);
			// Started for a result so onActivityResult can refresh the screen when settings
			// closes.
			startActivityForResult(intent, 102);
			return;
		case R.id.my_leyingdan:
			// Logged-out users see a toast and go to login instead of the list screen.
			if(!CommonUtils.isLoggedIn()){
				ToastUtils.showToast(this, "登录后可云端同步乐影单");
				CommonUtils.startActivity(this, LoginActivity.class);
				break;
				
			}
			settingsBadge.setVisibility(View.GONE);
			intent  = new Intent(this, MyLeyingdanActivity.class);
			intent.putExtra("updateCount", updateCount);
			startActivity(intent);
			break;
		case R.id.my_login:

			// Tapping the login area when already logged in does nothing.
			if (!CommonUtils.isLoggedIn()) {
				CommonUtils.startActivity(this, LoginActivity.class);
			}
			break;
		}

	}
  
	@Override
	public final void onStateChanged() {
		updateDownloadBadge();
	}

	@Override
	public final void onProgressUpdated() {
		
	}
}
