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
    public final void a(int i, float f)
    {
    }

    @Override
    public final void b(int i)
    {
    }

    /**
     * Page 0 shows the created tab and page 1 the collect tab; any other position is ignored.
     */
    @Override
    public final void a(int pos)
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
