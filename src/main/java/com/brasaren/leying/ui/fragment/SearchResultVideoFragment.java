/*
 * Shows video search results for the keyword given to the constructor, paging by page number.
 * loadData sends the first search and sets the item click listener. Each load more increments page
 * and sends the next search, whose callback receives this fragment. Pull-to-refresh only ends the
 * refresh animation and sends no request.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.SearchResultBean;
import com.brasaren.leying.ui.adapter.SearchResultVideoAdaptr;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.ISearchResultListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SearchResultVideoFragment extends AbsListViewFragment {
    private String keyword = "";
    SearchResultVideoAdaptr adapter;
    SearchResultBean result;
    ISearchResultListener resultListener;

    /**
     * Starts at 1 and is incremented before each load-more request, so the first load asks for
     * page 1 and the first load more asks for page 2.
     */
    private int page = 1;

    public SearchResultVideoFragment(String keyword) {
        super();
        this.keyword = keyword;
    }

    @Override
    protected final AbsListView createListView() {
        ListView listView = new ListView(getActivity());
        listView.setDividerHeight(1);
        return listView;
    }

    public final void setResultListener(ISearchResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    protected final void initView() {
        hintUtils.showState(3);
        adapter = new SearchResultVideoAdaptr(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected final void loadData() {
        searchVideos();
        listView.setOnItemClickListener(new SearchVideoItemClickListener(SearchResultVideoFragment.this));
    }

    @Override
    protected final void onRefresh() {
        // No new search is sent on refresh; the refresh is only marked complete.
        refreshLayout.refreshComplete();
    }

    @Override
    protected final void onLoadMore() {
        page++;
        searchVideos();
    }

    public final void searchVideos() {
        RequestListener<JSONObject> jsonHandler = new RequestListener<JSONObject>(getActivity());
        jsonHandler.setCallback(new SearchVideoCallback(SearchResultVideoFragment.this));
        RequestConfig requestConfig = RequestApi.getSearchItemsConfig();
        // The request carries the keyword, type video and the current page as text.
        Map<String, String> params = new HashMap<String, String>();
        params.put("keyword", keyword);
        params.put("type", "video");
        params.put("page_num", Integer.toString(page));
        AppContext.getRequestQueue().add(
                HttpRequest.sendJsonRequest(requestConfig, params, jsonHandler));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }
}
