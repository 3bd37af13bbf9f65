// Replacement for the letv component utils library (not served): debug log on android.util.Log.
package com.letv.component.utils;

import android.util.Log;

public class DebugLog {

	public static void log(String tag, String message) {
		Log.d(tag, String.valueOf(message));
	}
}
