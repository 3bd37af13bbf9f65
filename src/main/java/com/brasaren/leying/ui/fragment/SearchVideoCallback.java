/*
 * Applies one page of video search results to SearchResultVideoFragment. Gson parses the results
 * object, the videos are appended to the adapter, and the total video count is reported to
 * resultListener with true. The hint then shows the list or the empty-search picture. JSON and
 * Gson parse errors become a Volley ParseError and go through onFail, so they receive the same
 * error display as network failures.
 */
package com.brasaren.leying.ui.fragment;

import com.android.volley.ParseError;
import com.brasaren.leying.R;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索视频网络请求回调
 * 
 * 
 */
final class SearchVideoCallback implements INetworkCallBack {
	final SearchResultVideoFragment fragment;

	/* package */SearchVideoCallback(SearchResultVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, int tag, int requestCode) {
		JSONObject jsonObject = (JSONObject) result;

		Gson gson = new GsonBuilder().create();
		try {
			fragment.result = gson.fromJson(jsonObject.getJSONObject("results")
					.toString(), new SearchVideoResultToken(this).getType());

			// A total of 10 or more videos enables load-more, and 9 or fewer closes it.
			boolean hasMore = fragment.result.getVideo_count() > 9;

			fragment.loadMoreContainer.setHasMore(hasMore);
			fragment.loadMoreContainer.finishLoadMore();

			if (fragment.result.getVideo_list() != null
					&& fragment.result.getVideo_list().size() > 0) {
				fragment.adapter.addVideos(fragment.result.getVideo_list());
			}

			fragment.resultListener.onSearchResult(fragment.result.getVideo_count(), true);

			// The decision uses everything the adapter holds, so rows from earlier pages keep the
			// list visible.
			if (fragment.adapter.getCount() > 0) {
				fragment.hintUtils.showState(0);
			} else {
				// 显示没有搜索结果
				fragment.hintUtils.showEmpty(R.drawable.empty_search, R.string.hint_search_result_no_data);
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			onFail(HttpException.from(new ParseError(e)));
		} catch (JSONException e) {
			e.printStackTrace();
			onFail(HttpException.from(new ParseError(e)));
		}
	}

	@Override
	public void onFail(HttpException exception) {
		fragment.refreshLayout.refreshComplete();
		int errorCode = HintUtils.getErrorType(exception);
		// An empty adapter shows a full error for types 1 and 2 and gets retry on the hint view;
		// otherwise the rows stay and only a tip appears.
		if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
			if (errorCode == 2) {
				fragment.hintUtils.showState(2);
			} else if (errorCode == 1) {
				fragment.hintUtils.showState(1);
			}
			// 添加错误点击处理事件
			fragment.hintView
					.setOnClickListener(new SearchVideoRetryClickListener(this));
		} else {
			if (errorCode == 2) {
				fragment.hintUtils.showErrorTip(2);
			} else if (errorCode == 1) {
				fragment.hintUtils.showErrorTip(1);
			}
		}

		// Load-more is closed after every failure so the container stops waiting.
		fragment.loadMoreContainer.setHasMore(false);
		fragment.loadMoreContainer.finishLoadMore();

	}

}
