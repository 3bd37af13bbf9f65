package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class DownloadVideoPageChangeListener implements ViewPager.OnPageChangeListener {
	final DownloadVideoActivity activity;

	DownloadVideoPageChangeListener(DownloadVideoActivity paramDownloadVideoActivity) {
		activity = paramDownloadVideoActivity;
	}

	public final void onPageScrollStateChanged(int paramInt) {
	}

	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	public final void onPageSelected(int paramInt) {


		switch (paramInt) {
		case 0:
			activity.selectFirstTab();
			return;
			
		case 1:
			activity.selectSecondTab();
			return;
			
		}

	}
}
