package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

/**
 * Retry on the collection hint: reloads from scratch when online, else shows the network hint.
 */
final class RetryOnClickListener implements View.OnClickListener{
	final CollectRequestCallback holder;
	
	RetryOnClickListener(CollectRequestCallback holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View v) {
		if(NetworkUtils.isNetworkAvailable(holder.fragment.getActivity())) {
			holder.fragment.hintUtils.showState(3);
			holder.fragment.loadCollects(true);
        }else{
        	holder.fragment.hintUtils.showErrorToast(1);
        }
	}
}
