package com.brasaren.leying.ui.activity;

import android.view.View;

final class LeyingdanCreateBackListener implements View.OnClickListener {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateBackListener(LeyingdanCreateActivity paramLeyingdanCreateActivity) {
		activity = paramLeyingdanCreateActivity;
	}

	public final void onClick(View paramView) {
		activity.finish();
	}
}
