/*
 * Abstract pool task that keeps a Handler bound to the main looper.
 */
package com.letv.component.core.async;

import android.os.Handler;
import android.os.Looper;

public abstract class LetvAsyncTask<Progress, Result> extends LetvBaseTaskImpl {
	private Handler mainHandler;

	public LetvAsyncTask() {
		mainHandler = new Handler(Looper.getMainLooper());
	}

}
