/*
 * Callbacks that LetvSimpleAsyncTask.execute calls: background work first, then the result on the
 * main thread.
 */
package com.letv.component.core.async;

public interface LetvSimpleAsyncTaskInterface {

	/**
	 * 在线程池中执行, 返回结果
	 */
	Object doInBackground();

	/**
	 * 在主线程中处理结果
	 */
	void onPostExecute(Object result);
}
