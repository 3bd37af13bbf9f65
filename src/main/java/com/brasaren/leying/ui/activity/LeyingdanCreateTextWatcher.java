package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LeyingdanCreateTextWatcher implements TextWatcher {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateTextWatcher(LeyingdanCreateActivity paramLeyingdanCreateActivity) {
		activity = paramLeyingdanCreateActivity;
	}

	public final void afterTextChanged(Editable paramEditable) {
		if (paramEditable.length() > 0) {
			activity.setSubmitEnabled(true);
			return;
		} 
		activity.setSubmitEnabled(false);
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}
}
