/*
 * Builds a new comment dialog through createVideoCommentDialog on each tap, stores it in the
 * fragment's dialog field and shows it.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

/**
 * 写评论对话框监听器
 * 
 * 
 */
final class ShowCommentDialogClickListener implements View.OnClickListener {
	final VideoDetailInfoFragment fragment;

	/* package */ShowCommentDialogClickListener(VideoDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dialog = VideoDetailInfoFragment.createVideoCommentDialog(fragment);
		fragment.dialog.show();
	}

}
