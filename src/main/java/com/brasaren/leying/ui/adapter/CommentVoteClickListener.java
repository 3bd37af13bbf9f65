/*
 * Starts a vote on one comment when its view is clicked, but only while the comment's voted flag
 * is 0.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.brasaren.leying.model.bean.ViedoDetailCommentBean;

// 点赞功能
final class CommentVoteClickListener implements View.OnClickListener {

	final VideoDetailCommentAdapter adapter;
	final ViedoDetailCommentBean comment;

	CommentVoteClickListener(VideoDetailCommentAdapter videoDetailCommentAdapter, ViedoDetailCommentBean bean) {
		adapter = videoDetailCommentAdapter;
		comment = bean;
	}
	// 点击事件方法
	@Override
	public final void onClick(View v) {
		if(comment.getIs_voted() == 0){
			// The clicked view is cast to TextView, so this listener must be set on a TextView.
			VideoDetailCommentAdapter.voteComment(adapter, comment, (TextView)v);
		}
	}
}
