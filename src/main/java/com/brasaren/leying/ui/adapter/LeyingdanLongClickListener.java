/*
 * On a long press of a list entry, shows a confirm dialog. Its confirm button gets a
 * DeleteConfirmClickListener built from this listener, which then removes the entry.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.utils.DialogUtils;

final class LeyingdanLongClickListener implements View.OnLongClickListener {
	final LeyingdanVideoBean video;
	final LeyingdanDetailAdapter adapter;

	LeyingdanLongClickListener(LeyingdanDetailAdapter adapter, LeyingdanVideoBean video) {
		this.adapter = adapter;
		this.video = video;
	}

	@Override
	public final boolean onLongClick(View v) {
		DialogUtils
				.createConfirmDialog(adapter.context, "确定要删除吗？", new DeleteConfirmClickListener(this)).show();
		// Returning true consumes the long press, so no ordinary click fires on this view as well.
		return true;
	}

}
