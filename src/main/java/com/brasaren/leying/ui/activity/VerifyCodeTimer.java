/*
 * Counts down 60 seconds in one-second ticks on the send-captcha button, then enables it again.
 */
package com.brasaren.leying.ui.activity;

import android.os.CountDownTimer;
import android.widget.Button;

final class VerifyCodeTimer extends CountDownTimer{
	
	final SendCodeClickListener sendCodeListener;
	final Button button;

	VerifyCodeTimer(SendCodeClickListener sendCodeListener, Button button) {
		super(60000, 1000);
		this.sendCodeListener = sendCodeListener;
		this.button = button;
	}

	@Override
	public final void onFinish() {
		button.setEnabled(true);
		button.setText("获取验证码");
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59,400 ms shows as 59 seconds.
		button.setText("剩余：" + millisUntilFinished / 1000 + "秒");
	}

}
