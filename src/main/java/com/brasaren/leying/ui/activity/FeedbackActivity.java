/*
 * Collects feedback text and a contact, then sends them as the content and contact form fields to
 * the feedback endpoint. A submit click runs the checks in order: content present, content at
 * least 10 characters, contact present, and contact valid as an email or a phone number. The first
 * check that fails shows its toast and stops. Only input that passes every check is queued as a
 * JSON request, and its response goes to a FeedbackCallback bound to this activity.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.utils.CheckParamUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {
	EditText contentInput;
	EditText contactInput;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_submit:
			String contact = contactInput.getText().toString();
			if (TextUtils.isEmpty(contentInput.getText().toString())) {
				ToastUtils.showToast(this, "请输入意见或者建议");
			} else if (contentInput.getText().toString().length() < 10) {
				ToastUtils.showToast(this, "内容不得少于10个字");
			} else if (TextUtils.isEmpty(contactInput.getText().toString())) {
				ToastUtils.showToast(this, "请输入联系方式");
			} else if (!CheckParamUtils.isEmail(contact) && !CheckParamUtils.isPhone(contact)) {
				ToastUtils.showToast(this, "请输入正确的联系方式");
			} else {
				// This toast appears before the request is queued, not after a reply.
				ToastUtils.showToast(this, "反馈提交中");
				RequestConfig requestConfig = RequestApi.getFeedbackConfig();
				Map<String, String> formParams = new HashMap<String, String>();
				formParams.put("content", contentInput.getText().toString());
				formParams.put("contact", contactInput.getText().toString());
				RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
				listener.setCallback(new FeedbackCallback(this));
				AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, formParams, listener));
			}
			break;
		}
	}

	private Button submitButton;
	Handler handler = new FeedbackFinishHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903068);
		getTitlebarMenu().initLeftImgView(2130837532);
		getTitlebarMenu().initTitle("意见反馈");
		getTitlebarMenu().setLeftImgViewOnClickListener(new FeedbackBackListener(this));
		contentInput = (EditText) findViewById(R.id.feedback_content_edittext);
		contactInput = (EditText) findViewById(R.id.feedback_contact_edittext);
		submitButton = (Button) findViewById(R.id.feedback_submit);
		submitButton.setOnClickListener(this);
	}
}
