package com.brasaren.leying.utils.interfaces;

/**
 * 当编辑状态改变时的接口 单个选择改变 全选改变 编辑模式改变
 * 
 */
public interface IDownloadVideoEditStateChangedListener {
	/**
	 * 当选择改变
	 * 
	 * @param selectAll
	 *            true 全选了 false 不是全选了
	 * @param selectCount
	 *            当前选择的条数
	 */
	public void onItemSelectionChanged(boolean selectAll, int selectCount);

	/**
	 * 编辑状态改变
	 * 
	 * @param isEdit
	 *            true编辑 false不是编辑
	 */
	public void setEditMode(boolean isEdit);

	/**
	 * 当全选状态改变时
	 * 
	 * @param selectAll
	 *            true 全选了 false 不是全选了
	 */
	public void onSelectAllChanged(boolean selectAll);

	/**
	 * 当需要获得当前编辑状态
	 * 
	 * @return 为1时 正在编辑
	 */
	public int getEditState();
}
