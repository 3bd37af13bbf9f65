/*
 * Builds a URL-encoded key=value query string from a Bundle, with a leading "?" only for GET (code
 * 8194).
 */
package com.letv.component.core.http.impl;

import android.os.Bundle;

import java.net.URLEncoder;

/**
 * 请求参数
 * 
 */
public class LetvHttpParameter extends LetvHttpBaseParameter {

	public Bundle extras;

	public LetvHttpParameter(String url, String urlSuffix, Bundle extras,
			int method) {
		super(url,urlSuffix, method);
		this.extras = extras;
	}

	/**
	 * 运行时Http的请求串
	 */
	@Override
	public StringBuilder buildQueryString() {

		StringBuilder buffer = new StringBuilder();
		// A null extras yields an empty builder.
		if (extras != null) {
			boolean isFirst = true;
			for (String key : extras.keySet()) {
				if (isFirst) {
					// 8194: GET 请求
					if (this.requestMethod == 8194) {
						buffer.append("?");
					}
					isFirst = false;
				} else {
					buffer.append("&");
				}

				String value = extras.getString(key);
				if (value != null) {
					// The one-argument URLEncoder.encode uses the platform default charset; keys
					// are appended unencoded.
					buffer.append(key + "=" + URLEncoder.encode(value));
				} else {
					buffer.append(key + "=");
				}
			}
		}
		return buffer;
	}
}
