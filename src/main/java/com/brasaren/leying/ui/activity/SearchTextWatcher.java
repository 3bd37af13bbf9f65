package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 搜索框文本改变回调监听
 */
final class SearchTextWatcher
        implements TextWatcher
{
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    /**
     * Blank input shows panel 1 and hides the clear button (INVISIBLE = 4); other input shows
     * panel 2 and requests suggestions.
     */
    @Override
    public final void afterTextChanged(Editable editable)
    {
        activity.showPanel(2);
        activity.keyword = activity.searchInput.getText().toString();
        if (StringUtils.isBlank(activity.keyword))
        {
            activity.showPanel(1);
            activity.clearInputButton.setVisibility(4);
            return;
        } else
        {
            activity.showPanel(2);
            activity.clearInputButton.setVisibility(0);
            SearchActivity searchactivity = activity;
            String s = activity.keyword;
            // Cancelling everything tagged "SearchActivity" drops older suggestion requests, so
            // only the latest keyword's reply arrives.
            AppContext.getRequestQueue().cancelAll("SearchActivity");
            RequestListener<JSONObject> requestlistener = new RequestListener<>(searchactivity);
            requestlistener.setCallback(new SearchSuggestCallback(searchactivity));
            Map<String, String> hashmap = new HashMap<>();
            hashmap.put("keyword", s);
            JsonObjectRequest jsonobjectrequest = HttpRequest.sendJsonRequest(RequestApi.getSearchRelatedKeywordConfig(), hashmap, requestlistener);
            // The tag must match the one cancelled above for superseding to work.
            jsonobjectrequest.setTag("SearchActivity");
            AppContext.getRequestQueue().add(jsonobjectrequest);
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }
}
