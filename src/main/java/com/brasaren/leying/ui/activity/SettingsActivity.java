/*
 * Settings screen that shows the size of the image loader's disk cache and binds two switches to
 * SharedPreManager flags. It also starts a Umeng update check and offers logout through a confirm
 * dialog whose listener leads to the static logout. Clicks on every row go through onClick, which
 * tells them apart by view id. The update row opens the update dialog with updateInfo only when
 * the stored "app_update_version" flag is true; otherwise it shows a toast saying the app is up to
 * date.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.widget.SwitchButton;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.DialogUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity implements
		View.OnClickListener {
	RelativeLayout cacheLayout;
	RelativeLayout updateLayout;
	RelativeLayout feedbackLayout;
	TextView cacheSizeText;
	Button logoutButton;
	RelativeLayout aboutLayout;
	ImageView updateBadge;
	View divider;

	SwitchButton pushSwitch;
	SwitchButton wifiSwitch;

	/**
	 * Passed to the update dialog; nothing in this class assigns it.
	 */
	UpdateResponse updateInfo;

	// 退出登录：清除登录信息并关闭界面
	static void logout(SettingsActivity activity) {
		// Removes the "category" key and the user info, then finishes with RESULT_OK so the caller
		// can tell that a logout happened.
		SharedPreManager.getInstance().removeKey("category");
		SharedPreManager.getInstance().clearUserInfo();
		ToastUtils.show(activity, activity.getString(R.string.logout_success));
		activity.setResult(RESULT_OK);
		activity.finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.setting_relativelayout_6) {
			SharedPreManager sp = SharedPreManager.getInstance();
			if (sp.getBoolean("app_update_version", false)) {
				UmengUpdateAgent.showUpdateDialog(v.getContext(), updateInfo);
			} else {
				ToastUtils.show(v.getContext(), R.string.setting_update_is_latest);
			}
		} else if (id == R.id.setting_logout_button) {
			DialogUtils.createConfirmDialog(this, "确定要退出登录吗?",new SettingsButtonClickListener(this)).show();
		} else if (id == R.id.setting_about_imageview) {
			CommonUtils.launchActivity(this, AboutActivity.class);
		} else if (id == R.id.setting_feedback_imageview) {
			CommonUtils.launchActivity(this, FeedbackActivity.class);
		} else if(id==R.id.setting_relativelayout_5) {
			String cacheSize = cacheSizeText.getText().toString().trim();

			// 缓存大小大于0M才需要清除
			if (!StringUtils.isBlank(cacheSize)
					&& (!cacheSize.startsWith("0") || cacheSize.startsWith("0."))) {
				new CacheClearTask(this).execute();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting);
		getTitlebarMenu().initLeftImgView(R.drawable.btn_back);
		getTitlebarMenu().initTitle("设置");
		getTitlebarMenu().setLeftImgViewOnClickListener(
				new SettingsBackListener(this));
		// 绑定控件
		cacheLayout = (RelativeLayout) findViewById(R.id.setting_relativelayout_5);
		updateLayout = (RelativeLayout) findViewById(R.id.setting_relativelayout_6);
		logoutButton = (Button) findViewById(R.id.setting_logout_button);

		pushSwitch = (SwitchButton) findViewById(R.id.setting_switchbutton_first);
		wifiSwitch = (SwitchButton) findViewById(R.id.setting_switchbutton_second);

		cacheSizeText = (TextView) findViewById(R.id.setting_textview_role_3);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_imageview);
		feedbackLayout = (RelativeLayout) findViewById(R.id.setting_feedback_imageview);
		updateBadge = (ImageView) findViewById(R.id.setting_update_badge_imagview);
		divider = findViewById(R.id.groups_divider);

		// 绑定事件
		cacheLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);

		// 初始界面设置
		String cacheSize = FileManager.formatFileSize(FileManager
				.getFolderSize(DefaultImageLoader.getInstance(this).getImageLoader().getDiskCache()
						.getDirectory()));
		cacheSizeText.setText(cacheSize);
		// pushSwitch reflects isNotWifi and wifiSwitch reflects isWifiAuto. Their listeners are
		// attached only after setChecked.
		pushSwitch.setChecked(SharedPreManager.getInstance().isNotWifi());
		wifiSwitch.setChecked(SharedPreManager.getInstance().isWifiAuto());
		pushSwitch.setOnCheckedChangeListener(new SettingsFirstSwitchListener(this));
		wifiSwitch.setOnCheckedChangeListener(new SettingsSecondSwitchListener(this));

		// 判断登录登录
		if (!CommonUtils.isLoggedIn()) {
			divider.setVisibility(View.GONE);
			logoutButton.setVisibility(View.GONE);
		}
		// Uses the same flag as the update row, so the badge and the update dialog agree.
		if (SharedPreManager.getInstance().getBoolean("app_update_version", false)) {
			updateBadge.setImageResource(R.drawable.new_text);
		}

		// 友盟检测版本信息
		UmengUpdateAgent.forceUpdate(this.getApplicationContext());
		UmengUpdateAgent.setUpdateListener(new SettingsUpdateListener(this));
	}
}
