/*
 * Loop each pool thread runs: wait on the shared queue, take a task and skip it if cancelled. A
 * task that is run stays listed in runningTasks while it executes. It is requeued when execute
 * returns false and retryOnFail is set.
 */
package com.letv.component.core.async;

final class PoolWorker implements Runnable {

	public boolean running;
	public boolean idle;
	final LetvBaseThreadPool pool;
	private LetvBaseTask currentTask;

	PoolWorker(LetvBaseThreadPool pool) {
		this.pool = pool;
		this.running = false;
		this.currentTask = null;
		idle = true;
	}

	@Override
	public final void run() {
		this.running = true;
		while (this.running) {

			synchronized (pool.taskQueue) {
				// Timed waits recheck the queue every waitTime ms, and a set shutdown flag keeps
				// the worker waiting even when tasks are queued.
				while (pool.taskQueue.isEmpty() || pool.shutdown) {
					try {
						pool.taskQueue.wait(pool.options.waitTime);
						idle = true;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				idle = false;
				// removeLast takes the newest task, while a requeued task goes to the front, so it
				// runs after everything already waiting.
				currentTask = pool.taskQueue.removeLast();
			}

			if (currentTask != null && !currentTask.isCancelled()) {
				synchronized (pool.runningTasks) {
					pool.runningTasks.add(currentTask);
				}
				boolean success;
				try {
					success = currentTask.execute();
					synchronized (pool.runningTasks) {
						pool.runningTasks.remove(currentTask);
					}
					if (!success && pool.options.retryOnFail) {
						synchronized (pool.taskQueue) {
							pool.taskQueue.addFirst(currentTask);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				// A cancelled or null task is skipped, and the worker goes on to the next one.
				continue;
			}
		}
	}
}
