/*
 * Background thread that reads used and free size through the manager and stores them on it. It
 * then posts message 2 so the manager's handler notifies listeners.
 */
package com.brasaren.leying.utils.download.video;

import android.os.Message;

final class SdCardCapacityUpdater extends Thread {
	
	final SDCardCapacityManager manager;
	
	SdCardCapacityUpdater(SDCardCapacityManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		manager.usedSize = manager.getUsedSize();
		manager.freeSize = manager.getFreeSize();
		Message msg = new Message();
		msg.what = 2; // update UI
		manager.handler.sendMessage(msg);
	}

}
