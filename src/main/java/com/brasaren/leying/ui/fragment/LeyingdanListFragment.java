/*
 * Shows one type of leyingdan list, loaded through the home video list request, with refresh and
 * load more. The list type comes from the arguments set by newInstance and chooses the request
 * config. Every request goes through requestList, which keeps the latest request so onStop can
 * cancel it. A broadcast receiver registered on the activity in onCreate listens for leyingdan
 * create and collect broadcasts until onDestroy.
 */
package com.brasaren.leying.ui.fragment;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.Request;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanRecommendListBean;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.http.HttpRequest;

public class LeyingdanListFragment extends AbsListViewFragment {
    LeyingdanListAdapter adapter;
    /**
     * Replaced in onCreate by the list_type argument.
     */
    String listType = "latest";
    boolean firstLoad = true;
    /**
     * Used as the request URL when loading more; this class only reads it.
     */
    String lastId;
    private Request<LeyingdanRecommendListBean> request;

    /**
     * The fragment must be created this way, because onCreate reads the list_type argument without
     * a null check.
     */
    public static LeyingdanListFragment newInstance(String listType) {
        LeyingdanListFragment fragment = new LeyingdanListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("list_type", listType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected final AbsListView createListView() {
        ListView listView = new ListView(getActivity());
        listView.setDivider(null);
        return listView;
    }

    @Override
    protected final void initView() {
        adapter = new LeyingdanListAdapter(LeyingdanListFragment.this);
        listView.setAdapter(adapter);
        hintUtils.showState(3);
    }

    @Override
    protected final void loadData() {
        // The first load uses mode 0 and passes clear false to the callback.
        requestList(false, RequestApi.getHomeVideoListConfig(listType), 0);

        //为ListView设置监听器
        listView.setOnItemClickListener(new LeyingdanItemClickListener(LeyingdanListFragment.this));
    }

    /**
     * Sends the list request; mode is 0 for the first load, 1 for a refresh and 2 for loading more.
     */
    private void requestList(boolean clear, RequestConfig config, int mode) {
        // Only the newest request is kept, so onStop cancels just that one.
        request = HttpRequest.requestWithMode(config, new LeyingdanRecommendCallback(LeyingdanListFragment.this, clear), mode);
    }

    @Override
    protected final void onRefresh() {
        // A refresh passes clear true to the callback and uses mode 1.
        requestList(true, RequestApi.getHomeVideoListConfig(listType), 1);
    }

    @Override
    protected final void onLoadMore() {
        RequestConfig requestConfig = RequestApi.getHomeVideoListConfig(listType);
        // For load more, lastId replaces the config's URL.
        requestConfig.url = lastId;
        requestList(false, requestConfig, 2);
    }

    private LeyingdanChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        listType = args.getString("list_type");

        receiver = new LeyingdanChangeReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Only the latest list also listens for leyingdan creation; every type listens for
        // collection.
        if ("latest".equals(listType)) {
            intentFilter.addAction("com.brasaren.leying.create_leyingdan");
        }
        intentFilter.addAction("com.brasaren.leying.collect_leyingdan");
        getActivity().registerReceiver(receiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // the receiver is registered for every list type
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onHintClick(View v) {
        super.onHintClick(v);
        // Retry from the hint. With a network it shows state 3 and reloads in mode 1 without
        // clearing; without one it shows error 1.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            hintUtils.showState(3);
            requestList(false, RequestApi.getHomeVideoListConfig(listType), 1);
        } else {
            hintUtils.showError(1);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (request != null) {
            request.cancel();
        }
    }

}
