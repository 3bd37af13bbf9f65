package com.brasaren.leying.utils.interfaces;

public interface ISDCardCapacityChangedListener {
	/**
	 * @param total 总容量 MB
	 * @param free 可用容量 MB
	 * @param usedRatio 已使用的比例，0到1
	 */
	public void onCapacityChanged(double total, double free, double usedRatio);
}
