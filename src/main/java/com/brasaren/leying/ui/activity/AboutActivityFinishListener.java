package com.brasaren.leying.ui.activity;

import android.view.View;

final class AboutActivityFinishListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutActivityFinishListener(AboutActivity paramAboutActivity) {
		activity = paramAboutActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
