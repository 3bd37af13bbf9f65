/*
 * Validates the phone number typed into the registration form and requests a captcha for it. It
 * then disables the send button and hands it to a 60-second VerifyCodeTimer.
 */
package com.brasaren.leying.ui.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brasaren.leying.utils.CheckParamUtils;

final class SendCodeClickListener implements View.OnClickListener{

	final ActivityUserInfoActivity activity;
	
	SendCodeClickListener(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		int phoneIndex = activity.userInfoFields.indexOf("phone");
		// Relies on formLayout's children being in the same order as userInfoFields, so the
		// "phone" index finds its row.
		View phoneParent = activity.formLayout.getChildAt(phoneIndex);
        EditText phoneInput = (EditText) phoneParent.findViewById(1002);
        String phoneValue = phoneInput.getText().toString();
        // An invalid number stops here with a toast, so no captcha is sent and the button stays
        // enabled.
        if (!CheckParamUtils.isValidPhone(phoneValue)) {
            Toast.makeText(activity, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        ActivityUserInfoActivity.sendCaptcha(activity, phoneValue);
        Button sendVerifyCodeBtn = (Button) v;
        // The button is disabled before the timer starts; only VerifyCodeTimer.onFinish enables it
        // again.
        sendVerifyCodeBtn.setEnabled(false);
        CountDownTimer countDownTimer = new VerifyCodeTimer(this, sendVerifyCodeBtn);
        countDownTimer.start();
	}

}
