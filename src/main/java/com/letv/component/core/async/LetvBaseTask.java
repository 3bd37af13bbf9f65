/*
 * Contract a pool worker relies on: it runs execute and skips cancelled tasks.
 */
package com.letv.component.core.async;

public interface LetvBaseTask {

	/**
	 * 执行任务
	 */
	public boolean execute();

	/**
	 * 该任务是否被取消
	 */
	public boolean isCancelled();
}
