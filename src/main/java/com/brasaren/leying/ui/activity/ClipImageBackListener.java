package com.brasaren.leying.ui.activity;

import android.view.View;

final class ClipImageBackListener implements View.OnClickListener {
	final ClipImageActivity activity;

	ClipImageBackListener(ClipImageActivity paramClipImageActivity) {
		activity = paramClipImageActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
