/*
 * Applies one page of movie search results to SearchResultMovieFragment. Gson parses the results
 * object into the fragment's result, and its movies are appended to the adapter. The total count
 * is reported to resultListener with false, and the hint then shows either the list or an
 * empty-search picture. Parse failures are wrapped in a Volley ParseError and routed through
 * onFail, so they are displayed the same way as network errors.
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
 * 搜索剧集网络请求回调
 * 
 * 
 */
final class SearchMovieCallback implements INetworkCallBack {
	final SearchResultMovieFragment fragment;

	/* package */SearchMovieCallback(SearchResultMovieFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, int tag, int requestCode) {

		JSONObject jsonObject = (JSONObject) result;

		Gson gson = new GsonBuilder().create();
		try {
			fragment.result = gson.fromJson(jsonObject.getJSONObject("results")
					.toString(), new SearchResultBeanToken(this).getType());

			// More pages are offered only when the total movie count is above 9, so a count of 10
			// enables load-more and 9 disables it.
			boolean hasMore = fragment.result.getMovie_count() > 9;
			fragment.loadMoreContainer.setHasMore(hasMore);
			fragment.loadMoreContainer.finishLoadMore();

			if (fragment.result.getMovie_list() != null
					&& fragment.result.getMovie_list().size() > 0) {
				fragment.adapter.addMovies(fragment.result.getMovie_list());
			}

			fragment.resultListener.onSearchResult(fragment.result.getMovie_count(), false);

			// The hint follows the adapter's total rather than this page, so an empty later page
			// after earlier results still shows the list.
			if (fragment.adapter.getCount() > 0) {
				fragment.hintUtils.showState(0);
			} else {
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
		// A null or empty adapter gets a full error state with a retry listener, while existing
		// results stay and get only a tip; error types other than 1 and 2 change neither.
		if (fragment.adapter == null || fragment.adapter.getCount() <= 0) {
			if (errorCode == 2) {
				fragment.hintUtils.showState(2);
			} else if (errorCode == 1) {
				fragment.hintUtils.showState(1);
			}
			// 添加错误点击处理事件
			fragment.hintView
					.setOnClickListener(new MovieSearchRetryClickListener(this));
		} else {
			if (errorCode == 2) {
				fragment.hintUtils.showErrorTip(2);
			} else if (errorCode == 1) {
				fragment.hintUtils.showErrorTip(1);
			}
		}

		// Load-more is closed after any failure, including one routed here from a parse error.
		fragment.loadMoreContainer.setHasMore(false);
		fragment.loadMoreContainer.finishLoadMore();
	}

}
