package com.brasaren.leying.ui.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.StringUtils;

/**
 * 搜索历史项目点击事件回调监听
 */
final class SearchHistoryItemClickListener
        implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;


    SearchHistoryItemClickListener(SearchActivity searchactivity)
    {
        activity = searchactivity;
    }

    /**
     * Moves the tapped history entry to the front, keeps at most 30 entries, persists them joined
     * by "|", then searches.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = (String) activity.historyItems.get(i);
        // Removing by value first avoids a duplicate when the entry is reinserted at index 0.
        activity.historyItems.remove(s);
        activity.historyItems.add(0, s);
        // At most one entry is over the limit here, so dropping the last one restores the cap of
        // 30.
        if (activity.historyItems.size() > 30)
        {
            activity.historyItems.remove(-1 + activity.historyItems.size());
        }
        SharedPreManager.getInstance().setSearchHistory(StringUtils.joinList(activity.historyItems, "|"));
        activity.historyAdapter.setKeywords(activity.historyItems);
        activity.keyword = s;
        activity.searchInput.setText(activity.keyword);
        if (activity.keyword != null)
        {
            activity.searchInput.setSelection(activity.keyword.length());
        }
        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
        activity.search(activity.keyword);
    }
}
