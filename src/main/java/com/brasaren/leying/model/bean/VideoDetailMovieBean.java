/*
 * Holds movie details and extends CommonBean. It mixes private fields that have accessors with
 * public fields that have none.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class VideoDetailMovieBean extends CommonBean {

	private String category;
	/**
	 * code_rate, is_downloadable, source and stream_info are public with no getters or setters, so
	 * code reads and writes them directly, unlike the private fields around them.
	 */
	public int[] code_rate;
	private String cover;
	private String directors;
	private int duration;
	public int is_downloadable;
	private int is_online;
	public String source;
	/**
	 * Starts null. When this bean is the default related_movie of a VideoBean, every field here is
	 * null or 0.
	 */
	public List<VideoDetailMovieStreamBean> stream_info;
	private String stars;
	private String title;
	private String vid;

	public String getCategory() {
		return category;
	}

	public String getCover() {
		return cover;
	}

	public String getDirectors() {
		return directors;
	}

	public int getDuration() {
		return duration;
	}

	public int getIs_online() {
		return is_online;
	}

	public String getStars() {
		return stars;
	}

	public String getTitle() {
		return title;
	}

	public String getVid() {
		return vid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDirectors(String directors) {
		this.directors = directors;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setIs_online(int is_online) {
		this.is_online = is_online;
	}

	public void setStars(String stars) {
		this.stars = stars;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
