/*
 * After a comment is posted, asks the fragment to reload its comment list so that the new comment
 * appears; on failure it shows a short toast with a fixed text and leaves the list untouched.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

/**
 * 评论提交回调
 * 
 * 
 */
final class CommentPostCallback implements INetworkCallBack {
	final VideoDetailInfoFragment fragment;

	/* package */CommentPostCallback(VideoDetailInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, int tag, int requestCode) {
		VideoDetailInfoFragment.reloadComments(fragment);
	}

	@Override
	public void onFail(HttpException exception) {
		ToastUtils.show(fragment.getActivity(), "失败");
	}

}
