/*
 * Runs when the user confirms the dialog raised by a long press on the created list, and tells the
 * fragment's adapter to select the row position captured at that press.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
	final int position;
	final MyLeyingdanItemLongClickListener listener;

	DeleteConfirmClickListener(MyLeyingdanItemLongClickListener listener,
			int position) {
		this.listener = listener;
		// This is the raw AdapterView position given to the long-press handler, used as is.
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		listener.fragment.createdAdapter.selectItem(position);
	}
}
