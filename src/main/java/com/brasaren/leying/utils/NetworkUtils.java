/*
 * Reads the active network from ConnectivityManager to report whether it is connected and whether
 * it is wifi; each call looks it up afresh and no state is kept.
 */
package com.brasaren.leying.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetworkUtils {

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which both callers check for.
		return manager.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network can be active yet still connecting, so isConnected is needed as well.
		return info != null && info.isConnected();
	}

	public static boolean isConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	/**
	 * 0 without a connection, 2 on wifi, 1 on any other connection (mobile data).
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		// Every non-wifi type, not just mobile data, gives 1.
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
	}
}
