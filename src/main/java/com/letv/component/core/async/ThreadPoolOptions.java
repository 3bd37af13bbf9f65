package com.letv.component.core.async;

public class ThreadPoolOptions {

	/**
	 * 线程数量
	 */
	public int threadCount;

	/**
	 * 线程优先级 [ <code>Thread.MAX_PRIORITY 是10</code>,
	 * <code>Thread.MIN_PRIORITY is 1.</code>]
	 */
	public int priority;

	/**
	 * 线程名称（前缀）
	 */
	public String poolName = "threadPool";

	/**
	 * 线程等待时间（毫秒）
	 */
	public int waitTime;

	/**
	 * 在任务未完成的情况下是否重启执行该任务
	 */
	public boolean retryOnFail;

}
