/*
 * Handles a click on the category grid by storing the clicked position and saving, or only closing
 * the screen when the user's list is empty.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.ui.widget.CategoryDragGridView;

final class UserCategoryClickListener implements CategoryDragGridView.OnClickListener{
	
	final ChooseCategoryActivity activity;
	
	UserCategoryClickListener(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int position) {
		// -1 is ignored and leaves the screen open.
		if (position == -1) {
			return;
		}
		if (activity.userData != null && !activity.userData.isEmpty()) {
			// Set before saveAndFinish so the static index is in place when it runs.
			ChooseCategoryActivity.selectedIndex = position;
			activity.saveAndFinish();
		} else {
			activity.finish();
			activity.overrideExitAnimation();
		}
	}

}
