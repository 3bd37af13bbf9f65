/*
 * Coordinates video downloads. It holds the runningCount that DownloadJob adjusts, fills free
 * slots from the provider's job list in startQueuedJobs, forwards status writes and lookups to the
 * DownloadProvider it creates, and passes progress and state changes to registered observers. New
 * entities go to DownloadService by Intent instead of being started here.
 */
package com.brasaren.leying.utils.download.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.model.storage.SharedPreManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages video download jobs and notifies registered observers.
 */
public class DownloadManager {

	Context context;

	private ArrayList<DownloadObserver> observers;
	private DownloadProvider provider;
	/**
	 * Changed directly by DownloadJob and compared against getMaxConcurrentDownloads.
	 */
	public int runningCount = 0; // 下载中的任务个数，不代表总数
	/**
	 * flushPendingEntities sends each through addEntity and then drops the list, so a second flush
	 * does nothing.
	 */
	public ArrayList<DownloadEntity> pendingEntities;

	public final void flushPendingEntities() {
		if (pendingEntities != null) {
			for (DownloadEntity entity : pendingEntities) {
				addEntity(entity);
			}
			pendingEntities = null;
		}
	}

	public final synchronized void registerObserver(DownloadObserver p) {
		observers.add(p);
	}

	public final synchronized void unregisterObserver(DownloadObserver p) {
		observers.remove(p);
	}
	
	/**
	 * The display name is sanitized in place before the entity travels as an Intent extra to the
	 * service.
	 */
	public final void addEntity(DownloadEntity newEntity) {
		newEntity.setDisplayName(DownloadFileHelper.sanitizeFileName(newEntity));
		Intent intent=new Intent(context,DownloadService.class);
		intent.setAction("add_to_download");
		intent.putExtra("download_entity", newEntity);
		context.startService(intent);
	}

	/**
	 * Synchronized with register and unregister so the list is not changed while being walked.
	 */
	public final synchronized void notifyProgressUpdated() {
		for (DownloadObserver p : this.observers) {
			p.onProgressUpdated();
		}
	}

	public final synchronized void notifyStateChanged() {
		for (DownloadObserver p : this.observers) {
			p.onStateChanged();
		}
	}

	public final void updateStatus(DownloadEntity entity, int status) {
		provider.updateEntityStatus(entity, status);
	}

	public final void updateStatusByVid(String vid, int status) {
		provider.updateStatusByVid(vid, status);
	}

	public final boolean hasVid(String vid) {
		return provider.existsByVid(vid);
	}

	public static int getMaxConcurrentDownloads() {
		return SharedPreManager.getInstance().getInt("download_num_same_time");
	}

	public static boolean isNotWifiMode() {
		return SharedPreManager.getInstance().isNotWifi();
	}

	public final List<DownloadJob> getDownloadingJobs() {
		return provider.getDownloadingJobs();
	}

	public final VideoBean getVideoBean(String vid) {
		return provider.getVideoBean(vid);
	}

	/**
	 * The row is removed and listeners told before the DownloadThread starts, which happens only
	 * when the entity has a video id.
	 */
	public final void removeJobAndNotify(DownloadJob downloadJob) {
		provider.removeJob(downloadJob);

		downloadJob.notifyListenerCancelled();

		if (downloadJob.getEntity().getVideoId() != null) {
			DownloadThread deleteThread = new DownloadThread(this, downloadJob);
			deleteThread.start();
		}
	}

	// 删除任务对应的本地文件
	static void deleteJobFile(DownloadManager manager, DownloadJob job) {
		// Uses the entity's saved folder, or the default folder when none was saved. A missing
		// file is skipped, and errors are only printed.
		DownloadEntity entity = job.getEntity();
		String savedPath = null;
		if (entity != null) {
			savedPath = entity.getPath();
		}
		String filePath = !TextUtils.isEmpty(savedPath) ? DownloadFileHelper.buildFilePath(manager.context, entity, savedPath)
				: DownloadFileHelper.buildFilePath(manager.context, entity, DownloadFileHelper.getDefaultDownloadFolder(manager.context));
		try {
			File file = new File(filePath);
			if (file.exists()) {
				FileManager.deleteFile(file);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks the manager, then the job list. Jobs with status 4 or 0 start unless their exception
	 * type is 4 or 2, and the loop stops once runningCount reaches the limit. So a limit of 2 with
	 * one job running starts at most one more.
	 */
	public final synchronized void startQueuedJobs() {
		List<DownloadJob> foundJobs = this.provider.getDownloadingJobs();
		synchronized (foundJobs) {
			int limit = getMaxConcurrentDownloads();

			if (this.runningCount < limit) {
				for (DownloadJob job : foundJobs) {
					if ((job.getStatus() == 4 || job.getStatus() == 0)
							&& job.getExceptionType() != 4
							&& job.getExceptionType() != 2) {
						job.start();
					}
					if (this.runningCount >= limit) {
						break;
					}
				}
			}
		}
	}

	public final DownloadProvider getProvider() {
		return provider;
	}

	/**
	 * The provider is created with this manager.
	 */
	public DownloadManager(Context context) {
		this.context = context;
		this.observers = new ArrayList<DownloadObserver>();
		this.provider = new DownloadProvider(this.context, this);
	}
}
