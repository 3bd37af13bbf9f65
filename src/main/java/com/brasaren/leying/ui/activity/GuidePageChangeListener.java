package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity paramGuideActivity) {
		activity = paramGuideActivity;
	}

	public final void onPageScrollStateChanged(int paramInt) {
	}

	public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
	}

	public final void onPageSelected(int paramInt) {
	}
}
