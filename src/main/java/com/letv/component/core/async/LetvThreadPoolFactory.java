/*
 * Creates a LetvBaseThreadPool from the caller's options, which must not be null because the pool
 * constructor throws NullPointerException.
 */
package com.letv.component.core.async;

public class LetvThreadPoolFactory {

	private static final ThreadPoolOptions defaultOptions;

	static {
		// 默认的线程池配置
		defaultOptions = new ThreadPoolOptions();
		defaultOptions.priority = Thread.NORM_PRIORITY;
		defaultOptions.threadCount = 1;
		defaultOptions.waitTime = 100;
		defaultOptions.retryOnFail = false;
	}

	public static LetvBaseThreadPool create(ThreadPoolOptions options) {
		return new LetvBaseThreadPool(options);
	}
}
