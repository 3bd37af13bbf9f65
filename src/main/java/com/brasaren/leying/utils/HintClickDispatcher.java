/*
 * Forwards a view click to the hint listener it was built with and passes the clicked view along;
 * a null listener makes clicks do nothing.
 */
package com.brasaren.leying.utils;

import android.view.View;

final class HintClickDispatcher implements View.OnClickListener {
	final HintUtils hintUtils;
	final HintUtils.OnHintClickListener listener;

	HintClickDispatcher(HintUtils hintUtils, HintUtils.OnHintClickListener listener) {
		this.hintUtils = hintUtils;
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		if (listener != null) {
			listener.onHintClick(v);
		}
	}
}
