/*
 * Wraps one static SharedPreferences file named leying with static helpers for the signed-in
 * user's profile and token, the app and script versions, the search history, two Wi-Fi switches, a
 * daily login marker and local playback statistics. init must run before any other helper, because
 * every helper reads the static preferences field that init sets. Each write opens its own Editor
 * and commits synchronously, so the value is on disk when the call returns. Set-valued statistics
 * are copied into a new HashSet before they change, because a set returned by getStringSet must
 * not be modified in place. The singleton holds no state, since every member is static.
 */
package com.brasaren.leying.model.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.model.bean.UserInfoBean;
import com.brasaren.leying.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 配置保存于SharedPreferences的辅助类，保存用户、版本、播放统计等
 */
public class SharedPreManager {

    private static SharedPreManager instance = null;
    /**
     * Set by init and read by every helper. It is null until init runs, so any earlier call throws
     * NullPointerException.
     */
    private static SharedPreferences preferences = null;

    private SharedPreManager() {
    }

    /**
     * Lazily creates the instance under the class lock. The instance carries no data of its own.
     */
    public static synchronized SharedPreManager getInstance() {
        if (instance == null) {
            instance = new SharedPreManager();
        }
        return instance;
    }

    /**
     * Each call rebinds the shared field to the file named leying, so later helpers read and write
     * through the new reference.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("leying",
                Context.MODE_APPEND);
    }

    /**
     * Blank fields are skipped by putString, so an old value under that key stays in place rather
     * than being cleared.
     */
    public static void saveUserInfo(UserInfoBean user) {
        putString("username", user.getUsername());
        putString("uid", user.getUid());
        putString("status", user.getStatus());
        putString("picture", user.getPicture());
        putString("mobile", user.getMobile());
        putString("phone", user.getPhone());
        putString("nickname", user.getNickname());
        putString("email", user.getEmail());
    }

    public static void saveUpdateTime(long updateTime) {
        // Stored in seconds rather than milliseconds: 12345678 ms is saved as 12345.
        updateTime = updateTime / 1000L;
        // The key is scoped to the current user by appending the stored uid, so uid 42 gives
        // updatetime42. The uid must therefore be saved before this is called.
        String key = "updatetime" + getString("uid", "");
        Editor editor = preferences.edit();
        editor.putLong(key, updateTime);
        editor.commit();
    }

    public static long getUpdateTime() {
        // Uses the same uid-scoped key as saveUpdateTime, so it only finds the value while the
        // same uid is stored. It returns 0 when nothing was saved for that user.
        String key = "updatetime" + getString("uid", "");
        return preferences.getLong(key, 0L);
    }

    public static void putString(String key, String value) {
        // Blank values are neither written nor cleared, so the previous value stays; use removeKey
        // to delete a key.
        if (!StringUtils.isBlank(value)) {
            Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public static String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public static void setVersion(String version) {
        putString("version", version);
    }

    public static String getVersion() {
        return getString("version", "");
    }

    public static void addDayUserPlayCount(String newDayUserPlayCount) {
        // Blank entries are ignored. Because the value is kept in a set, adding an entry that is
        // already present leaves the stored set unchanged.
        if (!StringUtils.isBlank(newDayUserPlayCount)) {
            Set<String> dayUserPlayCount = getDayUserPlayCount();
            if (dayUserPlayCount == null) {
                dayUserPlayCount = new HashSet<String>();
            } else {
                // A copy is needed because the set returned by getStringSet must not be modified;
                // writing a fresh set also makes the commit see a change.
                dayUserPlayCount = new HashSet<String>(dayUserPlayCount);
            }
            dayUserPlayCount.add(newDayUserPlayCount);
            Editor dayUserPlayCountEditor = preferences.edit();
            dayUserPlayCountEditor.putStringSet(
                    "dayUserPlayCount", dayUserPlayCount);
            dayUserPlayCountEditor.commit();
        }
    }

    public static Set<String> getDayUserPlayCount() {
        // Returns null, not an empty set, when nothing has been recorded.
        return preferences.getStringSet("dayUserPlayCount", null);
    }

    public static void addVideoPlayRecord(String newVideoNormalCount, int type) {
        Set<String> videoNormalCount;
        Editor videoNormalCountEditor;
        // Type 2 goes to video_nomal_count and any other type value goes to video_short_count.
        // Both branches copy, add and commit the same way. Unlike addDayUserPlayCount, the entry
        // is not checked for blankness.
        if (type == 2) {
            videoNormalCount = getVideoNormalCount();
            if (videoNormalCount == null) {
                videoNormalCount = new HashSet<String>();
            } else {
                videoNormalCount = new HashSet<String>(videoNormalCount);
            }
            videoNormalCount.add(newVideoNormalCount);
            videoNormalCountEditor = preferences.edit();
            videoNormalCountEditor.putStringSet("video_nomal_count",
                    videoNormalCount);
            videoNormalCountEditor.commit();
        } else {
            videoNormalCount = getVideoShortCount();
            if (videoNormalCount == null) {
                videoNormalCount = new HashSet<String>();
            } else {
                videoNormalCount = new HashSet<String>(videoNormalCount);
            }
            videoNormalCount.add(newVideoNormalCount);
            videoNormalCountEditor = preferences.edit();
            videoNormalCountEditor.putStringSet("video_short_count",
                    videoNormalCount);
            videoNormalCountEditor.commit();
        }
    }

    public static Set<String> getVideoNormalCount() {
        return preferences.getStringSet("video_nomal_count", null);
    }

    public static Set<String> getVideoShortCount() {
        return preferences.getStringSet("video_short_count", null);
    }

    public static void increaseVideoDownloadCount() {
        // This is a read, increment and write without a lock. The first call stores 1 because a
        // missing key reads as 0.
        int count = getVideoDownloadCount() + 1;
        Editor videoDownloadCountEditor = preferences.edit();
        videoDownloadCountEditor.putInt(
                "video_download_count", count);
        videoDownloadCountEditor.commit();
    }

    public static int getVideoDownloadCount() {
        return preferences.getInt("video_download_count", 0);
    }

    public static void addVideoWatchedDuration(Context context, int duration) {
        int watchedDuration = getVideoWatchedDuration();
        // 累计时长将溢出时先上报已有时长并重新计数
        if ((long) watchedDuration + duration > Integer.MAX_VALUE) {
            // Reached only when the stored total plus duration would pass Integer.MAX_VALUE, which
            // is tested in long so the sum cannot wrap. For example, 2147483000 stored plus 1000
            // reports 2147483000 and leaves 1000 as the new total.
            Map<String, String> value = new HashMap();
            value.put("type", "video");
            UmengAnalyticsUtil.trackEventValue(context,
                    "video_watched_duration", value, watchedDuration);
            watchedDuration = 0;
        }
        watchedDuration += duration;
        Editor videoWatchedDurationEditor = preferences.edit();
        videoWatchedDurationEditor.putInt(
                "video_watched_duration", watchedDuration);
        videoWatchedDurationEditor.commit();
    }

    public static int getVideoWatchedDuration() {
        return preferences.getInt("video_watched_duration", 0);
    }

    public static boolean isSynchronizedRecordSuccess() {
        // Defaults to true when the flag has never been written.
        return getBoolean("synchronized_record_suc", true);
    }

    public static boolean isNewDay(String dayTime) {
        // Returns true whenever dayTime differs from the value last saved by setDayFirstLogin.
        return !(dayTime).equals(preferences.getString("day_first_login", ""));
    }

    public static String getSearchHistory() {
        return preferences.getString("search_history", "");
    }

    public static void setSearchHistory(String history) {
        // Writes history exactly as given and skips the blank check that putString applies.
        Editor searchHistoryEditor = preferences.edit();
        searchHistoryEditor.putString("search_history",
                history);
        searchHistoryEditor.commit();
    }

    public static void setSynchronizedRecordSuccess(boolean result) {
        putBoolean("synchronized_record_suc", result);
    }

    public static void setDayFirstLogin(String dayTime) {
        Editor dayFirstLoginEditor = preferences.edit();
        dayFirstLoginEditor.putString("day_first_login",
                dayTime);
        dayFirstLoginEditor.commit();
    }

    public static int getJsVersion() {
        // Returns 0 when js_version has not been stored.
        return preferences.getInt("js_version", 0);
    }

    public static void clearVideoStats() {
        // Removes all five statistics keys in one commit, so they are cleared together; user info,
        // settings and the version are kept.
        Editor videoStatsEditor = preferences.edit();
        videoStatsEditor.remove("dayUserPlayCount");
        videoStatsEditor.remove("video_nomal_count");
        videoStatsEditor.remove("video_short_count");
        videoStatsEditor.remove("video_download_count");
        videoStatsEditor.remove("video_watched_duration");
        videoStatsEditor.commit();
    }

    public static void removeKey(String key) {
        Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }

    public static void setSsoToken(String ssoToken) {
        // As with the other user setters, a blank token is ignored, so clearing the token needs
        // clearUserInfo or removeKey.
        putString("sso_tk", ssoToken);
    }

    public static String getSsoToken() {
        return getString("sso_tk", "");
    }

    public static void setUid(String uid) {
        putString("uid", uid);
    }

    public static String getUid() {
        return getString("uid", "");
    }

    public static void setPicture(String picture) {
        putString("picture", picture);
    }

    public static String getPicture() {
        return getString("picture", "");
    }

    public static void setNickname(String nickname) {
        putString("nickname", nickname);
    }

    public static String getNickname() {
        return getString("nickname", "");
    }

    public static void setNotWifi(boolean notWifi) {
        putBoolean("not_wifi", notWifi);
    }

    public static boolean isNotWifi() {
        // Off by default. By contrast, isWifiAuto below defaults to on.
        return getBoolean("not_wifi", false);
    }

    public static void setWifiAuto(boolean wifiAuto) {
        putBoolean("wifi_auto", wifiAuto);
    }

    public static boolean isWifiAuto() {
        return getBoolean("wifi_auto", true);
    }

    public static void clearUserInfo() {
        // Removes the token and the eight profile keys that saveUserInfo writes, each in its own
        // commit. The uid-scoped updatetime entry and the statistics stay.
        preferences.edit().remove("sso_tk").commit();
        preferences.edit().remove("username").commit();
        preferences.edit().remove("uid").commit();
        preferences.edit().remove("status").commit();
        preferences.edit().remove("picture").commit();
        preferences.edit().remove("mobile").commit();
        preferences.edit().remove("phone").commit();
        preferences.edit().remove("nickname").commit();
        preferences.edit().remove("email").commit();
    }

    public static int getInt(String key) {
        // Unlike the other getters, this returns 1 rather than 0 when the key is absent.
        return preferences.getInt(key, 1);
    }

}
