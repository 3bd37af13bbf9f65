/*
 * Holds one movie entry in private fields with plain accessors. It does not implement BaseBean, so
 * it is not Serializable, and it defines no equals, so instances are equal only if they are the
 * same object. Every field starts as null or 0 until its setter runs.
 */
package com.brasaren.leying.model.bean;

public class SearchResultMovieBean {
	private String area;
	private String category;
	/**
	 * getCode_rate returns this same array and setCode_rate stores the caller's array, so a change
	 * made through either reference shows through the other.
	 */
	private int[] code_rate;
	private String directory;
	private int duration;
	private String image;
	private int is_downloadable;
	private String language;
	/**
	 * playcount is a String here, while VideoBean keeps it as an int, so moving a value between
	 * the two needs a parse.
	 */
	private String playcount;
	private String playurl;
	/**
	 * Kept as a String rather than a Date and never parsed in this class.
	 */
	private String release_date;
	private String screenwriter;
	private String starring;
	private String title;
	private String vid;

	public String getArea() {
		return area;
	}

	public String getCategory() {
		return category;
	}

	public int[] getCode_rate() {
		return code_rate;
	}

	public String getDirectory() {
		return directory;
	}

	public int getDuration() {
		return duration;
	}

	public String getImage() {
		return image;
	}

	public int getIs_downloadable() {
		return is_downloadable;
	}

	public String getLanguage() {
		return language;
	}

	public String getPlaycount() {
		return playcount;
	}

	public String getPlayurl() {
		return playurl;
	}

	public String getRelease_date() {
		return release_date;
	}

	public String getScreenwriter() {
		return screenwriter;
	}

	public String getStarring() {
		return starring;
	}

	public String getTitle() {
		return title;
	}

	public String getVid() {
		return vid;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCode_rate(int[] code_rate) {
		this.code_rate = code_rate;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIs_downloadable(int is_downloadable) {
		this.is_downloadable = is_downloadable;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setPlaycount(String playcount) {
		this.playcount = playcount;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setRelease_date(String release_date) {
		this.release_date = release_date;
	}

	public void setScreenwriter(String screenwriter) {
		this.screenwriter = screenwriter;
	}

	public void setStarring(String starring) {
		this.starring = starring;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
