/*
 * Handles the network reply for one page of the choose list and updates the fragment's shared
 * state: its videoList, adapter, hint view, refresh layout and load-more container. On success it
 * parses the "results" array into list items, appending them or replacing the list when refresh is
 * set, then may autoplay the first item. Autoplay has two steps: stopPlayback is called first,
 * then a ChooseListCallbackTask is handed to playListener, and that task later calls
 * ChooseListFragment.playVisibleItem. On failure it shows a toast or a full hint and turns paging
 * off.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.ChooseH5Bean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChooseListCallback implements INetworkCallBack {

    final ChooseListFragment fragment;
    /**
     * When true, the reply replaces the current list instead of being appended to it.
     */
    final boolean refresh;
    /**
     * Fragment given to the adapter as its play-video callback on every successful page.
     */
    final ChooseListFragment playVideoCallBack;

    ChooseListCallback(ChooseListFragment fragment, boolean refresh, ChooseListFragment playVideoCallBack) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.playVideoCallBack = playVideoCallBack;
    }

    @Override
    public final void onFail(HttpException e) {
        // Only error types 1 and 2 give feedback; any other value shows nothing. A list that
        // already has rows gets a toast so the rows stay in view, and an empty list gets the full
        // hint instead.
        int errorType = HintUtils.getErrorType(e);
        if (fragment.adapter != null && fragment.adapter.getCount() > 0) {
            if (errorType == 2) {
                fragment.hintUtils.showErrorToast(2);
            } else if (errorType == 1) {
                fragment.hintUtils.showErrorToast(1);
            }
        } else if (errorType == 2) {
            fragment.hintUtils.showHint(2);
        } else if (errorType == 1) {
            fragment.hintUtils.showHint(1);
        }

        // Runs for every error type, so paging stays off until a later non-empty page sets hasMore
        // again.
        fragment.refreshLayout.refreshComplete();
        fragment.loadMoreContainer.setHasMore(false);
        fragment.loadMoreContainer.finishLoadMore();
    }

    @Override
    public final void onSuccess(Object result, int caseId, int fileTotal) {
        JSONArray results = null;
        JSONObject jsonObject = (JSONObject) result;
        // activity 为空时不处理
        if (fragment.getActivity() == null) {
            return;
        }

        // This comes after the activity check, so a reply that arrives after the fragment has
        // detached leaves the refresh indicator untouched.
        fragment.refreshLayout.refreshComplete();

        if (jsonObject != null) {
            try {
                // A reply without "results" leaves results null, so the list is untouched, but the
                // autoplay check below still runs on the existing items.
                results = jsonObject.getJSONArray("results");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 有数据
        if (results != null) {
            List<String> imageUrls = new ArrayList<String>();
            if (fragment.videoList == null) {
                fragment.videoList = new ArrayList<Object>();
            }
            if (refresh) {
                // 清除原有数据
                fragment.videoList.clear();
            }

            if (results.length() > 0) {
                // 有数据时允许加载更多
                fragment.loadMoreContainer.setHasMore(true);

                // Entries are mapped by "type": "video" becomes a VideoBean, "link" becomes a
                // ChooseH5Bean, and any other type is skipped. For example, types video, link,
                // text, video add 3 items. A malformed entry is logged and skipped, and the loop
                // goes on.
                for (int i = 0; i < results.length(); i++) {
                    try {
                        JSONObject object = results.getJSONObject(i);

                        String type = object.optString("type");
                        Gson gson = new Gson();
                        if ("video".equals(type)) {
                            VideoBean videoBean = gson.fromJson(results.getJSONObject(i).getJSONObject("data").toString(),
                                    VideoBean.class);
                            fragment.videoList.add(videoBean);
                            imageUrls.add(videoBean.getImage());
                        } else if ("link".equals(type)) {
                            ChooseH5Bean chooseH5Bean = gson.fromJson(results.getJSONObject(i).getJSONObject("data").toString(),
                                    ChooseH5Bean.class);
                            fragment.videoList.add(chooseH5Bean);
                            imageUrls.add(chooseH5Bean.getImage());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                fragment.hintUtils.showHint(0);

                if (fragment.adapter != null) {
                    // The adapter is attached only once and is then given the whole videoList, so
                    // appended and refreshed pages go through the same list.
                    if (fragment.chooseListView.getAdapter() == null) {
                        fragment.chooseListView.setAdapter(fragment.adapter);
                    }

                    fragment.adapter.setItems(fragment.videoList);
                }
                // 给每页的adapter设置主fragment
                fragment.adapter.setPlayVideoCallBack(playVideoCallBack);

            } else {
                // Load more走到这里来，说明已经没有数据
                fragment.loadMoreContainer.setHasMore(false);
            }
            // 隐藏等待框
            fragment.loadMoreContainer.finishLoadMore();

            // 判空
            if (fragment.adapter == null || fragment.adapter.getCount() == 0
                    || (fragment.chooseListView != null && fragment.chooseListView.getAdapter() == null)) {
                // Shows the empty hint when there is no adapter, the adapter has no rows, or the
                // list view still has no adapter. This also covers an empty first page.
                fragment.hintUtils.showEmptyHint(R.drawable.default_image, R.string.data_null);
            }

        }

        // Autoplay looks only at the first item, so a leading link item blocks it. It also needs
        // the auto-play setting, and either a downloaded copy of that video or network type 2.
        Object object = fragment.videoList != null && fragment.videoList.size() > 0 ? fragment.videoList.get(0) : null;
        if (fragment.autoPlay && fragment.videoList != null && fragment.videoList.size() > 0
                && object instanceof VideoBean) {
            fragment.playVideo = (VideoBean) object;
            if (SharedPreManager.getInstance().isWifiAuto()
                    && (AppContext.getDownloadManager().getVideoBean(fragment.playVideo.getVid()) != null // 如果该视频已缓存，可以直接播放
                    || NetworkUtils.getNetworkType(fragment.getActivity()) == 2)) {
                fragment.stopPlayback();
                fragment.playListener.onChoose(new ChooseListCallbackTask(this));
            }
        }
    }
}
