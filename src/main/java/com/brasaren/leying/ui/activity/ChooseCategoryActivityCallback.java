/*
 * Receives network results for a ChooseCategoryActivity, but both the failure and the success
 * handler are empty, so a request using it has no effect on the screen.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class ChooseCategoryActivityCallback implements INetworkCallBack {
	final ChooseCategoryActivity activity;

	ChooseCategoryActivityCallback(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException exception) {

	}

	@Override
	public final void onSuccess(Object result,int totalCount,int totalPage) {

	}
}
