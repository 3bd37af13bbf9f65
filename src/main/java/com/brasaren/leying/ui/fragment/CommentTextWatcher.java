/*
 * After each edit, keeps the comment dialog's remaining-length counter and its submit button in
 * step with the text; the other two watcher callbacks do nothing.
 */
package com.brasaren.leying.ui.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import com.brasaren.leying.utils.StringUtils;

/**
 * 评论内容文本统计
 * 
 * 
 */
final class CommentTextWatcher implements TextWatcher {
	final VideoDetailInfoFragment fragment;
	final TextView counter;
	final Button submitButton;

	/* package */CommentTextWatcher(VideoDetailInfoFragment fragment,
			TextView counter, Button submitButton) {
		this.fragment = fragment;
		this.counter = counter;
		this.submitButton = submitButton;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String content = s.toString();
		// The remaining budget is 140 minus the width that StringUtils measures, cut to an int. A
		// width of 150 gives -10, which disables both the counter and submit. Empty text keeps
		// submit disabled whatever the count.
		int count = (int) (140.0F - StringUtils
				.getStringWidth(content));
		counter.setText(count + "字");
		counter.setEnabled(count >= 0);
		submitButton
				.setEnabled(!TextUtils.isEmpty(content) && count >= 0);
	}

}
