/*
 * Confirm-button handler of the delete dialog. It takes the adapter and video from the long-click
 * listener that built the dialog and asks LeyingdanDetailAdapter to remove that video.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

final class DeleteConfirmClickListener implements View.OnClickListener {
	final LeyingdanLongClickListener listener;

	DeleteConfirmClickListener(LeyingdanLongClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		LeyingdanDetailAdapter.removeVideo(listener.adapter, listener.video);
	}
}
