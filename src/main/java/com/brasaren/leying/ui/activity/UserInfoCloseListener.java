/*
 * Closes the user-info screen when tapped.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class UserInfoCloseListener implements View.OnClickListener {
	
	final ActivityUserInfoActivity activity;
	
	UserInfoCloseListener(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
