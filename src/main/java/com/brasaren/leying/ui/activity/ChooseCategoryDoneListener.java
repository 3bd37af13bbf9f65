/*
 * Handles the done button on the category screen. It saves and finishes when the user's category
 * list has items, and otherwise just closes.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class ChooseCategoryDoneListener implements View.OnClickListener{
	
	final ChooseCategoryActivity activity;
	
	ChooseCategoryDoneListener(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.userData != null && !activity.userData.isEmpty()) {
			activity.saveAndFinish();
		} else {
			// A null or empty list skips saving. The exit animation is applied right after finish.
			activity.finish();
			activity.overrideExitAnimation();
		}
	}

}
