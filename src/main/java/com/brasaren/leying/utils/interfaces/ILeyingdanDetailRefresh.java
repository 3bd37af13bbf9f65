package com.brasaren.leying.utils.interfaces;

/**
 * 用于个人乐影单详情的刷新 主要在收藏fragment中的listview Item中长按item 点击删除时使用
 * 
 */
public interface ILeyingdanDetailRefresh {
	/**
	 * 刷新乐影单的详情
	 */
	public void refresh();
}
