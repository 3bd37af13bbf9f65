/*
 * Describes a stream using raw List types, so element types go unchecked and readers must cast.
 * The SuppressWarnings annotation silences the raw-type warnings.
 */
package com.brasaren.leying.model.bean;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("rawtypes")
public class VideoDetailMovieStreamBean implements BaseBean {
	/**
	 * list and os_type are public yet also have accessors, while stream_list and url can be
	 * reached only through theirs.
	 */
	public List list;
	public int os_type;
	public HashMap<String, String> rule;
	private List stream_list;
	private String url;

	public List getList() {
		return list;
	}

	public int getOs_type() {
		return os_type;
	}

	public List getStream_list() {
		return stream_list;
	}

	public String getUrl() {
		return url;
	}

	public void setList(List list) {
		this.list = list;
	}

	public void setOs_type(int os_type) {
		this.os_type = os_type;
	}

	public void setStream_list(List stream_list) {
		this.stream_list = stream_list;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
