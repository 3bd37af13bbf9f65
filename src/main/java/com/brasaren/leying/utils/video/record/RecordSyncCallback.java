/*
 * Completes one upload of watch records. On success, each record that was sent is marked
 * synchronized, saved back to the local record store, and the success flag in preferences is set.
 * On failure nothing local changes. In both cases the optional listener is told the attempt is
 * over.
 */
package com.brasaren.leying.utils.video.record;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;

/**
 * 回调函数
 */
final class RecordSyncCallback implements INetworkCallBack {

	final ArrayList records;
	final VideoRecordSynchronizedListener listener;

	RecordSyncCallback(ArrayList records,
			VideoRecordSynchronizedListener videoRecordSynchronizedListener) {
		this.records = records;
		this.listener = videoRecordSynchronizedListener;
	}

	@Override
	public final void onFail(HttpException e) {
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}

	@Override
	public final void onSuccess(Object response, int totalCount, int totalPage) {
		for (int i = 0; i < this.records.size(); i++) {
			// Elements are cast to VideoBean, so the list must hold only VideoBean objects.
			VideoBean videoBean = (VideoBean) records.get(i);
			videoBean.setIs_sychronized(1);
			AppContext.getVideoRecordDao().saveRecord(videoBean);
		}
		SharedPreManager.getInstance().setSynchronizedRecordSuccess(
				true);
		if (this.listener != null) {
			this.listener.onComplete();
		}
	}
}
