/*
 * Read-only holder of the user's profile strings; with no setters or constructor, its fields stay
 * null unless filled from outside.
 */
package com.brasaren.leying.model.bean;

/**
 * The logged-in user ("user_info"), kept in SharedPreManager field by field.
 */
public class UserInfoBean implements BaseBean {
	private String username;
	private String uid;
	private String status;
	private String picture;
	private String mobile;
	private String phone;
	private String nickname;
	private String email;

	/**
	 * Each getter returns null for a field the data did not contain.
	 */
	public String getUsername() {
		return username;
	}

	public String getUid() {
		return uid;
	}

	public String getStatus() {
		return status;
	}

	public String getPicture() {
		return picture;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhone() {
		return phone;
	}

	public String getNickname() {
		return nickname;
	}

	public String getEmail() {
		return email;
	}
}
