/*
 * Reports the running Android SDK level, falling back to 0 if reading it throws, and offers a
 * shared empty-string field.
 */
package com.brasaren.leying.utils;

import android.os.Build;

/**
 * 系统封装
 */
public class SysUtils {
	/**
	 * 获取Sdk的版本号
	 * 
	 * @return Sdk的版本号
	 */
	public static int getSdkVersion() {
		int version = 0;
		try {
			version = Build.VERSION.SDK_INT;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public static String emptyString = "";
}
