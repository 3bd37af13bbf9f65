/*
 * age and gender default to -1, so an unset value can be told apart from 0.
 */
package com.brasaren.leying.model.bean;

public class RegisterInfoBean implements BaseBean {
	public int age = -1;
	public String address;
	public String phone;
	public int gender = -1;
	public String name;
}
