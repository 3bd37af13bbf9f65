package com.brasaren.leying.utils;

import com.letv.component.player.LetvVideoViewBuilder.Type;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 播放相关：时间、播放次数的显示格式，观看状态
 */
public class PlayerUtils {

	/**
	 * Decoder type of the current player view.
	 */
	public static Type playerType;

	/**
	 * Milliseconds as "mm:ss", or "h:mm:ss" from one hour on.
	 */
	public static String formatTime(int millis) {
		// Integer division drops the part below a second: 61999 ms shows "01:01".
		return formatDuration(millis / 1000);
	}

	/**
	 * Seconds as "mm:ss", or "h:mm:ss" from one hour on; 3725 gives "1:02:05".
	 */
	public static String formatDuration(int seconds) {
		int h = seconds / 3600;
		// Minutes within the hour: 3725 s gives 62 % 60 = 2.
		int m = seconds / 60 % 60;
		int s = seconds % 60;
		return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
				: String.format(Locale.US, "%02d:%02d", m, s);
	}

	/**
	 * Counts from 10000 on in 万 with one decimal: 123456 gives "12.3万".
	 */
	public static String formatPlayCount(int count) {
		// 123456 / 10000f = 12.3456, rounded to "12.3"; Locale.US keeps the point as the separator
		// whatever the device locale.
		return count < 10000 ? String.valueOf(count)
				: String.format(Locale.US, "%.1f万", count / 10000f);
	}

	/**
	 * last_time is in seconds; recent times are relative, older ones a date.
	 */
	public static String formatLastWatchTime(long lastTime) {
		long ago = System.currentTimeMillis() / 1000 - lastTime;
		// A lastTime in the future makes ago negative, which also shows "刚刚".
		if (ago < 60) {
			return "刚刚";
		} else if (ago < 3600) {
			return ago / 60 + "分钟前";
		} else if (ago < 86400) {
			return ago / 3600 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(lastTime * 1000));
	}

	/**
	 * Watched to the end, in seconds: within the last 30 of a movie (video type 2, whose end
	 * credits need not be watched) or the last 3 of any other video.
	 */
	public static boolean isWatchFinished(int videoType, int watched, int duration) {
		// A duration of 0 or less never counts; a 5400 s movie counts as finished from 5370 s.
		return duration > 0 && watched >= duration - (videoType == 2 ? 30 : 3);
	}

	/**
	 * User-Agent for a download: none for the app's own source ("letv"), the system's http agent
	 * for any other site.
	 */
	public static String getUserAgent(String site) {
		return "letv".equals(site) ? null : System.getProperty("http.agent");
	}

	/**
	 * Playback stalls while the position has not moved since the last check.
	 */
	public static boolean isStalled(int savedPosition, int currentPosition) {
		return savedPosition == currentPosition;
	}
}
