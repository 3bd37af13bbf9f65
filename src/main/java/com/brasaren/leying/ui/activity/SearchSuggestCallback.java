/*
 * Replaces the keyword suggestions with the results array of a suggestion response and redraws
 * them through refreshHotList. A failed request does nothing, so the earlier suggestions stay.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入关键字后，提示的服务器请求的回调接口
 */
final class SearchSuggestCallback
        implements INetworkCallBack
{
    final SearchActivity activity;

    SearchSuggestCallback(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onFail(HttpException error)
    {
    }

    @Override
    public final void onSuccess(Object response, int totalCount, int totalPage)
    {
        JSONObject json = (JSONObject) response;
        // The list is cleared first. A response with no results or an empty array therefore leaves
        // it empty while still refreshing.
        activity.hotItems.clear();
        JSONArray results = json.optJSONArray("results");
        if (results != null && results.length() > 0)
        {
            for (int i = 0; i < results.length(); i++)
            {
                try
                {
                    String keyword = (String) results.get(i);
                    activity.hotItems.add(keyword);
                }
                catch (JSONException e)
                {
                    // An element that cannot be read is logged and skipped, and the rest are still
                    // added.
                    e.printStackTrace();
                }
            }

        }
        activity.refreshHotList();
    }
}
