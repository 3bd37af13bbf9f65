/*
 * When record synchronization completes, reloads from the server with refresh set if a network is
 * available and listMode is not 0; in every other case it reloads the local records.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.video.record.VideoRecordSynchronizedListener;

/**
 * 记录同步回调类
 * 
 * 
 */
final class RecordSyncListener implements VideoRecordSynchronizedListener {
	final VideoRecordFragment fragment;

	/* package */RecordSyncListener(VideoRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		if (NetworkUtils.isNetworkAvailable(fragment.getActivity())
				&& fragment.listMode != 0) {
			// 请求服务器上的历史记录列表
			fragment.requestRecords(true);
		} else {
			fragment.reloadLocalRecords();
		}
	}
}
