package com.brasaren.leying.ui.activity;

import android.support.v4.view.ViewPager$OnPageChangeListener;

final class DownloadVideoPageChangeListener implements ViewPager$OnPageChangeListener {
	final DownloadVideoActivity activity;

	DownloadVideoPageChangeListener(DownloadVideoActivity paramDownloadVideoActivity) {
		activity = paramDownloadVideoActivity;
	}

	public final void b(int paramInt) {
	}

	public final void a(int paramInt1, float paramFloat) {
	}

	public final void a(int paramInt) {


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
