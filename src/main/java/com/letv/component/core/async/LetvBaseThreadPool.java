/*
 * Fixed-size pool whose constructor starts threadCount PoolWorker threads at once. The workers
 * share this object's taskQueue and runningTasks, and block on taskQueue until addTask puts work
 * in and notifies them.
 */
package com.letv.component.core.async;

import java.util.HashSet;
import java.util.LinkedList;

public class LetvBaseThreadPool {

	ThreadPoolOptions options;

	LinkedList<LetvBaseTask> taskQueue = null;
	HashSet<LetvBaseTask> runningTasks = null;

	private PoolWorker[] workers;
	boolean shutdown;

	LetvBaseThreadPool(ThreadPoolOptions options) {
		if (options == null) {
			throw new NullPointerException("ThreadPoolOptions is null");
		}

		this.options = options;
		taskQueue = new LinkedList<LetvBaseTask>();
		runningTasks = new HashSet<LetvBaseTask>();

		// 初始化线程
		workers = new PoolWorker[options.threadCount];
		for (int i = 0; i < options.threadCount; i++) {
			workers[i] = new PoolWorker(this);
			final Thread thread = new Thread(workers[i]);
			thread.setName(options.poolName + "i");
			thread.setPriority(options.priority);
			thread.start();
		}
	}

	/**
	 * 加入任务, 并唤醒一个等待的线程
	 */
	public void addTask(LetvBaseTask task) {
		synchronized (taskQueue) {
			taskQueue.add(task);
			// notify wakes one waiting worker; the others keep waiting until their waitTime
			// timeout.
			taskQueue.notify();
		}
	}

}
