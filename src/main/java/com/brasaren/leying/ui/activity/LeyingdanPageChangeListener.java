package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class LeyingdanPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabLeyingdanActivity leyingdanActivity;

    LeyingdanPageChangeListener(TabLeyingdanActivity leyingdanActivity) {this.leyingdanActivity = leyingdanActivity;}
    @Override
    public final void a(int index) {
        leyingdanActivity.selectTab(index);
    }

    @Override
    public final void a(int paramInt1, float paramFloat) {
    }

    @Override
    public final void b(int paramInt) {
    }
}
