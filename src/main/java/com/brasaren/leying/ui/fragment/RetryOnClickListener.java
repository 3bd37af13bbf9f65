/*
 * Retry handler bound to a collect-request callback: with a network available it sets hint state 3
 * and calls loadCollects(true) on the callback's fragment, otherwise it only shows an error toast.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class RetryOnClickListener implements View.OnClickListener{
	final CollectRequestCallback callback;
	
	RetryOnClickListener(CollectRequestCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(callback.fragment.getActivity())) {
			callback.fragment.hintUtils.showState(3);
			callback.fragment.loadCollects(true);
        }else{
        	callback.fragment.hintUtils.showErrorToast(1);
        }
	}
}
