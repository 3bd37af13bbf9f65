/*
 * Handles the comment dialog's submit button and ignores empty input. A logged-in user's text is
 * sent through the fragment and the dialog is closed. Otherwise the text and user id are passed as
 * extras to the login screen.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.brasaren.leying.ui.activity.LoginActivity;
import com.brasaren.leying.utils.CommonUtils;

/**
 * 提交评论监听器
 * 
 * 
 */
final class CommentSubmitClickListener implements View.OnClickListener {
	final VideoDetailInfoFragment fragment;
	final EditText input;
	final int userId;
	final Dialog dialog;

	/* package */CommentSubmitClickListener(VideoDetailInfoFragment fragment,
			EditText input, int userId, Dialog dialog) {
		this.fragment = fragment;
		this.input = input;
		this.userId = userId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String content = input.getText().toString();
		if (content.isEmpty())
			return;

		if (CommonUtils.isLogin()) {
			fragment.sendComment(content, userId);
			dialog.dismiss();
		} else {
			Intent loginIntent = new Intent(fragment.getActivity(),
					LoginActivity.class);
			loginIntent.putExtra(
					"commentContent",
					content);
			loginIntent
					.putExtra("commentUserId", userId);
			// On this path the dialog stays open, and the fragment receives the login result under
			// request code 100 with the pending comment carried in the extras.
			fragment.startActivityForResult(loginIntent,
					100);
		}
	}

}
