/*
 * Static text helpers: a display-width count, a formatter that splits milliseconds into days
 * through seconds, a list joiner and a blank check.
 */
package com.brasaren.leying.utils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class StringUtils {

	// UTF-8 下占 3 字节的字符(如汉字)计 1，其余字符计 0.5
	private static float addCharWidth(float w, String s) {
		try {
			if (s.getBytes("UTF-8").length == 3) {
				w += 1;
			} else {
				w += 0.5;
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run; if it did, w would be returned unchanged.
			e.printStackTrace();
		}

		return w;
	}

	public static float getStringWidth(String s) {
		float w = 0;
		// Example: "ab中" gives 0.5 + 0.5 + 1 = 2.
		for (int i = 0; i < s.length(); i++) {
			w = addCharWidth(w, s.substring(i, i + 1));
		}
		return w;
	}

	/**
	 * 将毫秒数格式化为"X天X小时X分X秒"
	 */
	public static String formatDuration(long millis) {
		// Example: 90061000 ms gives 1 day with 3661000 left, then 1 hour with 61000 left, then 1
		// minute with 1000 left, then 1 second. Leftover milliseconds below a second are dropped.
		long day = millis / (1000 * 60 * 60 * 24);
		millis %= 1000 * 60 * 60 * 24;
		long hour = millis / (1000 * 60 * 60);
		millis %= 1000 * 60 * 60;
		long minute = millis / (1000 * 60);
		millis %= 1000 * 60;
		millis /= 1000;
		return day + "天" + hour + "小时" + minute + "分" + millis + "秒";
	}

	/**
	 * 将list的元素用指定的分割符拼接为字符串返回
	 */
	public static String joinList(List list, String separator) {
		StringBuilder builder = new StringBuilder();
		// An empty list gives an empty string, and a null element is appended as the text "null".
		for (int i = 0; i < list.size(); i++) {
			builder.append(list.get(i));
			if (i < list.size() - 1) {
				builder.append(separator);
			}
		}

		return builder.toString();
	}

	/**
	 * 判断字符串是否为空白
	 */
	public static boolean isBlank(String str) {
		// trim strips every leading and trailing char up to U+0020, so null, empty and
		// whitespace-only strings return true here.
		if (str == null || "".equals(str.trim())) {
			return true;
		}

		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);

			if (ch != ' ' && ch != '\t' && ch != '\r' && ch != '\n') {
				return false;
			}
		}
		return true;
	}

}
