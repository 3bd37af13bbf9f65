/*
 * Handles the server's answer to a batch delete of watch records. On success it removes the
 * selected rows locally through the adapter; on failure it shows the error message and leaves the
 * selection as it was.
 */
package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class VideoRecordDeleteCallback implements INetworkCallBack {
	final VideoRecordAdapter adapter;

	VideoRecordDeleteCallback(VideoRecordAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		adapter.removeSelectedLocally();
	}

	@Override
	public final void onFail(HttpException e) {
		ToastUtils.showToast(adapter.context, e.getMessage());
	}

}
