/*
 * Screen for naming a new leyingdan, with a cancel button and a done button in the title bar. The
 * done button starts disabled and greyed. A text watcher on the name field and a touch listener on
 * the button, both given this activity, receive edits and touches. fromSource holds the fromLyd
 * extra, which is 0 when absent.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.brasaren.leying.R;

/**
 * 创建乐影单
 */

public class LeyingdanCreateActivity extends BaseActivity {
	int fromSource;
	TextView rightButton;
	EditText nameInput;

	/**
	 * The enabled state and the text colour change together, so a disabled button also looks
	 * inactive.
	 */
	final void setSubmitEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
		if (enabled) {
			rightButton.setTextColor(getResources().getColor(2131165200));
		} else {
			rightButton.setTextColor(getResources().getColor(2131165210));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903076);
		if (getIntent() != null) {
			fromSource = getIntent().getIntExtra("fromLyd", 0);
		}
		getTitlebarMenu().initLeftBtn(0, "取消");
		getTitlebarMenu().setTitleText("新建乐影单");
		getTitlebarMenu().setRightButtonText("完成");
		rightButton = getTitlebarMenu().getRightBtn();
		rightButton.setClickable(true);
		setSubmitEnabled(false);
		getTitlebarMenu().setLeftBtnOnClickListener(new LeyingdanCreateBackListener(this));
		rightButton.setOnTouchListener(new LeyingdanCreateTouchListener(this));
		nameInput = (EditText) findViewById(R.id.leyingdan_create_input);
		nameInput.addTextChangedListener(new LeyingdanCreateTextWatcher(this));
	}
}
