/*
 * Retry handler put on the error hint after a failed list load: with a network available it sets
 * hint state 3 and calls loadCreated(true) on the fragment, otherwise it only shows an error
 * toast.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class FailRetryClickListener implements View.OnClickListener{
	final LeyingdanListCallBack callback;
	
	FailRetryClickListener(LeyingdanListCallBack callback) {
		this.callback = callback;
	}
	
	@Override
	public final void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(callback.fragment.getActivity())) {
			callback.fragment.hintUtils.showState(3);
			callback.fragment.loadCreated(true);
        }else{
        	callback.fragment.hintUtils.showErrorToast(1);
        }
	}
}
