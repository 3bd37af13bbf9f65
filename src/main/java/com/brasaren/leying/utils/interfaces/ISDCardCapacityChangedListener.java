package com.brasaren.leying.utils.interfaces;

public interface ISDCardCapacityChangedListener {
	/**
	 * @param total 总容量 G
	 * @param used 已使用容量 G
	 * @param free 可用容量 G
	 */
	public void onCapacityChanged(double total, double used, double free);
}
