/*
 * Exits the app on a second back press within 2000 ms of the first; the first press only shows a
 * toast and records its time.
 */
package com.brasaren.leying.ui.activity;

import android.view.KeyEvent;

import com.brasaren.leying.utils.ToastUtils;

public class MainTabActivity extends BaseFragmentActivity {
	private long lastBackPressTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// For example, presses 1500 ms apart close the app, while presses 2500 ms apart only
			// show the toast again.
			if (System.currentTimeMillis() - lastBackPressTime > 2000) {
				ToastUtils.showToast(getApplicationContext(), "再按一次退出乐影");
				lastBackPressTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish, System.exit ends the whole process, not just this activity.
				System.exit(0);
			}
			// Returning true consumes every back press, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
