/*
 * Ends the guide: finishes GuideActivity and starts MainActivity from it, so the guide does not
 * stay on the back stack.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.CommonUtils;

final class GuideFinishListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideFinishListener(GuideActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.finish();
		CommonUtils.startActivity(this.activity, MainActivity.class);
	}
}
