/*
 * Splash screen that starts ShareSDK and Umeng analytics, shows a launch image, and posts a
 * message to a LaunchHandler one second later. The analytics channel comes from the name of a
 * marker entry inside the installed APK. onDestroy removes every pending message and callback, so
 * nothing is delivered after the activity is gone.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cn.sharesdk.framework.ShareSDK;

import com.brasaren.leying.R;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.utils.MemoryUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LeyingLaunchActivity extends Activity {
	/**
	 * 启动图
	 */
	private ImageView splashImage;

	/**
	 * 获取渠道
	 *
	 * @param context 上下文
	 * @return 渠道
	 */
	private static String getChannelName(Context context) {
		// Opens the installed APK as a zip, takes the first entry whose name starts with
		// META-INF/mulchannel, and returns the part of its name after the first underscore.
		ApplicationInfo appInfo = context.getApplicationInfo();
		String sourceApk = appInfo.sourceDir;
		String value = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceApk);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				String entryName = ((ZipEntry) entries.nextElement()).getName();
				if (entryName.startsWith("META-INF/mulchannel")) {
					value = entryName;
					break;
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// For an entry META-INF/mulchannel_abc_1 the split gives three parts, so the text after
		// the first part and its underscore, abc_1, is returned. With no match, value stays empty,
		// the split gives one element, and the empty string is returned.
		String[] strings = value.split("_");
		if (strings != null && strings.length >= 2) {
			value = value.substring(strings[0].length() + 1);
			return value;
		}
		return "";
	}

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903052);
		// 初始化分享与友盟统计
		ShareSDK.initSDK(getApplicationContext());
		AnalyticsConfig.setChannel(getChannelName(this));
		UmengAnalyticsUtil.initAnalytics(getApplicationContext());
		splashImage = (ImageView) findViewById(R.id.launcher_image);
		splashImage.setImageBitmap(MemoryUtils.readBitmap(this, 2130837698));
		handler = new LaunchHandler(this);
		// An empty Message is delivered after 1000 ms; LaunchHandler decides what happens then.
		handler.sendMessageDelayed(new Message(), 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
}
