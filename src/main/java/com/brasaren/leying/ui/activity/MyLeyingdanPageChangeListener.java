package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class MyLeyingdanPageChangeListener implements ViewPager.OnPageChangeListener
{
    final MyLeyingdanActivity activity;

    MyLeyingdanPageChangeListener(MyLeyingdanActivity leyingdanactivity)
    {
        activity = leyingdanactivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2)
    {
    }

    @Override
    public final void onPageScrollStateChanged(int i)
    {
    }

    /**
     * Page 0 shows the created tab and page 1 the collect tab; any other position is ignored.
     */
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
