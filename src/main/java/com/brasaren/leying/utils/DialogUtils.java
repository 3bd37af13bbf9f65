/*
 * Builds a confirm dialog from alertdialog_layout with a message, a confirm button and a cancel
 * button; it is returned unshown, so the caller must call show().
 */
package com.brasaren.leying.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brasaren.leying.R;

/**
 * 确认对话框：提示文字、确定和取消两个按钮
 */
public class DialogUtils {

	public static Dialog createConfirmDialog(Context context, String message,
			View.OnClickListener confirmListener) {
		// Short form with the ok and cancel strings from resources.
		return createConfirmDialog(context, message, context.getString(R.string.ok),
				context.getString(R.string.cancel), confirmListener);
	}

	/**
	 * The confirm button is a CompoundButton: its check change dismisses the dialog and its click
	 * runs the caller's listener. Cancel only dismisses.
	 */
	public static Dialog createConfirmDialog(Context context, String message, String confirmText,
			String cancelText, View.OnClickListener confirmListener) {
		Dialog dialog = new Dialog(context, R.style.Dialog_FullWidth);
		dialog.setContentView(R.layout.alertdialog_layout);
		((TextView) dialog.findViewById(R.id.tv_message)).setText(message);
		CompoundButton confirm = (CompoundButton) dialog.findViewById(R.id.cb_ok);
		confirm.setText(confirmText);
		// A click on a CompoundButton toggles its check state before calling the click listener,
		// so the dialog is dismissed first and confirmListener then runs.
		confirm.setOnCheckedChangeListener(new DialogDismissCheckListener(dialog));
		confirm.setOnClickListener(confirmListener);
		TextView cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
		cancel.setText(cancelText);
		// Cancel only dismisses; the caller gets no callback for it.
		cancel.setOnClickListener(new DialogDismissClickListener(dialog));
		return dialog;
	}
}
