/*
 * Runs a search for a tapped history keyword. The keyword moves to the front of historyItems, and
 * the list is saved as one string joined with |. Then the history adapter is updated, the search
 * box shows the keyword with the cursor at its end, the keyboard is hidden and the search starts.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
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


    SearchHistoryItemClickListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String keyword = activity.historyItems.get(position);
        // Removing first and then re-adding at index 0 keeps each keyword once. For example, [a,
        // b, c] with b tapped becomes [b, a, c].
        activity.historyItems.remove(keyword);
        activity.historyItems.add(0, keyword);
        // Caps the history at 30 entries by dropping the last, oldest one.
        if (activity.historyItems.size() > 30)
        {
            activity.historyItems.remove(activity.historyItems.size() - 1);
        }
        // Persisted before the search so the new order survives even if the search fails.
        SharedPreManager.getInstance().setSearchHistory(StringUtils.joinList(activity.historyItems, "|"));
        activity.historyAdapter.setKeywords(activity.historyItems);
        activity.keyword = keyword;
        activity.searchInput.setText(activity.keyword);
        if (activity.keyword != null)
        {
            activity.searchInput.setSelection(activity.keyword.length());
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.search(activity.keyword);
    }
}
