package com.brasaren.leying.ui.activity;

import android.widget.TextView;

import com.brasaren.leying.utils.interfaces.ISearchResultListener;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 搜索结果计数回调监听
 */
final class SearchCountListener
        implements ISearchResultListener
{

    /**
     * Soft references let the counter views be collected while a search is still reporting.
     */
    private Reference<TextView> firstView;
    private Reference<TextView> secondView;

    public SearchCountListener(TextView textview, TextView textview1)
    {
        firstView = new SoftReference<>(textview);
        secondView = new SoftReference<>(textview1);
    }

    /**
     * When flag is true the count goes to the first view, otherwise to the second; get() returns
     * null once a view has been collected.
     */
    @Override
    public final void onSearchResult(int i, boolean flag)
    {
        TextView first = firstView.get();
        TextView second = secondView.get();
        if (flag)
        {
            first.setText(Integer.toString(i));
        } else
        {
            second.setText(Integer.toString(i));
        }
    }
}
