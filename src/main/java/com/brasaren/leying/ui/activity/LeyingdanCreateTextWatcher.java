/*
 * Enables the create form's submit button while the watched field has text and disables it once
 * the field is empty. The check runs after each change.
 */
package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LeyingdanCreateTextWatcher implements TextWatcher {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateTextWatcher(LeyingdanCreateActivity activity) {
		this.activity = activity;
	}

	public final void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			activity.setSubmitEnabled(true);
			return;
		} 
		activity.setSubmitEnabled(false);
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
