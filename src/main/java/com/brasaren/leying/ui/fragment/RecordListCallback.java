/*
 * Applies a page of watch records fetched from the server to a VideoRecordFragment. On success,
 * the next link sets load-more and Gson parses the results array into the fragment's records. When
 * this request was a refresh, the adapter is cleared first, and then updateListView redraws the
 * list. On failure, an empty list gets a full error view with retry, while a list that has rows
 * keeps them and shows a short tip.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

/**
 * 获取服务器上历史记录列表回调
 * 
 * 
 */
final class RecordListCallback implements INetworkCallBack {
	final VideoRecordFragment fragment;
	/**
	 * True for a refresh, whose results replace the rows instead of extending them.
	 */
	final boolean refresh;

	/* package */RecordListCallback(VideoRecordFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(Object result, int tag, int requestCode) {
		JSONObject object = (JSONObject) result;

		// The hint and pull-to-refresh are settled before parsing, so they are reset even if
		// parsing throws below.
		fragment.hintUtils.showState(0);

		fragment.ptrFrame.refreshComplete();

		try {
			if (object != null) {
				fragment.nextPageUrl = object.getJSONObject("meta").getString(
						"next");

				if (StringUtils.isBlank(fragment.nextPageUrl)) {
					fragment.loadMoreContainer.setHasMore(false);
				} else {
					fragment.loadMoreContainer.setHasMore(true);
				}
				fragment.loadMoreContainer.finishLoadMore();

				Gson gson = new GsonBuilder().create();
				fragment.records = gson.fromJson(
						object.getString("results"),
						new RecordVideoListToken(this).getType());

				// The clear runs only after parsing succeeds, so a malformed response leaves the
				// old rows in place.
				if (refresh) {
					fragment.recordAdapter.clearAll();
				}
				fragment.updateListView();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFail(HttpException exception) {
		if (fragment.recordAdapter.getCount() <= 0) {
			fragment.hintUtils.showState(HintUtils.getErrorType(exception));

			// 添加错误点击处理事件
			fragment.hintUtils.getHintView().setOnClickListener(
					new RetryClickListener(this));
		} else {
			fragment.hintUtils.showState(0);
			fragment.hintUtils.showErrorTip(HintUtils.getErrorType(exception));
		}
		// A null activity means the fragment is detached, and the remaining view updates are
		// skipped.
		if (fragment.getActivity() != null) {
			fragment.ptrFrame.refreshComplete();
			fragment.loadMoreContainer.setHasMore(false);
			fragment.loadMoreContainer.finishLoadMore();
			fragment.updateEditButton();
		}
	}
}
