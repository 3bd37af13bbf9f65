/*
 * Handles download job events for a DownloadService. When a job completes it broadcasts the
 * completed action, adding the video id under "vid" only when it is not blank. It then toasts the
 * display name with a completion message and marks the job finished with the service's provider.
 * If the provider then reports no downloading jobs, it cancels the timer and stops the service.
 * When a job is cancelled it removes that job's notification.
 */
package com.brasaren.leying.utils.download.video;

import android.content.Intent;

import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;

final class DownloadJobCompletionListener implements DownloadJobListener {

	final DownloadService service;
	
	DownloadJobCompletionListener(DownloadService service) {
		this.service = service;
	}
	
	@Override
	public final void onDownloadCompleted(DownloadJob downloadJob) {
		Intent intent = new Intent();
		intent.setAction("com.brasaren.leying.download.video.completed");
		
		if (!StringUtils.isBlank(downloadJob.getEntity().getVideoId())) {
			intent.putExtra("vid", downloadJob.getEntity().getVideoId());
		}
		
		service.context.sendBroadcast(intent);

		final String notificationTitle = downloadJob.getEntity().getDisplayName();
		ToastUtils.showToast(service, notificationTitle + " 已下载完成");
		
		service.provider.markFinished(downloadJob);
		// Stop the service if there were not any jobs
		if (service.provider.getDownloadingJobs().size() == 0) {
			if (service.timer != null) {
				service.timer.cancel();
			}
			service.stopSelf();
		}
	}

	@Override
	public final void onDownloadCancelled(DownloadJob job) {
		// 删除通知
		if (null != job) {
			// Notifications are cancelled by id, and the id used here is the job's file size cast
			// to int.
			service.notificationManager.cancel((int) job.getFileSize());
		}
	}

}
