/*
 * Base for HTTP requests: a subclass builds the parameters and parses the response text, and
 * execute runs the request on the calling thread or through RequestTask. requestData checks
 * connectivity, sends through LetvHttpClient, parses the text and retries failures. onDataResponse
 * then maps the internal result code to a callback code. retryCount belongs to the instance and is
 * only increased here, so every execute on one object shares the retries.
 */
package com.letv.component.core.async;

import android.content.Context;

import com.letv.component.core.http.bean.LetvBaseBean;
import com.letv.component.core.http.bean.LetvDataHull;
import com.letv.component.core.http.exception.DataIsErrException;
import com.letv.component.core.http.exception.DataIsNullException;
import com.letv.component.core.http.exception.DataNoUpdateException;
import com.letv.component.core.http.exception.JsonCanNotParseException;
import com.letv.component.core.http.exception.ParseException;
import com.letv.component.core.http.impl.LetvHttpBaseParameter;
import com.letv.component.core.http.impl.LetvHttpClient;
import com.letv.component.utils.ApnChecker;
import com.letv.component.utils.NetWorkTypeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LetvHttpAsyncRequest {
	public abstract LetvHttpBaseParameter getRequestParams(Object... args);

	public abstract LetvBaseBean parseData(String response)
			throws DataIsErrException, DataIsNullException,
			DataNoUpdateException, JsonCanNotParseException, ParseException;

	private TaskCallBack mCallBack;
	protected Context context;

	public LetvHttpAsyncRequest(Context context, TaskCallBack callBack) {
		super();
		this.context = context;
		this.mCallBack = callBack;
	}

	/**
	 * Mapping: 259 gives 0 with the parsed bean, 258 gives 2 and 272 gives 3. Anything else, such
	 * as 263 after a parse failure, gives 1 with the hull's message.
	 */
	final void onDataResponse(LetvDataHull result) {
		if (mCallBack != null) {
			// 259: 请求成功
			if (result.errorCode == 259) {
				mCallBack.callback(0, "", result.bean);
			} else if (result.errorCode == 258) {
				mCallBack.callback(2, "", null);
			// 272: 无网络
			} else if (result.errorCode == 272) {
				mCallBack.callback(3, "", null);
			} else {
				mCallBack.callback(1, result.message, null);
			}
		}
	}

	final public void execute(Object... args) {
		if (isSync()) {
			// This runs on the calling thread, so the callback fires there too.
			onDataResponse(requestData(args));
		} else {
			new RequestTask(this).execute(args);
		}
	}

	LetvDataHull requestData(Object... args) {
		if (!NetWorkTypeUtils.isNetworkConnected(context)) {
			final LetvDataHull hull = new LetvDataHull();
			hull.errorCode = 272;
			return hull;
		}
		// This call resolves to the LetvHttpBaseParameter overload, not back to this varargs one,
		// so retries skip the connectivity check.
		return requestData(getRequestParams(args));
	}

	protected int getReadTimeOut() {
		return 10000;
	}

	protected int getConnectTimeOut() {
		return 10000;
	}

	protected int getRedirectCount() {
		return 3;
	}

	protected HashMap<String, String> getHeader() {
		return null;
	}

	protected String getCookies() {
		return null;
	}

	protected int retryCount = 0;

	protected int getTotalRetryCount() {
		return 3;
	}

	protected boolean isSupportGzip() {
		return false;
	}

	protected boolean isSync() {
		return false;
	}

	protected LetvDataHull requestData(LetvHttpBaseParameter param) {
		LetvHttpClient client = new LetvHttpClient();

		client.setMaxRedirects(getRedirectCount());

		LetvDataHull hull = client.execute(param,
				ApnChecker.getProxy(context), getConnectTimeOut(),
				getReadTimeOut(), isSupportGzip(), getHeader(), getCookies());
		// Any exception from parseData, not only the declared ones, becomes code 263.
		if (hull.responseText != null) {
			try {
				hull.bean = parseData(hull.responseText);
				hull.errorCode = 259;
			} catch (Exception e) {
				e.printStackTrace();
				// 263: 解析失败
				hull.errorCode = 263;
			}
		}
		if (hull.errorCode == 259) {
			return hull;
		}
		return retryRequest(hull, client.getResponseHeaders(), param);
	}

	protected LetvDataHull retryRequest(LetvDataHull hull,
			Map<String, List<String>> responseHeaders,
			LetvHttpBaseParameter param) {
		// Worked case: with the default total of 3, a request that fails every time is sent four
		// times, then the last failed hull is returned. Each retry recurses through requestData.
		if (retryCount < getTotalRetryCount()) {
			retryCount++;
			hull = requestData(param);
		}
		return hull;
	}
}
