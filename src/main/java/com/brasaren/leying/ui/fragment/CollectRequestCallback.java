/*
 * Handles the network result for one page of the fragment's collected list, writing straight into
 * MyLeyingdanCollectFragment's fields and widgets. On success it stores the next-page cursor, sets
 * whether more pages can load, parses the results array with Gson and adds it to the adapter,
 * clearing the adapter first when clearFirst is set. On failure it shows the error as a tappable
 * retry hint if the list is empty, or as a toast otherwise. Both paths end the refresh indicator
 * and update the edit bar, onFail only while the fragment has an activity.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

final class CollectRequestCallback implements INetworkCallBack {

	final MyLeyingdanCollectFragment fragment;
	final boolean clearFirst;

	CollectRequestCallback(MyLeyingdanCollectFragment fragment, boolean clearFirst) {
		this.fragment = fragment;
		this.clearFirst = clearFirst;
	}

	@Override
	public final void onFail(HttpException e) {
		// With nothing in the adapter the error takes the list's place and tapping it retries;
		// with items already shown the hint is cleared and the error is only toasted.
		if (this.fragment.collectAdapter.getCount() <= 0) {
			fragment.hintUtils.setHint(HintUtils.getErrorHint(e));
			fragment.hintUtils.getHintView().setOnClickListener(new RetryOnClickListener(this));
		} else {
			fragment.hintUtils.setHint(0);
			fragment.hintUtils.toastHint(HintUtils.getErrorHint(e));
		}

		if (fragment.getActivity() != null) {
			fragment.ptrFrame.refreshComplete();
			// A failed page turns off load-more until a later success finds a next cursor.
			fragment.loadMoreContainer.setHasMore(false);
			fragment.loadMoreContainer.finishLoadMore();
			fragment.updateEditBar();
		}
	}

	@Override
	public final void onSuccess(Object object, int totalCount, int totalPage) {
		JSONObject json = (JSONObject)object;
		fragment.hintUtils.setHint(0);
		fragment.ptrFrame.refreshComplete();
		if (json != null) {
			try {
				// A missing meta object or next field throws into the catch below, so this page is
				// neither parsed nor added.
				fragment.cursor = json.getJSONObject("meta").getString("next");
				if (StringUtils.isBlank(fragment.cursor)) {
					fragment.loadMoreContainer.setHasMore(false);
				} else {
					fragment.loadMoreContainer.setHasMore(true);
				}

				fragment.loadMoreContainer.finishLoadMore();
				Gson gson = new GsonBuilder().create();
				fragment.collectList = gson.fromJson(json.getString("results"),
						new CollectListTypeToken(this).getType());
				// When clearFirst is set the page replaces the current items; otherwise it is
				// appended after them.
				if (clearFirst) {
					fragment.collectAdapter.clearAll();
				}

				fragment.collectAdapter.addItems(fragment.collectList);
				if (fragment.collectAdapter.getCount() <= 0) {
					fragment.hintUtils.showEmptyHint(R.drawable.empty_collect, R.string.hint_collect_myleyingdan_no_data);
                }
				
				// Records the time of this successful load.
				SharedPreManager.getInstance();
				SharedPreManager.saveUpdateTime(System.currentTimeMillis()); 
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even when parsing failed, so the edit bar matches whatever the adapter now
			// holds.
			fragment.updateEditBar();
		}
	}
}
