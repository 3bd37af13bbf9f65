/*
 * Feeds one page of related videos into the grid of VideoDetailRelatedVideoFragment. The
 * response's results array and meta object are read separately. The meta next link becomes pageUrl
 * for the following page and controls load-more. Each result is converted with Gson and appended
 * to the shared relatedVideos list. The adapter is created on the first non-empty page and only
 * notified on later ones, and on failure the hint gets a retry listener.
 */
package com.brasaren.leying.ui.fragment;

import android.text.TextUtils;

import com.brasaren.leying.model.bean.ViedoDetailRelatedVideoBean;
import com.brasaren.leying.ui.adapter.ViewDetailRelatedMovieAdapter;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关视频获取成功网络请求回调
 *
 */
final class RelatedVideoCallback implements INetworkCallBack {
	final VideoDetailRelatedVideoFragment fragment;
	/* package */RelatedVideoCallback(VideoDetailRelatedVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, int tag, int requestCode) {
		JSONObject jsonObject = (JSONObject) result;
		// Both stay null when the response is null. A missing results key also leaves meta unread,
		// since both reads share one try block.
		JSONArray results = null;
		JSONObject meta = null;
		try {
			if (jsonObject != null) {
				results = jsonObject
						.getJSONArray("results");
			}
			if (jsonObject != null) {
				meta = jsonObject.getJSONObject("meta");
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		if (meta != null) {
			// optString returns an empty string for a missing key, which turns load-more off.
			fragment.pageUrl = meta.optString("next");
			fragment.loadMoreContainer
					.setHasMore(!TextUtils.isEmpty(fragment.pageUrl));
		} else {
			fragment.loadMoreContainer.setHasMore(false);
		}

		fragment.loadMoreContainer.finishLoadMore();
		if (results != null) {
			if (fragment.hintUtils != null) {
				fragment.hintUtils.showState(0);
			}
			if (results.length() > 0) {
				// A malformed entry is logged and skipped, so the rest of the page is still added.
				for (int i = 0; i < results.length(); i++) {
					try {
						JSONObject relatedVideo = results
								.getJSONObject(i);
						ViedoDetailRelatedVideoBean bean = new Gson()
								.fromJson(
										relatedVideo.toString(),
										ViedoDetailRelatedVideoBean.class);
						fragment.relatedVideos.add(bean);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				if (fragment.adapter == null) {
					fragment.adapter = new ViewDetailRelatedMovieAdapter(
							fragment.getActivity(), fragment.relatedVideos);
				}
				// The adapter is attached only while the grid has none; after that, changes to the
				// shared list are shown through notifyDataSetChanged.
				if (fragment.gridView
						.getAdapter() == null) {
					fragment.gridView
							.setAdapter(fragment.adapter);
				} else {
					fragment.adapter
							.notifyDataSetChanged();
				}

			}

		}

	}

	@Override
	public void onFail(HttpException exception) {
		if (fragment.hintUtils != null) {
			fragment.hintUtils.showState(0);
			int errorCode = HintUtils.getErrorType(exception);

			// When rows already exist the grid stays visible with a tip; with no rows, the whole
			// hint shows the error state.
			if (fragment.relatedVideos != null && fragment.relatedVideos.size() > 0) {
				fragment.hintUtils.showErrorTip(errorCode);
			} else {
				fragment.hintUtils.showState(errorCode);
			}

			fragment.hintUtils.getHintView().setOnClickListener(new RelatedVideoRetryClickListener(this));
		}

		fragment.loadMoreContainer.setHasMore(true);
		fragment.loadMoreContainer.finishLoadMore();
	}

}
