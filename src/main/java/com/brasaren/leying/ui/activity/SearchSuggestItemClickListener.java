/*
 * Searches for a tapped suggestion and records it in history. The keyword fills the search box
 * with the cursor at its end and moves or is added to the front of historyItems. The history is
 * then saved joined with | and redrawn, the keyboard is hidden and the search runs.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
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


    SearchSuggestItemClickListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        String keyword = activity.hotItems.get(position);
        activity.searchInput.setText(keyword);
        if (keyword != null)
        {
            activity.searchInput.setSelection(keyword.length());
        }
        // Removing an existing copy first keeps each keyword in the history only once.
        if (activity.historyItems.contains(keyword))
        {
            activity.historyItems.remove(keyword);
        }
        activity.historyItems.add(0, keyword);
        // With 30 entries and a keyword not yet in history, adding makes 31, so the last, oldest
        // entry is dropped to keep 30.
        if (activity.historyItems.size() > 30)
        {
            activity.historyItems.remove(activity.historyItems.size() - 1);
        }
        SharedPreManager.getInstance().setSearchHistory(StringUtils.joinList(activity.historyItems, "|"));
        activity.refreshHistory();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.search(keyword);
    }
}
