package com.letv.component.core.http.impl;

/**
 * 请求参数基类: 地址为 baseUrl + urlSuffix, requestMethod 为 8194 (GET) 或 8193 (POST)
 */
public abstract class LetvHttpBaseParameter {

	protected String baseUrl;
	protected String urlSuffix;
	protected int requestMethod;

	public LetvHttpBaseParameter(String baseUrl, String urlSuffix,
			int requestMethod) {
		this.baseUrl = baseUrl;
		this.urlSuffix = urlSuffix;
		this.requestMethod = requestMethod;
	}

	/**
	 * GET 时拼在地址后面, POST 时作为请求体
	 */
	public abstract StringBuilder buildQueryString();

	/**
	 * 原始请求体, 没有时为 null
	 */
	public byte[] toByteArray() {
		// Subclasses with a raw body override this; by default POST falls back to the query
		// string.
		return null;
	}

	/**
	 * POST 先发送它, 为 null 时发送 buildQueryString()
	 */
	public byte[] getBodyBytes() {
		return toByteArray();
	}
}
