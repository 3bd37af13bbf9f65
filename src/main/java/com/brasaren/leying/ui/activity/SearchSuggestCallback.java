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

    SearchSuggestCallback(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    @Override
    public final void onFail(HttpException httpexception)
    {
    }

    /**
     * Replaces the suggestion list with the "results" array; a missing or empty array clears it.
     */
    @Override
    public final void onSuccess(Object obj, int i, int j)
    {
        JSONObject jsonobject = (JSONObject) obj;
        activity.hotItems.clear();
        JSONArray jsonarray = jsonobject.optJSONArray("results");
        if (jsonarray != null && jsonarray.length() > 0)
        {
            for (int k = 0; k < jsonarray.length(); k++)
            {
                try
                {
                    // Non-string entries throw (JSONException or ClassCastException); a
                    // JSONException only skips that entry.
                    String s = (String) jsonarray.get(k);
                    activity.hotItems.add(s);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }

        }
        // Refreshes even when nothing was added, so stale suggestions disappear.
        activity.refreshHotList();
    }
}
