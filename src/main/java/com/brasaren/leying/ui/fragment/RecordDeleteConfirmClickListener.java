/*
 * Confirm button of the delete-record dialog, which passes the long-pressed position to the record
 * adapter's selectItem; the fragment is reached through the long-click listener that built it.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

/**
 * 确定删除对话框点击监听器
 * 
 * 
 */
final class RecordDeleteConfirmClickListener implements View.OnClickListener {
	final RecordItemLongClickListener parent;
	final int position;

	/* package */RecordDeleteConfirmClickListener(
			RecordItemLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		parent.fragment.recordAdapter.selectItem(position);
	}

}
