package com.brasaren.leying.utils.download.video;

/**
 * Receives changes from a download job.
 */
public interface DownloadJobListener {

	/**
	 * Called when the download for the given job has completed.
	 */
	void onDownloadCompleted(DownloadJob job);

	/**
	 * Called when the download for the given job has been cancelled.
	 */
	void onDownloadCancelled(DownloadJob job);

}
