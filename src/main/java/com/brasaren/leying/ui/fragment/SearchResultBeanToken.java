package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.model.bean.SearchResultBean;
import com.google.gson.reflect.TypeToken;

/**
 * Carries the SearchResultBean type for Gson; the parent field is stored but not read here.
 */
final class SearchResultBeanToken extends TypeToken<SearchResultBean> {
	final SearchMovieCallback parent;

	/* package */SearchResultBeanToken(SearchMovieCallback parent) {
		this.parent = parent;
	}
}
