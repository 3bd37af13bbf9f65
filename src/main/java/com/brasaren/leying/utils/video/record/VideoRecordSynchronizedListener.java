package com.brasaren.leying.utils.video.record;

/**
 * Notified when a record synchronization attempt finishes.
 */
public interface VideoRecordSynchronizedListener {
	/**
	 * Called after success, failure, or when nothing needed uploading.
	 */
	public void onComplete();
}
