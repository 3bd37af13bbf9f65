/*
 * Gson type token for SearchResultBean, which SearchVideoCallback uses to parse its results
 * object.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.model.bean.SearchResultBean;
import com.google.gson.reflect.TypeToken;

final class SearchVideoResultToken extends TypeToken<SearchResultBean> {
	final SearchVideoCallback parent;
	/* package */SearchVideoResultToken(SearchVideoCallback parent) {
		this.parent = parent;
	}
}
