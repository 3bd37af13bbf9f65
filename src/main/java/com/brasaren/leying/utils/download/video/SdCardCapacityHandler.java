/*
 * Runs on the looper given at construction and drives the capacity update cycle. Message 1 starts
 * a worker thread to measure space. Message 2 computes the used ratio and passes total, free and
 * ratio to every listener.
 */
package com.brasaren.leying.utils.download.video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brasaren.leying.utils.interfaces.ISDCardCapacityChangedListener;

final class SdCardCapacityHandler extends Handler {
	
	final SDCardCapacityManager manager;

	public SdCardCapacityHandler(SDCardCapacityManager manager, Looper looper) {
		super(looper);
		this.manager = manager;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			new SdCardCapacityUpdater(manager).start();
			break;
		case 2:
			// The used ratio is used/(used+free); 30 used and 70 free gives 0.3. A zero total
			// leaves it at 0.
			double usedRatio = 0.0;
			if (manager.usedSize + manager.freeSize > 0) {
				usedRatio = manager.usedSize / (manager.usedSize + manager.freeSize);
				if (usedRatio == 0.0 && manager.freeSize == 0) {
					usedRatio = 1.0;
				}
			}
			if (manager.listeners != null && manager.listeners.size() > 0) {
				for (ISDCardCapacityChangedListener listener : manager.listeners) {
					// The first argument is the total, used plus free, not the used size.
					listener.onCapacityChanged(manager.usedSize + manager.freeSize, manager.freeSize, usedRatio);
				}
			}
			break;
		default:
			break;
		}
	}

}
