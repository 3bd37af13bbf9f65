package com.brasaren.leying.utils.interfaces;

/**
 * 含有列表选择和删除功能的接口 主要在删除 我的历史 和 我的收藏时使用
 * 
 */
public interface ISelAndDelListener {
	/**
	 * 当子项选择改变时
	 * 
	 * @param isAllSelect
	 *            true所有的item都选中了 false不是全选中
	 * @param selectCount
	 *            当前选择的条数
	 */
	public void onSelectionChanged(boolean isAllSelect, int selectCount);

	/**
	 * 
	 * @return true代表当前所有的子项都选中了
	 */
	public boolean isAllSelected();

	/**
	 * 删除已选择
	 */
	public void deleteSelected();
}
