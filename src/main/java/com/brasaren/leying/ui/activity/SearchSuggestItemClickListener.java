package com.brasaren.leying.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.StringUtils;

/**
 * 输入关键字后，提示词项目点击后搜索结果回调事件监听器
 */
final class SearchSuggestItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;


    SearchSuggestItemClickListener(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    /**
     * Fills the input with the tapped suggestion, moves it to the front of history (capped at 30,
     * persisted with "|"), hides the keyboard and searches.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = (String) activity.hotItems.get(i);
        activity.searchInput.setText(s);
        if (s != null)
        {
            activity.searchInput.setSelection(s.length());
        }
        if (activity.historyItems.contains(s))
        {
            activity.historyItems.remove(s);
        }
        // Any earlier copy was removed first, so history holds each keyword once.
        activity.historyItems.add(0, s);
        if (activity.historyItems.size() > 30)
        {
            activity.historyItems.remove(-1 + activity.historyItems.size());
        }
        SharedPreManager.getInstance().setSearchHistory(StringUtils.joinList(activity.historyItems, "|"));
        activity.refreshHistory();
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        activity.search(s);
    }
}
