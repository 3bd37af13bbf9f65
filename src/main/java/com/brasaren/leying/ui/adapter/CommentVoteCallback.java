/*
 * Handles the server's answer to a comment vote: on success it sets the comment's voted flag to 1,
 * which makes CommentVoteClickListener ignore further clicks on it; on failure it shows a toast
 * and leaves the flag as it was.
 */
package com.brasaren.leying.ui.adapter;

import com.brasaren.leying.model.bean.ViedoDetailCommentBean;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

// 点击点赞功能后调用
final class CommentVoteCallback implements INetworkCallBack {

	final VideoDetailCommentAdapter adapter;
	final ViedoDetailCommentBean comment;

	CommentVoteCallback(VideoDetailCommentAdapter videoDetailCommentAdapter, ViedoDetailCommentBean bean) {
		adapter = videoDetailCommentAdapter;
		comment = bean;
	}

	@Override
	public final void onSuccess(Object result, int currentPage, int totalPages) {
		comment.setIs_voted(1);
	}

	@Override
	public final void onFail(HttpException e) {
		ToastUtils.showToast(adapter.fragment.getActivity(), "失败");
	}
}
