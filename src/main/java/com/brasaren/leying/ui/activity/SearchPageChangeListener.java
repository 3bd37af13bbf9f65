/*
 * Forwards each newly selected result page position to SearchActivity.selectTab. The scroll
 * callbacks are left empty.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

/**
 * 搜索结果内，页面切换回调监听
 */
final class SearchPageChangeListener implements ViewPager.OnPageChangeListener
{
    final SearchActivity activity;

    SearchPageChangeListener(SearchActivity searchActivity)
    {
        activity = searchActivity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageSelected(int pos)
    {
        activity.selectTab(pos);
    }


}
