package com.brasaren.leying.utils.interfaces;

public interface IChooseListPlayListener {
	/**
	 * 当列表确定选择
	 * 
	 * @param run
	 *            当播放完了或者切换到下一个时的预加载逻辑
	 */
	public void onChoose(Runnable run);
}
