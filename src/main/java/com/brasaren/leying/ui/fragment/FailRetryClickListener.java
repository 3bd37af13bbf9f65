package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

/**
 * Retry on the hint: when online, reloads the created list from the first page; otherwise shows
 * the network hint.
 */
final class FailRetryClickListener implements View.OnClickListener{
	final LeyingdanListCallBack holder;
	
	FailRetryClickListener(LeyingdanListCallBack holder) {
		this.holder = holder;
	}
	
	@Override
	public final void onClick(View paramView) {
		if(NetworkUtils.isNetworkAvailable(holder.fragment.getActivity())) {
			holder.fragment.hintUtils.showState(3);
			holder.fragment.loadCreated(true);
        }else{
        	holder.fragment.hintUtils.showErrorToast(1);
        }
	}
}
