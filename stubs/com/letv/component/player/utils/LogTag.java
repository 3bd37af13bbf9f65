// Stand-in for the native player SDK (com.letv.component.player): its log helper, on logcat.
package com.letv.component.player.utils;

import android.util.Log;

public final class LogTag {

    private static final String TAG = "LetvPlayer";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
