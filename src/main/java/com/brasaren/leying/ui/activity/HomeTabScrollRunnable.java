/*
 * Scrolls the home category strip so that the selected tab sits at its left edge.
 */
package com.brasaren.leying.ui.activity;

final class HomeTabScrollRunnable implements Runnable {
    final TabHomeActivity homeActivity;

    HomeTabScrollRunnable(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void run() {
        // Sums the widths of the tabs before selectedIndex; e.g. widths 80 and 100 with index 2
        // give 180. Views that are not laid out yet report a width of 0.
        int totalWidth = 0;
        for (int i = 0; i < this.homeActivity.selectedIndex; i++) {
            totalWidth += this.homeActivity.tabViews.get(i).getWidth();
        }
        homeActivity.categoryScrollView.scrollTo(totalWidth, 0);
    }
}
