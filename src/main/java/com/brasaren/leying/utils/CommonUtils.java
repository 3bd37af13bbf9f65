package com.brasaren.leying.utils;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brasaren.leying.model.storage.SharedPreManager;

/**
 * 常用方法：界面跳转、登录状态、尺寸换算
 */
public class CommonUtils {

	/**
	 * Clarity downloaded by default: 22 (高清), the player's default quality too; 13 is 标清 and 51
	 * is 超清.
	 */
	public static int getDefaultClarity() {
		return 22;
	}

	/**
	 * A user is logged in while an sso token is stored.
	 */
	public static boolean isLoggedIn() {
		// An empty token counts as logged out, the same as none.
		return !TextUtils.isEmpty(SharedPreManager.getSsoToken());
	}

	public static boolean isLogin() {
		return isLoggedIn();
	}

	/**
	 * Watch records go to the server only for a logged-in user.
	 */
	public static boolean isSyncEnabled() {
		return isLoggedIn();
	}

	/**
	 * For callers without a context at hand: asks about the running application's network.
	 */
	public static boolean isNetworkAvailable() {
		return NetworkUtils.isNetworkAvailable(ActivityThread.currentApplication());
	}

	// dp换算为px，四舍五入
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to nearest. For example, 3 dp at density 1.5 is 4.5,
		// giving 5 px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	private static Intent intent(Bundle bundle, Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// A null bundle just means the intent has no extras.
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		return intent;
	}

	public static void startActivity(Context context, Class<?> cls) {
		startActivity(null, context, cls);
	}

	public static void startActivity(Bundle bundle, Context context, Class<?> cls) {
		context.startActivity(intent(bundle, context, cls));
	}

	public static void startActivityWithBundle(Bundle bundle, Context context, Class<?> cls) {
		startActivity(bundle, context, cls);
	}

	public static void startActivityFromFragment(Bundle bundle, Fragment fragment, Class<?> cls) {
		// The fragment waits for request code 100 to take the result back.
		fragment.startActivityForResult(intent(bundle, fragment.getActivity(), cls), 100);
	}

	public static void launchActivity(Context context, Class<?> cls) {
		launchActivity(null, context, cls);
	}

	/**
	 * From an activity the screen is started for a result with request code 0 (the home tab reads
	 * the chosen categories back that way); from any other context it is simply started.
	 */
	public static void launchActivity(Bundle bundle, Context context, Class<?> cls) {
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent(bundle, context, cls), 0);
		} else {
			startActivity(bundle, context, cls);
		}
	}
}
