package com.brasaren.leying.model.bean;

/**
 * Video hit in a search result. Like the movie hit, it does not implement BaseBean, and its play
 * count is text.
 */
public class SearchResultVideoBean {
	private String vid;
	private String title;
	private String image;
	private int duration;
	/**
	 * The play count is text here, so it must be parsed before any sum or numeric sort.
	 */
	private String playcount;
	private int is_downloadable;

	public String getVid() {
		return vid;
	}

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public int getDuration() {
		return duration;
	}

	public String getPlaycount() {
		return playcount;
	}

	public int getIs_downloadable() {
		return is_downloadable;
	}
}
