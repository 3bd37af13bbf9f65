package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class VoteNetworkCallback implements INetworkCallBack {
	final VideoBean bean;
	final ChooseMultipleListAdapter adapter;

	VoteNetworkCallback(ChooseMultipleListAdapter adapter, VideoBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		// The pending flag is cleared on both outcomes, but only success marks the bean voted, so a
		// failed vote can be tried again.
		ChooseMultipleListAdapter.resetRequesting(adapter);
		bean.setVoted(1);
	}

	@Override
	public final void onFail(HttpException e) {
		ChooseMultipleListAdapter.resetRequesting(adapter);
	}

}
