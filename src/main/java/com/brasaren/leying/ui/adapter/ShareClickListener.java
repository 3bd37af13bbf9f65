/*
 * Passes the tapped row's position to the adapter's shareItem. The position is fixed when the
 * listener is made, at bind time.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
	final int position;
	final ChooseMultipleListAdapter adapter;

	ShareClickListener(ChooseMultipleListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.shareItem(position);
	}
}
