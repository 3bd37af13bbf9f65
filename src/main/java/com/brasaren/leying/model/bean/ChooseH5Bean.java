package com.brasaren.leying.model.bean;

/**
 * A web page entry ("link") of the home feed: its banner picture, title, description and url.
 */
public class ChooseH5Bean implements BaseBean {
	/**
	 * The class has no setters, so these values are only ever read through the getters below.
	 */
	private String image;
	private String title;
	private String desc;
	private String url;

	public String getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}
}
