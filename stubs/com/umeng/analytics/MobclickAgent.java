// Stand-in for the Umeng analytics SDK (com.umeng.analytics): no statistics server is here, so the
// pages, sessions and events go to logcat.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** There is no server to fetch online parameters from. */
    public static void updateOnlineConfig(Context context) {
    }

    /** Pages are reported by name through onPageStart/onPageEnd, not per activity. */
    public static void openActivityDurationTrack(boolean track) {
    }

    public static void onPageStart(String page) {
        log("page start " + page);
    }

    public static void onPageEnd(String page) {
        log("page end " + page);
    }

    public static void onResume(Context context) {
        log("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        log("pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        log("event " + eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int value) {
        log("event " + eventId + " " + map + " value " + value);
    }

    private static void log(String message) {
        Log.d(TAG, "[" + AnalyticsConfig.channel + "] " + message);
    }
}
