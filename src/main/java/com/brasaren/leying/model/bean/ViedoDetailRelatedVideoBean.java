package com.brasaren.leying.model.bean;

/**
 * A related video of a video detail ("related_videoes"): duration in seconds.
 */
public class ViedoDetailRelatedVideoBean implements BaseBean {
	private String vid;
	private String title;
	private String cover;
	private int duration;
	/**
	 * The play count is an int here, unlike the text play count of a search hit.
	 */
	private int play_count;

	public String getVid() {
		return vid;
	}

	public String getTitle() {
		return title;
	}

	public String getCover() {
		return cover;
	}

	public int getDuration() {
		return duration;
	}

	public int getPlay_count() {
		return play_count;
	}
}
