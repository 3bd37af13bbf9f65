/*
 * Keeps DownloadVideoActivity's tabs in step with its ViewPager by selecting the matching tab when
 * a page is selected.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class DownloadVideoPageChangeListener implements ViewPager.OnPageChangeListener {
	final DownloadVideoActivity activity;

	DownloadVideoPageChangeListener(DownloadVideoActivity activity) {
		this.activity = activity;
	}

	public final void onPageScrollStateChanged(int state) {
	}

	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public final void onPageSelected(int position) {


		// Only pages 0 and 1 map to tabs; any other position is ignored.
		switch (position) {
		case 0:
			activity.selectFirstTab();
			return;
			
		case 1:
			activity.selectSecondTab();
			return;
			
		}

	}
}
