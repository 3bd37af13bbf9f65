/*
 * Turns a request parameter object into one HTTP call and wraps the outcome in a LetvDataHull.
 * execute is the entry point: it checks the parameter, picks GET or POST by the requestMethod
 * code, and hands off to requestGet or requestPost. Those call the inherited get and post. An
 * IOException becomes error code 258 rather than a thrown error, so callers always get a non-null
 * hull and must check errorCode and responseText.
 */
package com.letv.component.core.http.impl;

import com.letv.component.core.http.LetvHttpHandler;
import com.letv.component.core.http.LetvHttpLog;
import com.letv.component.core.http.bean.LetvDataHull;

import java.io.IOException;
import java.net.Proxy;
import java.util.HashMap;

/**
 * 模拟一个Http客户机
 * 
 */
public class LetvHttpClient extends LetvHttpHandler {

	private LetvDataHull requestGet(LetvHttpBaseParameter requestParameter,
			Proxy proxy, int connTimeout, int readTimeout, boolean bNeedGzip,
			HashMap<String, String> headers, String cookie) {

		LetvDataHull dataHull = new LetvDataHull();
		try {
			// readTimeout is passed before connTimeout, the reverse of this method's own parameter
			// order.
			dataHull.responseText = get(requestParameter.baseUrl
					+ requestParameter.urlSuffix
					+ requestParameter.buildQueryString().toString(), proxy,
					readTimeout, connTimeout, bNeedGzip, headers, cookie);
		} catch (IOException e) {
			// On IOException, responseText stays null, so errorCode 258 is the only sign of
			// failure; other exceptions are not caught here.
			e.printStackTrace();
			// 258: 连接失败
			dataHull.errorCode = 258;
			LetvHttpLog.logError("connected is fail");
		}

		return dataHull;
	}

	private LetvDataHull requestPost(LetvHttpBaseParameter requestParameter,
			Proxy proxy, int connTimeout, int readTimeout, boolean bNeedGzip,
			HashMap<String, String> headers, String cookie) {
		LetvDataHull dataHull = new LetvDataHull();
		try {
			// For POST, the URL has no query part; the query string goes as a separate argument,
			// and the parameter object itself is passed too.
			dataHull.responseText = post(requestParameter.baseUrl
					+ requestParameter.urlSuffix,
					requestParameter.buildQueryString().toString(), proxy,
					readTimeout, connTimeout, bNeedGzip, headers, cookie,
					requestParameter);
		} catch (IOException e) {
			e.printStackTrace();
			// 258: 连接失败
			dataHull.errorCode = 258;
			LetvHttpLog.logError("connected is fail");

		}

		return dataHull;
	}

	/**
	 * Always returns a hull: 260 for a null parameter, 261 for a method code other than 8194 or
	 * 8193, or the hull from the GET or POST helper.
	 */
	public final LetvDataHull execute(LetvHttpBaseParameter requestParameter,
			Proxy proxy, int connTimeout, int readTimeout, boolean bNeedGzip,
			HashMap<String, String> headers, String cookie) {
		LetvDataHull dataHull = null;
		// The null check must come first, because each later branch reads
		// requestParameter.requestMethod.
		if (requestParameter == null) {
			dataHull = new LetvDataHull();
			// 260: 参数错误
			dataHull.errorCode = 260;
			LetvHttpLog.logError("Parameter is null");
		} else if (8194 == requestParameter.requestMethod) {
			// 8194: GET 请求
			dataHull = requestGet(requestParameter, proxy, connTimeout,
					readTimeout, bNeedGzip, headers, cookie);
		} else if (8193 == requestParameter.requestMethod) {
			// 8193: POST 请求
			dataHull = requestPost(requestParameter, proxy, connTimeout,
					readTimeout, bNeedGzip, headers, cookie);
		} else {
			dataHull = new LetvDataHull();
			// 261: 请求方式错误
			dataHull.errorCode = 261;
			LetvHttpLog.logError("RequestMethod is error");
		}
		return dataHull;
	}

}
