/*
 * Builds a path-style URL tail for GET requests: each name/value pair becomes "/name/value",
 * followed by a fixed suffix. Pairs with an empty name or value are skipped.
 */
package com.letv.component.core.http.impl;

import android.text.TextUtils;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class LetvHttpStaticParameter extends LetvHttpBaseParameter {
	public ArrayList<BasicNameValuePair> pairs;

	private String suffix;

	/**
	 * The first two arguments go to the base class as url and urlSuffix, and the third becomes the
	 * trailing suffix.
	 */
	public LetvHttpStaticParameter(String urlBeforeKeyValue, String urlAfterKeyValue, String urlSuffix) {
		// 8194: GET 请求
		super(urlBeforeKeyValue, urlAfterKeyValue, 8194);
		suffix=urlSuffix;
		pairs=null;
	}

	/**
	 * 运行时Http的请求串
	 */
	@Override
	public final StringBuilder buildQueryString() {
		StringBuilder buffer = new StringBuilder();
		// With no pairs, the empty string is returned and even the suffix is left out.
		if (pairs == null || pairs.isEmpty()) {
			return buffer;
		}
		for (BasicNameValuePair pair : pairs) {
			if(TextUtils.isEmpty(pair.getName())||TextUtils.isEmpty(pair.getValue())){
				continue;
			}
			buffer.append("/");
			buffer.append(pair.getName());
			buffer.append("/");
			buffer.append(pair.getValue());
		}
		// For example, pairs (id,12), (p,"") and suffix ".json" give "/id/12.json".
		buffer.append(suffix);

		return buffer;
	}

}
