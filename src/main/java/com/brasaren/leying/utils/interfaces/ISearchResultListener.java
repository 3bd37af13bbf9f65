package com.brasaren.leying.utils.interfaces;

/**
 * 当搜索结束后调用的接口
 * 
 */
public interface ISearchResultListener {
	/**
	 * 搜索结束时
	 * 
	 * @param totalNum
	 *            返回的总的结果的条数
	 * @param isThin
	 *            true 是剧
	 */
	public void onSearchResult(int totalNum, boolean isThin);
}
