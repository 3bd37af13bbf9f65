/*
 * Tracks one video download: its byte counts, progress, speed text and a status code. The codes
 * are 2 after a task starts, 4 while waiting, 3 paused, 1 finished and 0 after an error that is
 * not retried. start launches a DownloadTask only while the shared DownloadManager.runningCount is
 * below the limit, and pause, cancelWithStatus, onFinished and handleError give that slot back.
 * Status changes are copied into the entity and persisted via manager.updateStatus, while progress
 * reaches observers via notifyProgressUpdated.
 */
package com.brasaren.leying.utils.download.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.SDCardUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.SysUtils;

import java.text.DecimalFormat;

public class DownloadJob {

	private String speedText;
	private Context context;
	private DownloadEntity entity;
	private String path;
	private long downloadedBytes;
	private long totalBytes;
	/**
	 * Replaced by the entity's status in the constructor.
	 */
	private int status = 5;
	private int exceptionType;
	private DownloadJobListener listener;
	private DownloadManager manager;
	private DownloadTask task;
	private int index;
	private int progress;
	private long fileSize;

	/**
	 * Start of the current speed window; at 0 the first update call always fires.
	 */
	private long lastUpdateTime = 0;
	/**
	 * Byte count at the start of the speed window, seeded with the bytes already on disk.
	 */
	private long lastReportedBytes = 0;
	private boolean pendingReset = true;

	public final long getDownloadedBytes() {
		return downloadedBytes;
	}

	/**
	 * Keeps progress as a whole percentage and notifies observers only when it changes. 500 of
	 * 2000 bytes gives 25, and a file size of 0 gives 0. Set the file size first, or the old size
	 * is used.
	 */
	public final void setDownloadedBytes(long downloadedBytes) {
		this.downloadedBytes = downloadedBytes;
		int old = progress;
		if (fileSize == 0) {
			progress = 0;
		} else {
			progress = (int) ((downloadedBytes * 100) / fileSize);
		}
		if (progress != old) {
			if (manager != null) {
				manager.notifyProgressUpdated();
			}
		}
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Needs the task that only start creates.
	 */
	public final boolean isTaskCancelled() {
		return task.isCancelled();
	}

	public final String getDownloadPath() {
		return path;
	}

	public final String getSavePath() {
		return path;
	}

	public final void setExceptionType(int exceptionType) {
		this.exceptionType = exceptionType;
	}
	
	public final int getExceptionType() {
		return exceptionType;
	}

	public final void setListener(DownloadJobListener listener) {
		this.listener = listener;
	}

	public final void setManager(DownloadManager manager) {
		this.manager = manager;
	}

	public final DownloadEntity getEntity() {
		return entity;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public final long getFileSize() {
		return fileSize;
	}

	public DownloadHandler handler;
	private DecimalFormat speedFormat;
	private int retryCount;
	private int recentRetryCount;

	/**
	 * The manager comes from the application-wide instance.
	 */
	public DownloadJob(Context context, DownloadEntity entity, String path) {
		super();
		this.context = context;
		this.entity = entity;
		this.path = path;
		this.downloadedBytes = DownloadFileHelper.getSavedFileLength(context, entity, path);
		this.fileSize = entity.getFileSize();
		this.lastReportedBytes = this.downloadedBytes;
		this.progress = computeProgress();

		this.status = entity.getStatus();
		this.manager = AppContext.getDownloadManager();

		// One to two fraction digits, so 2 prints "2.0" and 1.234 prints "1.23".
		this.speedFormat = new DecimalFormat();
		speedFormat.setMinimumFractionDigits(1);
		speedFormat.setMaximumFractionDigits(2);
	}

	public final void addBytes(long bytes) {
		this.totalBytes += bytes;
	}

	/**
	 * Fires at most once per window of 2000 ms or more, since elapsed time is cut to whole
	 * seconds. updateSpeedFromTotal shares lastReportedBytes, so a job should use only one of the
	 * two.
	 */
	public final void updateSpeedFromDownloaded() {
		long now = System.currentTimeMillis();
		if ((now - this.lastUpdateTime) / 1000 >= 2) {
			this.lastUpdateTime = now;
			final long sizePerFewSeconds = this.downloadedBytes - this.lastReportedBytes;
			this.speedText = formatSpeed(sizePerFewSeconds);
			this.lastReportedBytes = this.downloadedBytes;
			this.manager.notifyProgressUpdated();
		}
	}

	public final void updateSpeedFromTotal() {
		long now = System.currentTimeMillis();
		if ((now - this.lastUpdateTime) / 1000 >= 2) {
			this.lastUpdateTime = now;
			final long sizePerFewSeconds = this.totalBytes - this.lastReportedBytes;
			this.speedText = formatSpeed(sizePerFewSeconds);
			this.lastReportedBytes = this.totalBytes;
			this.manager.notifyProgressUpdated();
		}
	}

	public final String getSpeedText() {
		if (TextUtils.isEmpty(this.speedText)) {
			this.speedText = "0KB/s";
		}
		return speedText;
	}

	/**
	 * Turns bytes into KB, divides by 1.5 and truncates. Below 1024 it prints whole KB, otherwise
	 * MB or GB. For example, 3,145,728 bytes becomes 3072 KB, then 2048, giving "2.0MB/s". A
	 * negative delta prints "0KB/s".
	 */
	private String formatSpeed(long speed) {
		int num = (int) (speed / 1024 / 1.5);
		if (num < 0) {
			num = 0;
		}

		double result = num / 1024.0;
		String suffix;
		if (result < 1) {
			return num + "KB/s";
		} else if (result >= 1024) {
			suffix = "GB/s";
			result /= 1024.0;
		} else {
			suffix = "MB/s";
		}
		return this.speedFormat.format(result) + suffix;
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		this.progress = progress;
	}

	public final int computeProgress() {
		if (fileSize == 0) {
			return 0;
		}
		return (int) ((this.downloadedBytes * 100) / fileSize);
	}

	@SuppressLint("NewApi")
	public final void start() {
		int maxSimTasks = DownloadManager.getMaxConcurrentDownloads();
		exceptionType = 0;
		// The lock is on the class, shared by every job, so the limit check and the runningCount
		// increment happen as one step.
		synchronized (DownloadJob.class) {
			if (manager.runningCount < maxSimTasks) {
				int type = NetworkUtils.getNetworkType(context);
				// On network type 1, unless the not-wifi preference is on, the job is parked with
				// status 4 and no task is started or counted.
				if (type == 1 && !SharedPreManager.getInstance().isNotWifi()) {
					status = 4;
					entity.setDownloadedLength(downloadedBytes);
					entity.setFileSize(fileSize);
					manager.updateStatus(entity, status);
					return;
				} else {
					task = new DownloadTask(context, this);
					if (SysUtils.getSdkVersion() >= Build.VERSION_CODES.HONEYCOMB) {
						task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						// Run task in another thread.
						task.execute();
					}

					// Counted only after the task launches; every path that ends the task must
					// decrement it again.
					manager.runningCount++;
					status = 2;
				}
			} else {
				// At the limit the job waits with status 4, which startQueuedJobs picks up later.
				status = 4;
			}
			entity.setDownloadedLength(downloadedBytes);
			entity.setFileSize(fileSize);
			manager.updateStatus(entity, status);
		}
	}

	/**
	 * The slot is freed before startQueuedJobs so a waiting job can take it; the method returns
	 * AsyncTask.cancel's result.
	 */
	public final boolean pause() {
		status = 3;
		recentRetryCount = 0;
		manager.runningCount--;
		
		manager.startQueuedJobs();
		
		entity.setDownloadedLength(downloadedBytes);
		entity.setFileSize(fileSize);

		manager.updateStatus(entity, 3);

		return task.cancel(true);
	}

	/**
	 * Frees the slot and cancels without persisting or starting queued jobs; the caller owns those
	 * steps.
	 */
	public final boolean cancelWithStatus(int newStatus) {
		status = newStatus;
		manager.runningCount--;
		return task.cancel(true);
	}
	
	/**
	 * Persists status 3 without touching runningCount or the task.
	 */
	public final void markPaused() {
		status = 3;
		entity.setDownloadedLength(downloadedBytes);
		entity.setFileSize(fileSize);
		manager.updateStatus(entity, 3);
	}

	/**
	 * The cancelled callback fires first to refresh the UI. Completion is reported only if the
	 * task was not cancelled, to the listener or else the provider, and the slot is released
	 * either way.
	 */
	public final void onFinished() {
		status = 1;
		notifyListenerCancelled(); // 把UI更新
		if (!task.isCancelled()) {
			if (listener != null) {
				listener.onDownloadCompleted(this);
			} else {
				manager.getProvider().markFinished(this);
			}
			progress = 100;
		}
		manager.runningCount--;
		
		manager.startQueuedJobs();
	}
	
	public final boolean isStorageAvailable() {
		if(!StringUtils.isBlank(path)){
			// A blank path counts as no space.
			String root = path.contains("/" + SDCardUtils.getDownloadFolderName(context)) ? path.substring(0,path.indexOf("/"+ SDCardUtils.getDownloadFolderName(context))) : path;
			return SDCardUtils.hasEnoughSpace(root);
		}
		return false;
	}

	/**
	 * The slot is released first because a retry calls start, which takes it again.
	 */
	public final void handleError() {
		manager.runningCount--;
		boolean shouldRetry = false;
		// Only exception types 0 and 1 are retried. On network type 2 there are at most three
		// retries (retryCount 0, 1, 2). On type 1 retries go on, with no count limit, while
		// not-wifi mode is on.
		if (exceptionType == 0
				|| exceptionType == 1) {
			int netType = NetworkUtils.getNetworkType(context);
			switch (netType) {
			case 1:
				shouldRetry = DownloadManager.isNotWifiMode();
				break;
			case 2:
				shouldRetry = retryCount < 3;
				break;
			default:
				shouldRetry = false;
				break;
			}
		}

		if (shouldRetry) {
			retryCount++;
			recentRetryCount++;
			start();
		} else {
			// Status 0 lets startQueuedJobs restart the job later unless its exception type is 2
			// or 4.
			retryCount = 0;
			recentRetryCount = 0;
			pendingReset = true;
			status = 0;
			notifyListenerCancelled();
			entity.setDownloadUrl(""); // 清空下载地址
			// Without a network the type is 5 and status stays 0. Otherwise, off network type 1 or
			// in not-wifi mode, the job is paused with type 6, persisted and its task cancelled.
			if (!NetworkUtils.isNetworkAvailable(context)) {
				exceptionType = 5;
			} else if (NetworkUtils.getNetworkType(context) != 1 || DownloadManager.isNotWifiMode()) {
				// 暂停任务并补充其它排队任务
				exceptionType = 6;
				status = 3;
				recentRetryCount = 0;
				manager.startQueuedJobs();
				entity.setDownloadedLength(downloadedBytes);
				entity.setFileSize(fileSize);
				manager.updateStatus(entity, 3);
				task.cancel(true);
			}
			manager.notifyProgressUpdated();
		}
	}

	public final void notifyListenerCancelled() {
		if (listener != null) {
			listener.onDownloadCancelled(this);
		}
	}

	public final void saveToProvider() {
		manager.getProvider().saveJob(this);
	}

}
