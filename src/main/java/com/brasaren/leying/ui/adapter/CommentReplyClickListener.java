package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.ViedoDetailCommentBean;

// 点击回复评论者
final class CommentReplyClickListener implements View.OnClickListener {

	final VideoDetailCommentAdapter adapter;
	final ViedoDetailCommentBean comment;

	/**
	 * The comment is fixed at bind time, so a recycled row needs a new listener to reply to
	 * another user.
	 */
	CommentReplyClickListener(VideoDetailCommentAdapter videoDetailCommentAdapter, ViedoDetailCommentBean bean) {
		adapter = videoDetailCommentAdapter;
		comment = bean;
	}

	@Override
	public final void onClick(View v) {
		// Opens the reply dialog addressed to the user who wrote this comment.
		adapter.fragment.showReplyDialog(comment.getUser_id());
	}
}
