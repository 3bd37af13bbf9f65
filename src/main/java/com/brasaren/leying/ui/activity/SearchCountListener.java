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
    private Reference<TextView> videoCountView;
    private Reference<TextView> movieCountView;

    public SearchCountListener(TextView videoCount, TextView movieCount)
    {
        videoCountView = new SoftReference<>(videoCount);
        movieCountView = new SoftReference<>(movieCount);
    }

    /**
     * When isVideo is true the count goes to the video label, otherwise to the movie label;
     * get() returns null once a view has been collected.
     */
    @Override
    public final void onSearchResult(int count, boolean isVideo)
    {
        TextView videoLabel = videoCountView.get();
        TextView movieLabel = movieCountView.get();
        if (isVideo)
        {
            videoLabel.setText(Integer.toString(count));
        } else
        {
            movieLabel.setText(Integer.toString(count));
        }
    }
}
