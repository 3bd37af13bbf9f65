/*
 * After the server removes a video from a list, this drops that video from the adapter's data,
 * redraws, and asks the refresh listener to refresh. On failure nothing changes and no message is
 * shown.
 */
package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

// 删除乐影单视频回调
final class LeyingdanRemoveCallback implements INetworkCallBack {

	final LeyingdanDetailAdapter adapter;
	final LeyingdanVideoBean bean;

	LeyingdanRemoveCallback(LeyingdanDetailAdapter leyingdanDetailAdapter,
			LeyingdanVideoBean video) {
		adapter = leyingdanDetailAdapter;
		bean = video;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		adapter.videos.remove(this.bean);
		adapter.notifyDataSetChanged();
		adapter.refreshListener.refresh();
	}

	@Override
	public final void onFail(HttpException e) {
	}
}
