/*
 * Keeps its data in package-private fields behind public getters and setters. It defines no equals
 * or hashCode, so two instances are equal only if they are the same object. Three of the four
 * strings default to empty, but list_user_username starts as null.
 */
package com.brasaren.leying.model.bean;

public class LeyingdanCollectBean implements BaseBean {

	String list_cover = "";
	String list_desc = "";
	int favourite_count;
	int list_id;
	String list_title = "";
	/**
	 * Unlike the other strings this one has no empty default, so getList_user_username returns
	 * null until its setter runs.
	 */
	String list_user_username;
	int video_count;
	/**
	 * The int fields here, including this flag, are 0 until a setter runs.
	 */
	int has_updated;

	public int getFavourite_count() {
		return favourite_count;
	}

	public int getHas_updated() {
		return has_updated;
	}

	public String getList_cover() {
		return list_cover;
	}

	public String getList_desc() {
		return list_desc;
	}

	public int getList_id() {
		return list_id;
	}

	public String getList_title() {
		return list_title;
	}

	public String getList_user_username() {
		return list_user_username;
	}

	public int getVideo_count() {
		return video_count;
	}

	public void setFavourite_count(int favourite_count) {
		this.favourite_count = favourite_count;
	}

	public void setHas_updated(int has_updated) {
		this.has_updated = has_updated;
	}

	public void setList_cover(String list_cover) {
		this.list_cover = list_cover;
	}

	public void setList_desc(String list_desc) {
		this.list_desc = list_desc;
	}

	public void setList_id(int list_id) {
		this.list_id = list_id;
	}

	public void setList_title(String list_title) {
		this.list_title = list_title;
	}

	public void setList_user_username(String list_user_username) {
		this.list_user_username = list_user_username;
	}

	public void setVideo_count(int video_count) {
		this.video_count = video_count;
	}

}
