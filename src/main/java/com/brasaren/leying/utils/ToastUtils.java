/*
 * Every method shows a toast at once; all but showLong forward to, or are, the two showToast
 * overloads, so they use Toast.LENGTH_SHORT, and showLong is the only long toast, taking only a
 * string resource id.
 */
package com.brasaren.leying.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示；文字或字符串资源id
 */
public class ToastUtils {

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * The one method here with Toast.LENGTH_LONG; there is no long variant for plain text.
	 */
	public static void showLong(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}

	/**
	 * The methods from here on are aliases: each forwards its text or resource id unchanged to the
	 * matching showToast overload.
	 */
	public static void show(Context context, String text) {
		showToast(context, text);
	}

	public static void show(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showText(Context context, String text) {
		showToast(context, text);
	}

	public static void showMessage(Context context, String text) {
		showToast(context, text);
	}

	public static void showMessage(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showShort(Context context, int resId) {
		showToast(context, resId);
	}

	public static void showShortToast(Context context, int resId) {
		showToast(context, resId);
	}
}
