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

}
