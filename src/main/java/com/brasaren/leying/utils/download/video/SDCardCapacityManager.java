/*
 * Process-wide singleton that measures used and free space for the default download folder and
 * reports both to registered listeners. An update runs in three steps. scheduleUpdate or
 * requestUpdate posts message 1 to a handler on the main looper, and the handler starts a
 * background thread that fills usedSize and freeSize. That thread posts message 2 back, so
 * listeners are called on the main thread.
 */
package com.brasaren.leying.utils.download.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brasaren.leying.utils.SDCardUtils;
import com.brasaren.leying.utils.interfaces.ISDCardCapacityChangedListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SDCardCapacityManager {
	private Context context;
	private DecimalFormat sizeFormat;
	private static SDCardCapacityManager instance;
	List<ISDCardCapacityChangedListener> listeners;
	Handler handler;
	double usedSize;
	double freeSize;

	private SDCardCapacityManager(Context context) {
		this.context = context;
		// Prints at most one fraction digit, so 2.46 prints as 2.5 and 3.0 prints as 3.
		sizeFormat = new DecimalFormat();
		sizeFormat.setMinimumFractionDigits(0);
		sizeFormat.setMaximumFractionDigits(1);

		if (listeners == null) {
			listeners = new ArrayList<ISDCardCapacityChangedListener>();
		}
		if (null == handler) {
			handler = new SdCardCapacityHandler(this, context.getMainLooper());
		}
	}

	/**
	 * Synchronized so that concurrent first calls create a single instance; later calls ignore the
	 * context they pass.
	 */
	public static synchronized SDCardCapacityManager getInstance(Context context) {
		if (null == instance) {
			instance = new SDCardCapacityManager(context);
		}
		return instance;
	}

	public final DecimalFormat getSizeFormat() {
		return this.sizeFormat;
	}

	public final void addListener(ISDCardCapacityChangedListener listener) {
		if (listeners != null && listener != null) {
			listeners.add(listener);
		}
	}

	public final double getFreeSize() {
		// Measures the download folder path with "/" plus the storage name removed; getUsedSize
		// below uses the same path.
		return SDCardUtils.getAvailableSize(DownloadFileHelper.getDefaultDownloadFolder(context).replace("/" + SDCardUtils.getStorageName(context), ""));
	}

	public final void removeListener(ISDCardCapacityChangedListener listener) {
		if (listeners != null && listener != null) {
			listeners.remove(listener);
		}
	}

	public final double getUsedSize() {
		return SDCardUtils.getUsedSize(DownloadFileHelper.getDefaultDownloadFolder(context).replace("/" + SDCardUtils.getStorageName(context), ""));
	}

	public final void scheduleUpdate() {
		Message msg = new Message();
		msg.what = 1; // calculate size
		// sendMessageDelayed will put to Message Queue after time. Message
		// queue will priority the earliest Message.
		handler.sendMessageDelayed(msg, 500);
	}

	public final void requestUpdate() {
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
	}
}
