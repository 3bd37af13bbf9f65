package com.brasaren.leying.model.bean;

/**
 * Paging part ("meta") of a list response: next is the link of the following page, empty on the
 * last page.
 */
public class MetaBean implements BaseBean {
	private String next;

	/**
	 * This is null until set; an empty string means there is no further page to load.
	 */
	public String getNext() {
		return next;
	}
}
