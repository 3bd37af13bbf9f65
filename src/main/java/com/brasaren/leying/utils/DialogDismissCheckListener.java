/*
 * Closes the dialog it was built with whenever the watched compound button changes state, both
 * when checked and when unchecked.
 */
package com.brasaren.leying.utils;

import android.app.Dialog;
import android.widget.CompoundButton;

final class DialogDismissCheckListener implements CompoundButton.OnCheckedChangeListener {
	final Dialog dialog;

	DialogDismissCheckListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		dialog.dismiss();
	}
}
