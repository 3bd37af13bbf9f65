/*
 * Base task that shares one static pool with three threads, priority one above normal, 1000 ms
 * waits and no retry; start queues the task there.
 */
package com.letv.component.core.async;

public abstract class LetvBaseTaskImpl implements LetvBaseTask {

	protected static LetvBaseThreadPool threadPool;
	/**
	 * Setting this before a worker dequeues the task makes PoolWorker skip it.
	 */
	public boolean cancelled = false;

	static {
		// 创建了一个默认的线程池
		ThreadPoolOptions options = new ThreadPoolOptions();
		options.priority = Thread.NORM_PRIORITY + 1;
		options.threadCount = 3;
		options.waitTime = 1000;
		options.retryOnFail = false;
		threadPool = LetvThreadPoolFactory.create(options);
	}

	@Override
	public final boolean isCancelled() {
		return cancelled;
	}

	/**
	 * 交给线程池执行
	 */
	public void start() {
		threadPool.addTask(this);
	}
}
