/*
 * Receives a network request's outcome: the typed result with total item and page counts, or an
 * HttpException.
 */
package com.brasaren.leying.utils.interfaces;

import com.brasaren.leying.utils.http.HttpException;

/**
 * 网络请求后的返回的数据
 * 
 * @param <T>
 *            返回数据的类型
 */
public interface INetworkCallBack<T> {
	public void onSuccess(T obj, int totalCount, int totalPage);

	public void onFail(HttpException exception);
}
