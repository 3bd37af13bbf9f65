/*
 * Lists the leyingdan lists the user has collected, with edit mode and delete, using the base
 * class's pull-to-refresh layout. The first load, refresh, load more and deleteSelected all go
 * through loadCollects. loadCollects sends a JSON request whose callback receives the fragment and
 * whether the load was a refresh. Edit-mode changes are passed on to the hosting activity, which
 * is cast to MyLeyingdanActivity.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanCollectBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.activity.MyLeyingdanActivity;
import com.brasaren.leying.ui.adapter.MyLeyingdanCollectAdapter;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 我的乐影单--收藏乐影单列表.
 */
public class MyLeyingdanCollectFragment extends EditDelAbsListViewBaseFragment {
    ListView collectListView;

    ArrayList<LeyingdanCollectBean> collectList;

    MyLeyingdanCollectAdapter collectAdapter;

    /**
     * The load-more URL. It is used and then reset to empty by each load-more request.
     */
    String cursor = "";

    public MyLeyingdanCollectFragment() {
        // Passing a byte selects the base pull-to-refresh layout.
        super((byte) 0);
    }

    @Override
    protected AbsListView createListView() {
        collectListView = new ListView(getActivity());
        collectList = new ArrayList<LeyingdanCollectBean>();
        collectAdapter = new MyLeyingdanCollectAdapter(
                getActivity(), collectList, this, this);
        collectListView.setOnItemClickListener(new MyLeyingdanCollectItemClickListener(this));
        collectListView.setOnItemLongClickListener(new MyLeyingdanLongClickListener(this));
        setAdapter(collectAdapter);
        return collectListView;
    }

    @Override
    protected void initViews(View view) {
    }

    @Override
    public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        ((MyLeyingdanActivity) getActivity()).setEditMode(editMode);
        updateEditBar();
    }

    final void updateEditBar() {
        // Acts only while the activity's selected tab is 1. Editing is enabled when at least one
        // collected item is shown.
        if (1 == MyLeyingdanActivity.selectedTab) {
            if ((collectAdapter != null) && (collectAdapter.getCount() > 0)) {
                ((MyLeyingdanActivity) getActivity()).setEditEnabled(true);
            } else {
                ((MyLeyingdanActivity) getActivity()).setEditEnabled(false);
            }
        }
    }

    @Override
    protected void loadData() {
        hintUtils.showState(3);
        loadCollects(true);
    }

    @Override
    protected void onPullRefresh() {
        loadCollects(true);
    }

    @Override
    protected void onLoadMore() {
        loadCollects(false);
    }

    final void loadCollects(boolean isPullToRefresh) {
        RequestConfig requestConfig = RequestApi.getFavouriteVideoListsConfig();
        if (!isPullToRefresh) {
            // Load more uses the stored cursor as the URL and then clears it, so each stored
            // cursor serves a single request.
            requestConfig.url = cursor;
            cursor = "";
        }
        RequestListener<JSONObject> jsonHandler = new RequestListener<JSONObject>(
                getActivity());
        jsonHandler.setCallback(new CollectRequestCallback(MyLeyingdanCollectFragment.this, isPullToRefresh));

        Map<String, String> params = new HashMap<String, String>();
        // Only a refresh sends history_time, which is taken from the stored update time.
        if(isPullToRefresh) {
            SharedPreManager.getInstance();
            params.put("history_time", SharedPreManager.getUpdateTime() + "");
        }

        AppContext.getRequestQueue().add(
                HttpRequest.sendJsonRequest(requestConfig, params, jsonHandler));
   }

    @Override
    public void deleteSelected() {
        // After deletion the list is reloaded from the start instead of being edited in place.
        loadCollects(true);
    }
}
