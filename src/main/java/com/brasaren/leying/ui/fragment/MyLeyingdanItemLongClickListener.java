/*
 * Handles long presses on the created list: outside edit mode and for any position above 0 it
 * shows a confirm dialog whose confirm handler carries the pressed position.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.utils.DialogUtils;

final class MyLeyingdanItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final MyLeyingdanCreatedFragment fragment;

	MyLeyingdanItemLongClickListener(MyLeyingdanCreatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!fragment.editMode && position > 0) {
			DialogUtils.createConfirmDialog(
					fragment.getActivity(),
					"确定要删除此乐影单吗？",
					new DeleteConfirmClickListener(this, position))
					.show();
		}
		// Always returns true, consuming the long press so no normal click follows, even when no
		// dialog was shown.
		return true;
	}
}
