/*
 * Static checks that test the whole string with String.matches; a null argument throws
 * NullPointerException.
 */
package com.brasaren.leying.utils;

/**
 * 输入检查：手机号、邮箱
 */
public class CheckParamUtils {

	/**
	 * A mainland mobile number: 11 digits starting with 1.
	 */
	public static boolean isPhone(String phone) {
		return phone.matches("1\\d{10}");
	}

	public static boolean isPhoneNumber(String phone) {
		return isPhone(phone);
	}

	public static boolean isValidPhone(String phone) {
		return isPhone(phone);
	}

	public static boolean isEmail(String email) {
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
