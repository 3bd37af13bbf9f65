/*
 * Callbacks DownloadManager invokes on each registered observer for progress and state changes.
 */
package com.brasaren.leying.utils.download.video;

public interface DownloadObserver {
	void onProgressUpdated();
	void onStateChanged();
}
