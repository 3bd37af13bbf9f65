/*
 * Reacts to each edit of the search box once the text has changed. Blank text switches to panel 1
 * and hides the clear button. Any other text switches to panel 2, shows the clear button and
 * requests keyword suggestions, whose reply SearchSuggestCallback turns into the suggestion list.
 */
package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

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

    SearchTextWatcher(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    /**
     * Blank input shows panel 1 and hides the clear button; other input shows
     * panel 2 and requests suggestions.
     */
    @Override
    public final void afterTextChanged(Editable s)
    {
        activity.showPanel(2);
        activity.keyword = activity.searchInput.getText().toString();
        // StringUtils.isBlank decides between the two branches, so whitespace-only input is
        // handled as empty.
        if (StringUtils.isBlank(activity.keyword))
        {
            activity.showPanel(1);
            activity.clearInputButton.setVisibility(View.INVISIBLE);
            return;
        } else
        {
            activity.showPanel(2);
            activity.clearInputButton.setVisibility(View.VISIBLE);
            // Pending requests tagged SearchActivity are cancelled first, so only the reply for
            // the latest text reaches the suggestion list.
            AppContext.getRequestQueue().cancelAll("SearchActivity");
            RequestListener<JSONObject> requestListener = new RequestListener<>(activity);
            requestListener.setCallback(new SearchSuggestCallback(activity));
            Map<String, String> params = new HashMap<>();
            params.put("keyword", activity.keyword);
            JsonObjectRequest request = HttpRequest.sendJsonRequest(RequestApi.getSearchRelatedKeywordConfig(), params, requestListener);
            // The tag lets the next edit's cancelAll find and drop this request.
            request.setTag("SearchActivity");
            AppContext.getRequestQueue().add(request);
            return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }
}
