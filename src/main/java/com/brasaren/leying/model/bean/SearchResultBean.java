/*
 * Groups a movie list and a video list, each with its own count, plus data_count. Unlike most
 * beans here it does not implement BaseBean, so it is not Serializable.
 */
package com.brasaren.leying.model.bean;

import java.util.List;

public class SearchResultBean {
	private int data_count;
	private int movie_count;
	/**
	 * Both lists start null and the setters store the caller's list itself, so the getters can
	 * return null or a list shared with the caller.
	 */
	private List<SearchResultMovieBean> movie_list;
	private int video_count;
	private List<SearchResultVideoBean> video_list;

	public int getData_count() {
		return data_count;
	}

	public int getMovie_count() {
		return movie_count;
	}

	public List<SearchResultMovieBean> getMovie_list() {
		return movie_list;
	}

	public int getVideo_count() {
		return video_count;
	}

	public List<SearchResultVideoBean> getVideo_list() {
		return video_list;
	}

	public void setData_count(int data_count) {
		this.data_count = data_count;
	}

	public void setMovie_count(int movie_count) {
		this.movie_count = movie_count;
	}

	public void setMovie_list(List<SearchResultMovieBean> movie_list) {
		this.movie_list = movie_list;
	}

	public void setVideo_count(int video_count) {
		this.video_count = video_count;
	}

	public void setVideo_list(List<SearchResultVideoBean> video_list) {
		this.video_list = video_list;
	}

}
