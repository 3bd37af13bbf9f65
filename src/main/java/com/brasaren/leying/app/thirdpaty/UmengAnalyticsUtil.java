/*
 * Thin static wrappers over MobclickAgent analytics calls. Each method that takes a Context
 * returns quietly when it is null. trackPageStart pairs a page start with a session resume, and
 * trackPageEnd pairs a page end with a pause. beginPage, endPage, resumeSession and pauseSession
 * do the same steps one at a time.
 */
package com.brasaren.leying.app.thirdpaty;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class UmengAnalyticsUtil {

    String channelName = "leying";

    public static void initAnalytics(Context context) {
        if (context == null) {
            return;
        }
        MobclickAgent.updateOnlineConfig(context);
        // Activity duration tracking is turned off, so time is counted only through the explicit
        // page start and end calls below.
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void trackPageStart(Context context, String pageName) {
        if (context == null) {
            return;
        }
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(context);
    }

    public static void trackEventValue(Context context, String eventId, Map maps, int du) {
        if (context == null) {
            return;
        }
        // Forwards the event id, attribute map and numeric value unchanged; a null map or id is
        // passed straight through.
        MobclickAgent.onEventValue(context, eventId, maps, du);
    }

    public static void beginPage(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void resumeSession(Context context) {
        if (context == null) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    public static void trackPageEnd(Context context, String pageName) {
        if (context == null) {
            return;
        }
        // Use the same pageName given to the matching start call so the page's time is closed.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(context);
    }

    public static void endPage(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void pauseSession(Context context) {
        if (context == null) {
            return;
        }
        MobclickAgent.onPause(context);
    }

    public static void trackEvent(Context context, String event) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, event);
    }

}
