package com.letv.component.core.async;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class LetvSimpleAsyncTask extends LetvBaseTaskImpl
		implements LetvSimpleAsyncTaskInterface {

	private Handler handler;
	private boolean running = true;
	protected Context context;

	public LetvSimpleAsyncTask(Context context) {
		this.context = context;
		handler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Runs doInBackground on the pool thread and posts onPostExecute to the UI thread, unless
	 * the task was cancelled meanwhile.
	 */
	@Override
	public final boolean execute() {
		final Object result = doInBackground();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!cancelled) {
					onPostExecute(result);
				}
			}
		});
		return true;
	}

}
