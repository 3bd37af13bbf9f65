/*
 * Shows saved search keywords, one text row per entry. setKeywords swaps in a new list by
 * reference and redraws. The list must be non-null, because getCount reads its size.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brasaren.leying.R;

import java.util.List;

public class SearchHistoryAdapeter extends BaseAdapter {

    private Context context;
    private List<String> keywords;

    public SearchHistoryAdapeter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public final void setKeywords(List<String> keywords) {
        this.keywords = keywords;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the passed-in view is not reused, so each bind
        // costs a full inflate.
        View item = LayoutInflater.from(context).inflate(R.layout.activity_search_history_item, null);
        TextView textView = (TextView) item.findViewById(R.id.search_history_item_text);
        textView.setText(keywords.get(position));
        return item;
    }
}
