/*
 * Applies one page of comment results to a VideoDetailInfoFragment by reaching into its
 * package-visible comment list, adapter, list view, footer and load-more container. An empty
 * cursor marks a first-page load, so the shared comments list is cleared before the new page is
 * appended. Otherwise the page is added after the rows that earlier pages put there. The meta next
 * link is stored in the fragment's requestUrl for the following request, and it decides whether
 * the container still offers more.
 */
package com.brasaren.leying.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ViedoDetailListCommentBean;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

/**
 * 获取评论列表回调
 * 
 * 
 */
final class CommentListCallback implements INetworkCallBack<ViedoDetailListCommentBean> {
	final VideoDetailInfoFragment fragment;
	/**
	 * The cursor this request was made with; null or empty means the first page.
	 */
	final String cursor;
	
	/* package */CommentListCallback(VideoDetailInfoFragment fragment, String cursor) {
		this.fragment = fragment;
		this.cursor = cursor;
	}
	
	@Override
	public void onSuccess(ViedoDetailListCommentBean comments, int tag, int requestCode) {
		// Clearing and notifying before the append keeps a reload from holding on to rows from the
		// earlier load.
		if (TextUtils.isEmpty(cursor)) {
			fragment.comments.clear();
			fragment.commentAdapter.notifyDataSetChanged();
		}
		fragment.requestUrl = comments.meta.getNext();
		fragment.loadMoreContainer
				.setHasMore(!TextUtils.isEmpty(fragment.requestUrl));
		fragment.loadMoreContainer.finishLoadMore();
		if (comments.results != null && comments.results.size() > 0) {
			VideoDetailActivity activity = (VideoDetailActivity) fragment
					.getActivity();
			fragment.comments.addAll(comments.results);
			fragment.commentAdapter.notifyDataSetChanged();
			// The count passed on is the number of comments loaded so far across pages, not a
			// server total.
			activity.setCommentCount(fragment.comments.size());
			fragment.listView.removeFooterView(fragment.emptyFooterView);
		} else {
			// Each empty page inflates a new footer in place of the one an earlier empty page added.
			fragment.listView.removeFooterView(fragment.emptyFooterView);
			fragment.emptyFooterView = LayoutInflater.from(fragment.getActivity())
					.inflate(R.layout.hint_layout, null);
			fragment.emptyHint = new HintUtils(fragment.emptyFooterView);
			fragment.emptyHint.showState(0);
			fragment.emptyHint.showEmpty(R.drawable.empty_comment, R.string.hint_comment_no_data);
			fragment.listView.addFooterView(fragment.emptyFooterView);
		}
	}

	@Override
	public void onFail(HttpException exception) {
		// On failure, load-more is switched off and the spinner is finished, and the rows and
		// footer are left as they are.
		fragment.loadMoreContainer.setHasMore(false);
		fragment.loadMoreContainer.finishLoadMore();
	}

}
