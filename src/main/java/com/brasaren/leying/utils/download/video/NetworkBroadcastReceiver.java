/*
 * Starts or stops jobs in the app's DownloadManager in response to connectivity and storage
 * broadcasts. On network type 2 it starts pending jobs and syncs play records unless the last sync
 * succeeded. A no-space broadcast, or a card that is removed, ejected or badly removed, stops
 * every running job (status 2) with status 0. The card cases also set exception type 4 on those
 * jobs. Status 0 is also the status startPendingJobs looks for, so stopped jobs can be restarted
 * by a later network change.
 */
package com.brasaren.leying.utils.download.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.video.record.VideoRecordSynchronized;

import java.util.List;

public class NetworkBroadcastReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A null context or intent, or an empty action below, ends handling without touching any
		// job.
		if ((context == null) || (intent == null)) {
			return;
		}
		
		String action = intent.getAction();
		
		if (TextUtils.isEmpty(action)) {
			return;
		}
		
		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			//网络状态发生改变
			if (NetworkUtils.isNetworkAvailable(context)) {
				//网络已经连接
				if (NetworkUtils.getNetworkType(context) == 2) {
					//wifi连接时下载任务
					startPendingJobs();
					
					//wifi同步记录
					if (!SharedPreManager.isSynchronizedRecordSuccess()) {
						VideoRecordSynchronized.syncAllRecords(context, null);
					}
				} else if (NetworkUtils.getNetworkType(context) == 1) {
					
					// On type 1 jobs start only when the isNotWifi preference allows it; otherwise
					// running jobs (status 2) are stopped with status 0.
					if (SharedPreManager.isNotWifi()) {
						startPendingJobs();
					} else {
						List<DownloadJob> jobs =  AppContext.getDownloadManager().getDownloadingJobs();
						
						for (DownloadJob job : jobs) {
							if (job != null && job.getStatus() == 2) {
								job.cancelWithStatus(0);
							}
						}
					}

				}
			}
		} else if ("com.brasaren.leying.SDCARD_NO_SPACE".equals(action)) {
			//SDCard已满
			List<DownloadJob> pendingJobs = AppContext.getDownloadManager().getDownloadingJobs();
			for (DownloadJob job : pendingJobs) {
				if (job != null && job.getStatus() == 2) {
					job.cancelWithStatus(0);
				}
			}
			
		} else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)) {
			//SD卡已安装
			List<DownloadJob> pendingJobs = AppContext.getDownloadManager().getDownloadingJobs();
			for (DownloadJob job : pendingJobs) {
			}
			
		} else if (Intent.ACTION_MEDIA_REMOVED.equals(action)
				|| Intent.ACTION_MEDIA_EJECT.equals(action)
				|| Intent.ACTION_MEDIA_BAD_REMOVAL.equals(action)) {
			//SD卡被卸载
			List<DownloadJob> pendingJobs = AppContext.getDownloadManager().getDownloadingJobs();
			for (DownloadJob job : pendingJobs) {
				if (job != null && job.getStatus() == 2) {
					// Type 4 is set before cancelling so that startPendingJobs skips this job
					// later.
					job.setExceptionType(4);
					job.cancelWithStatus(0);
				}
			}
		}
	}
	
	/**
	 * 启动待处理任务
	 */
	private static void startPendingJobs() {
		List<DownloadJob> jobs = AppContext.getDownloadManager().getDownloadingJobs();
		
		for (DownloadJob job : jobs) {
			// Only jobs with status 0 restart. Jobs stopped for a path problem (2) or an
			// unavailable card (4) are skipped, so a network change does not undo a card removal.
			if (job != null && job.getStatus() == 0) {
				if (job.getExceptionType() != 4
						&& job.getExceptionType() != 2) {
					job.start();
				}
			}
		}
	}

}
