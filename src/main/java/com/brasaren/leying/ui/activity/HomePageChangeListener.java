/*
 * Keeps the home tab strip in step with the view pager. It enlarges the text of the selected tab,
 * shrinks the tab left behind, scrolls the strip and switches playback. It shares currentPage,
 * lastPage and tabClicked with the activity and the tab click listener.
 */
package com.brasaren.leying.ui.activity;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.brasaren.leying.R;

final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    final TabHomeActivity homeActivity;

    HomePageChangeListener(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public final void onPageSelected(int position) {
        // Selecting the current page again returns early, so nothing is redone.
        if (position == homeActivity.currentPage) {
            return;
        }
        homeActivity.currentPage = position;
        // A position outside the adapter's range changes only currentPage.
        if (position >= 0 && position < homeActivity.pagerAdapter.getCount()) {
            TextView currentText = homeActivity.tabViews.get(position);
            homeActivity.selectTab(currentText);
            currentText.setTextSize(0, homeActivity.getResources().getDimension(R.dimen.tab_home_text_size_selected));
            // lastPage is checked against the tab count so that an index past the last tab is
            // never read.
            if (homeActivity.lastPage < homeActivity.tabViews.size()) {
                homeActivity.tabViews.get(homeActivity.lastPage)
                        .setTextSize(0, homeActivity.getResources().getDimension(R.dimen.tab_home_text_size_normal));
            }
            Rect rect = new Rect();
            homeActivity.tabContainer.getHitRect(rect);
            // Scrolls the tab strip by summing the widths of the tabs before position; e.g. widths
            // 80 and 100 scroll 180 px for position 2. Skipped when a tab click set tabClicked.
            if (!homeActivity.tabClicked) {
                int totalWidth = 0;
                for (int i = 0; i < position; i++) {
                    totalWidth += homeActivity.tabViews.get(i).getWidth();
                }
                homeActivity.categoryScrollView.scrollTo(totalWidth, 0);
            }
            homeActivity.switchPagePlayback();
            // lastPage is updated last, so the next selection shrinks this tab.
            homeActivity.lastPage = position;
        }
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageScrollStateChanged(int state) {
        // State 1 is the pager's dragging state. A drag by the user clears tabClicked, so later
        // page changes scroll the strip again.
        if (state == 1) {
            homeActivity.tabClicked = false;
        }
    }
}
