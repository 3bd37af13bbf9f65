package com.brasaren.leying.ui.activity;

import android.view.View;

final class HomeTabClickListener implements View.OnClickListener {
    final TabHomeActivity homeActivity;

    HomeTabClickListener(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * The tab's tag must hold an Integer index; setting tabClicked stops the page listener from
     * scrolling the strip again.
     */
    @Override
    public final void onClick(View view) {
        if (this.homeActivity.viewPager != null) {
            this.homeActivity.tabClicked = true;
            this.homeActivity.selectedIndex = ((Integer) view.getTag()).intValue();
            this.homeActivity.viewPager.setCurrentItem(this.homeActivity.selectedIndex);
        }
    }
}
