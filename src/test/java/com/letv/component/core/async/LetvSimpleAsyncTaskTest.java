/*
 * Checks the asynchronous task and the thread pool. A simple task does its work off the main
 * thread and hands its result back on the main looper. A pool built from ThreadPoolOptions runs a
 * failing task a second time only when retryOnFail is set, passes over a cancelled task, and
 * refuses null options.
 */
package com.letv.component.core.async;

import static com.letv.component.core.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.app.Application;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library: no app class
public class LetvSimpleAsyncTaskTest {

	@Test
	public void taskRunsOnPoolThreadAndPostsResultToMainThread() throws Exception {
		final List<Thread> threads = new CopyOnWriteArrayList<>();
		final List<Object> results = new CopyOnWriteArrayList<>();
		new LetvSimpleAsyncTask(RuntimeEnvironment.getApplication()) {
			@Override
			public Object doInBackground() {
				threads.add(Thread.currentThread());
				return "loaded";
			}

			@Override
			public void onPostExecute(Object result) {
				threads.add(Thread.currentThread());
				results.add(result);
			}
		}.start();

		await(() -> !results.isEmpty());
		assertEquals("loaded", results.get(0));
		// The first entry comes from doInBackground, and it must not be the main looper's thread.
		assertNotSame(Looper.getMainLooper().getThread(), threads.get(0));
		// The second entry comes from onPostExecute, which must run on the main looper's thread.
		assertEquals(Looper.getMainLooper().getThread(), threads.get(1));
	}

	@Test
	public void failedTaskIsRunAgainOnlyWithRetryOnFail() throws Exception {
		for (boolean retry : new boolean[] {true, false}) {
			ThreadPoolOptions options = new ThreadPoolOptions();
			// With a single worker, tasks are taken one at a time in the order they were added.
			options.threadCount = 1;
			options.priority = Thread.NORM_PRIORITY;
			options.waitTime = 10;
			options.retryOnFail = retry;
			final List<Thread> runs = new CopyOnWriteArrayList<>();
			LetvThreadPoolFactory.create(options).addTask(new LetvBaseTaskImpl() {
				@Override
				public boolean execute() {
					runs.add(Thread.currentThread());
					// Returns false on the first run and true on the second, so retry must stop
					// after one rerun.
					return runs.size() > 1; // fails the first time only
				}
			});
			await(() -> runs.size() == (retry ? 2 : 1));
			// The pause after await gives any extra, unwanted run time to show up before the count
			// is checked.
			Thread.sleep(100);
			assertEquals(retry ? 2 : 1, runs.size());
		}
	}

	@Test
	public void cancelledTaskIsSkippedAndTheWorkerRunsTheNext() throws Exception {
		ThreadPoolOptions options = new ThreadPoolOptions();
		options.threadCount = 1;
		options.priority = Thread.NORM_PRIORITY;
		options.waitTime = 10;
		LetvBaseThreadPool pool = LetvThreadPoolFactory.create(options);
		final List<String> runs = new CopyOnWriteArrayList<>();
		LetvBaseTaskImpl cancelled = new LetvBaseTaskImpl() {
			@Override
			public boolean execute() {
				runs.add("cancelled");
				return true;
			}
		};
		cancelled.cancelled = true;
		pool.addTask(cancelled);
		// Waiting for the queue to empty means the worker has taken the cancelled task before the
		// next one is added. The list holding only "next" then proves the cancelled task's execute
		// never ran.
		await(() -> pool.taskQueue.isEmpty());
		pool.addTask(new LetvBaseTaskImpl() {
			@Override
			public boolean execute() {
				runs.add("next");
				return true;
			}
		});
		await(() -> !runs.isEmpty());
		assertEquals(List.of("next"), runs);
	}

	@Test(expected = NullPointerException.class)
	public void poolWithoutOptionsIsRefused() {
		LetvThreadPoolFactory.create(null);
	}
}
