/*
 * Keeps MyLeyingdanActivity's tabs in step with its ViewPager. Page 0 calls showCreatedTab, page 1
 * calls showCollectTab, and any other position does nothing. The scroll callbacks are left empty.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class MyLeyingdanPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyLeyingdanActivity activity;

    MyLeyingdanPageChangeListener(MyLeyingdanActivity leyingdanActivity)
    {
        activity = leyingdanActivity;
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
        if (pos == 0)
        {
            activity.showCreatedTab();
        } else if (1 == pos)
        {
            activity.showCollectTab();
        }
    }
}
