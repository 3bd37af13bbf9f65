/*
 * AsyncTask bridge: requestData runs on a background thread, and the resulting hull goes to
 * onDataResponse on the main thread.
 */
package com.letv.component.core.async;

import android.os.AsyncTask;

import com.letv.component.core.http.bean.LetvDataHull;

final class RequestTask extends AsyncTask {

	final LetvHttpAsyncRequest request;

	RequestTask(LetvHttpAsyncRequest request) {
		this.request = request;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// params are the args that LetvHttpAsyncRequest.execute passed in.
		return request.requestData(params);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		final LetvDataHull hull = (LetvDataHull) result;
		super.onPostExecute(hull);
		request.onDataResponse(hull);
	}

}
