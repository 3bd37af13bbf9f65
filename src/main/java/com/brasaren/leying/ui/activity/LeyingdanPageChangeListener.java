/*
 * Forwards each page selection of the pager to selectTab on the activity; scroll progress and
 * state changes do nothing.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class LeyingdanPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabLeyingdanActivity leyingdanActivity;

    LeyingdanPageChangeListener(TabLeyingdanActivity leyingdanActivity) {this.leyingdanActivity = leyingdanActivity;}
    @Override
    public final void onPageSelected(int index) {
        // The index is passed unchanged, so tab order must match page order.
        leyingdanActivity.selectTab(index);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
