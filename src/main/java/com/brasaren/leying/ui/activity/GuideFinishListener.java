package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.CommonUtils;

final class GuideFinishListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideFinishListener(GuideActivity paramGuideActivity) {
		activity = paramGuideActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
		CommonUtils.startActivity(this.activity, MainActivity.class);
	}
}
