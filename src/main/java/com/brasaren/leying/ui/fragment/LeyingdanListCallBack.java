/*
 * Handles the network reply for the fragment's list of created items, updating the fragment's
 * pull-to-refresh frame, load-more container, hint view and adapter. On success it stores the
 * next-page cursor on the fragment, parses the results array with Gson into the fragment's
 * createdList and appends it to the adapter, clearing the adapter first when clearFirst is set. On
 * failure it shows a tappable error hint if the list is empty, or only a toast if rows are already
 * shown. Each path ends with updateEditBar, under its own guard.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

final class LeyingdanListCallBack implements INetworkCallBack {
	/**
	 * When true, the adapter is emptied before the parsed page is added, so the reply replaces the
	 * list instead of extending it.
	 */
	final boolean clearFirst;
	final MyLeyingdanCreatedFragment fragment;

	LeyingdanListCallBack(MyLeyingdanCreatedFragment fragment, boolean clearFirst) {
		this.fragment = fragment;
		this.clearFirst = clearFirst;
	}

	@Override
	public final void onFail(HttpException httpException) {
		if (fragment.createdAdapter.getCount() <= 0) {
			fragment.hintUtils.setHint(HintUtils.getErrorHint(httpException));
			// The retry listener holds this callback, so it can reach the fragment to reload.
			fragment.hintUtils.getHintView().setOnClickListener(new FailRetryClickListener(this));
		} else {
			fragment.hintUtils.setHint(0);
			fragment.hintUtils.toastHint(HintUtils.getErrorHint(httpException));
		}

		// Frame and container updates are skipped once the fragment has no activity, which is the
		// case when it is not attached.
		if (fragment.getActivity() != null) {
			fragment.ptrFrame.refreshComplete();
			fragment.loadMoreContainer.setHasMore(false);
			fragment.loadMoreContainer.finishLoadMore();
			fragment.updateEditBar();
		}
	}

	@Override
	public final void onSuccess(Object response, int what, int httpResponseCode) {
		JSONObject jsonObject = (JSONObject) response;
		fragment.hintUtils.setHint(0);
		fragment.ptrFrame.refreshComplete();
		if (jsonObject != null) {
			try {
				fragment.cursor = jsonObject.getJSONObject("meta").getString("next");
				// A blank next cursor means there is no further page, so load-more is switched
				// off; any other value switches it on.
				if (StringUtils.isBlank(fragment.cursor)) {
					fragment.loadMoreContainer.setHasMore(false);
				} else {
					fragment.loadMoreContainer.setHasMore(true);
				}
				fragment.loadMoreContainer.finishLoadMore();

				Gson gson = new GsonBuilder().create();

				fragment.createdList = gson
						.fromJson(jsonObject.getString("results"),
								new LeyingdanListTypeToken(this).getType());
				if (clearFirst) {
					fragment.createdAdapter.clearAll();
				}
				fragment.createdAdapter.addItems(fragment.createdList);
				// Checked after adding, so the empty hint appears only when the adapter holds no
				// rows at all, not just when this page was empty.
				if (fragment.createdAdapter.getCount() <= 0) {
					fragment.hintUtils.showEmptyHint(R.drawable.empty_icon_library, R.string.error_view_empty_leyingdan);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			fragment.updateEditBar();
		}
	}
}
