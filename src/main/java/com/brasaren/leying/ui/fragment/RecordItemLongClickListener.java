/*
 * Outside edit mode, opens a delete confirmation for the long-pressed record; the confirm listener
 * receives this listener and the position.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.utils.DialogUtils;

/**
 * 长点击监听器
 * 
 * 
 */
final class RecordItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final VideoRecordFragment fragment;

	RecordItemLongClickListener(VideoRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!fragment.editMode) {
			Dialog dialog = DialogUtils.createConfirmDialog(fragment.getActivity(),
					"确定要删除此记录吗？",
					new RecordDeleteConfirmClickListener(this, position));
			dialog.show();
		}
		// Returning true consumes the long press in both modes, so no item click follows it.
		return true;
	}

}
