/*
 * Runs DownloadManager.deleteJobFile for a single job on its own thread instead of the caller's
 * thread.
 */
package com.brasaren.leying.utils.download.video;

final class DownloadThread extends Thread {
	
	final DownloadManager manager;
	
	final DownloadJob job;
	
	DownloadThread(DownloadManager manager, DownloadJob job) {
		this.manager = manager;
		this.job = job;
	}
	
	@Override
	public final void run() {
		DownloadManager.deleteJobFile(manager, job);
	}

}
