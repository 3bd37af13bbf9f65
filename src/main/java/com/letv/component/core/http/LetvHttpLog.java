/*
 * Writes debug or error lines under the tag LetvHttp only while LetvHttpConstant.debug is true,
 * and prints "null" for a null message.
 */
package com.letv.component.core.http;

import android.util.Log;

final public class LetvHttpLog {
	private static final String CONFIG_TAG = "LetvHttp";

	public static void logDebug(String message) {
		if (LetvHttpConstant.debug)
			Log.d(CONFIG_TAG, message == null ? "null" : message);
	}

	public static void logError(String message) {
		if (LetvHttpConstant.debug)

			Log.e(CONFIG_TAG, message == null ? "null" : message);
	}
}
