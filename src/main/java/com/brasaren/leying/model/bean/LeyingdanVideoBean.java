/*
 * Holds one video entry in private fields with plain accessors. Its id is a String, unlike the int
 * ids of other beans here, and no equals is defined.
 */
package com.brasaren.leying.model.bean;

public class LeyingdanVideoBean implements BaseBean {
	private int duration;
	private String id;
	private String imagelink;
	/**
	 * An int flag that stays 0 until setIs_downloadable runs.
	 */
	private int is_downloadable;
	private String title;
	private String video_url;
	private String video_view;
	/**
	 * Starts at 1, so a bean whose setter is never called reports type 1 rather than 0.
	 */
	private int video_type = 1;

	public int getDuration() {
		return duration;
	}

	public String getId() {
		return id;
	}

	public String getImagelink() {
		return imagelink;
	}

	public int getIs_downloadable() {
		return is_downloadable;
	}

	public String getTitle() {
		return title;
	}

	public int getVideo_type() {
		return video_type;
	}

	public String getVideo_url() {
		return video_url;
	}

	public String getVideo_view() {
		return video_view;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImagelink(String imagelink) {
		this.imagelink = imagelink;
	}

	public void setIs_downloadable(int is_downloadable) {
		this.is_downloadable = is_downloadable;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
	}

	public void setVideo_view(String video_view) {
		this.video_view = video_view;
	}

}
