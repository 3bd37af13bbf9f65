/*
 * Closes the dialog it is attached to when the back key is pressed.
 */
package com.brasaren.leying.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener{
	
	final ActivityUserInfoActivity activity;
	
	DialogKeyListener(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
		// Only the key-down event dismisses, so the matching key-up does not act twice.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			dialogInterface.dismiss();
        }
        // Returning false leaves the key event unconsumed, so the dialog's default back handling
        // still runs.
        return false;
	}

}
