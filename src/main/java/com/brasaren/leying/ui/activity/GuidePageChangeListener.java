package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager$OnPageChangeListener;

final class GuidePageChangeListener implements ViewPager$OnPageChangeListener {
	final GuideActivity activity;

	GuidePageChangeListener(GuideActivity paramGuideActivity) {
		activity = paramGuideActivity;
	}

	public final void b(int paramInt) {
	}

	public final void a(int paramInt1, float paramFloat) {
	}

	public final void a(int paramInt) {
	}
}
