/*
 * Builds a sign-up form from the field keys passed in the launching intent and, on submit, checks
 * each shown field and posts the collected values. onCreate inflates one row per known key and
 * gives each input a fixed id from 1001 to 1006. onClick later looks the inputs up by those same
 * ids, so the two sets of ids must stay in step. Gender is taken from the field selectedGender
 * rather than from an input. A failed check shows a toast and stops. A passing form shows the
 * progress dialog from onCreateDialog and sends the map with the location and activity ids added.
 */
package com.brasaren.leying.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.CheckParamUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户报名页，根据传入参数的不同个性化显示相应输入项
 */
public class ActivityUserInfoActivity extends BaseActivity implements
		View.OnClickListener {

	String TAG = "ActivityUserInfoActivity";
	/**
	 * 位置id
	 */
	private int locationId;
	/**
	 * 传入的id
	 */
	int activityId;
	/**
	 * 需要用户输入信息的类型
	 */
	ArrayList<String> userInfoFields;
	/**
	 * 输入框表格
	 */
	LinearLayout formLayout;
	/**
	 * 确认按钮
	 */
	private Button submitButton;

	/**
	 * 请求验证码
	 */
	static void sendCaptcha(ActivityUserInfoActivity activity, String mobile) {
		// The mobile number is the only parameter, and the reply goes to a UserInfoMessageCallback
		// bound to the given activity.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("mobile", mobile);
		HttpRequest.sendGsonRequest(RequestApi.getActivityCaptchaConfig(), params,
				new UserInfoMessageCallback(activity));
	}

	/**
	 * 请求网络
	 */
	@Override
	public void onClick(View v) {
		// Only the submit button is handled; any other view id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.button_submit: {
			boolean hasField;
			Map<String, String> userInfo = new HashMap<String, String>();

			// A field is checked only if its key is in userInfoFields. A break inside a check
			// leaves the whole switch, so the first empty or invalid field stops the submission
			// and nothing is sent.
			hasField = false;
			//检查各个字段是否为空，不为空则保存字段到map
			for (int i = 0; i < userInfoFields.size(); i++) {
				if (userInfoFields.get(i).equals("name")) {
					hasField = true;
					break;
				}
			}
			if (hasField) {
				// Id 1001 is the one onCreate gave the name input, so this lookup depends on that
				// row having been added to formLayout.
				EditText nameEdit = (EditText) formLayout.findViewById(1001);
				String name = nameEdit.getText().toString();
				if (TextUtils.isEmpty(name)) {
					ToastUtils.showToast(this, "请输入姓名");
					break;
				}
				userInfo.put("name", name);
			}

			hasField = false;
			for (int i = 0; i < userInfoFields.size(); i++) {
				if (userInfoFields.get(i).equals("phone")) {
					hasField = true;
					break;
				}
			}
			if (hasField) {
				EditText phoneEdit = (EditText) formLayout.findViewById(1002);
				String phone = phoneEdit.getText().toString();
				// Emptiness is tested before format, so an empty box gets its own message before
				// CheckParamUtils judges the number.
				if (TextUtils.isEmpty(phone)) {
					ToastUtils.showToast(this, "请输入手机号码");
					break;
				} else if (!CheckParamUtils.isPhoneNumber(phone)) {
					ToastUtils.showToast(this, "请输入正确的手机号码");
					break;
				}
				userInfo.put("phone", phone);
			}

			hasField = false;
			for (int i = 0; i < userInfoFields.size(); i++) {
				if (userInfoFields.get(i).equals("gender")) {
					hasField = true;
					break;
				}
			}
			if (hasField) {
				// The gender row is the radio group, so the value comes from selectedGender.
				String gender = selectedGender == 0 ? "男" : "女";
				if (TextUtils.isEmpty(gender)
						|| (!gender.equals("男") && !gender.equals("女"))) {
					ToastUtils.showToast(this, "请输入正确性别，男或者女");
					break;
				}
				if (gender.equals("男")) {
					userInfo.put("gender", "1");
				} else {
					userInfo.put("gender", "0");
				}
				// The map keeps only the last put for a key, so the value sent is selectedGender
				// as text; for example, 1 becomes "1".
				userInfo.put("gender", Integer.toString(selectedGender));
			}

			hasField = false;
			for (int i = 0; i < userInfoFields.size(); i++) {
				if (userInfoFields.get(i).equals("age")) {
					hasField = true;
					break;
				}
			}
			if (hasField) {
				EditText ageEdit = (EditText) formLayout.findViewById(1004);
				String age = ageEdit.getText().toString();
				if (TextUtils.isEmpty(age)) {
					ToastUtils.showToast(this, "请输入年龄");
					break;
				}
				userInfo.put("age", age);
			}

			hasField = false;
			for (int i = 0; i < userInfoFields.size(); i++) {
				if (userInfoFields.get(i).equals("address")) {
					hasField = true;
					break;
				}
			}
			if (hasField) {
				EditText addressEdit = (EditText) formLayout
						.findViewById(1005);
				String address = addressEdit.getText().toString();
				if (TextUtils.isEmpty(address)) {
					ToastUtils.showToast(this, "请输入地址");
					break;
				}
				userInfo.put("address", address);
			}

			// This List.contains test gives the same yes or no as the manual search loops used for
			// the other fields.
			if (userInfoFields.contains("captcha")) {
				EditText captchaEdit = (EditText) formLayout
						.findViewById(1006);
				String captcha = captchaEdit.getText().toString();
				if (TextUtils.isEmpty(captcha)) {
					ToastUtils.showToast(this, "请输入验证码");
					break;
				}
				userInfo.put("captcha", captcha);
			}

			// The progress dialog is shown before the request is sent and is built as not
			// cancelable in onCreateDialog.
			showDialog(0);
			// The location and activity ids are added only after every check passes. They hold the
			// values read from the extras, or 0 when those were absent.
			userInfo.put("location_id", Integer.toString(locationId));
			userInfo.put("id", Integer.toString(activityId));
			// The activity id goes both into the request config and into the "id" parameter.
			HttpRequest.sendGsonRequest(
					RequestApi.postActivityRegisterConfig(activityId), userInfo, new UserInfoSubmitCallback(
							this));
			break;
		}
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_form);

		// 初始化标题栏
		TitlebarMenu titlebar = getTitlebarMenu();
		titlebar.setTitleText("用户报名");
		titlebar.initLeftImgView(R.drawable.title_close_bg);
		titlebar.setLeftImgViewOnClickListener(new UserInfoCloseListener(this));

		// All three values come from the launching intent. The "userInfo" list drives both the
		// rows built below and the checks in onClick.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// 接受传递过来的参数
			activityId = bundle.getInt("id");
			locationId = bundle.getInt("locationId");
			userInfoFields = bundle.getStringArrayList("userInfo");
		}

		// 确认按钮
		submitButton = (Button) findViewById(R.id.button_submit);
		submitButton.setOnClickListener(this);

		// 输入框表格
		formLayout = (LinearLayout) findViewById(R.id.form_layout);
		// Rows from the layout file are cleared so the form holds only the rows built from the
		// field list.
		formLayout.removeAllViews();
		// Each key inflates a fresh row, and keys not matched below add nothing. Only the captcha
		// row makes its send-code button visible and sets its click listener.
		for (int i = 0; i < userInfoFields.size(); i++) {
			View layout = View.inflate(ActivityUserInfoActivity.this,
					R.layout.auth_editview, null);
			EditText editText = (EditText) layout.findViewById(R.id.edittext);
			Button sendCode = (Button) layout
					.findViewById(R.id.button_send_code);

			if (userInfoFields.get(i).equals("name")) {
				editText.setHint("真实姓名");
				editText.setId(1001);
				formLayout.addView(layout);
			} else if (userInfoFields.get(i).equals("phone")) {
				editText.setHint("手机号码");
				editText.setId(1002);
				editText.setInputType(InputType.TYPE_CLASS_PHONE);
				formLayout.addView(layout);
			} else if (userInfoFields.get(i).equals("gender")) {
				// For gender the inflated text row is never added. A separate layout holding the
				// radio group takes its place, so no view with id 1003 ends up in the form.
				editText.setHint("性别");
				editText.setId(1003);
				View genderLayout = View.inflate(ActivityUserInfoActivity.this,
						R.layout.layout_gender, null);
				RadioGroup radioGroup = (RadioGroup) genderLayout
						.findViewById(R.id.gender_group);
				radioGroup.setOnCheckedChangeListener(genderListener);
				formLayout.addView(genderLayout);
			} else if (userInfoFields.get(i).equals("age")) {
				editText.setHint("年龄");
				editText.setId(1004);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				formLayout.addView(layout);
			} else if (userInfoFields.get(i).equals("address")) {
				editText.setHint("地址");
				editText.setId(1005);
				formLayout.addView(layout);
			} else if (userInfoFields.get(i).equals("captcha")) {
				editText.setHint("验证码");
				editText.setId(1006);
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				sendCode.setVisibility(View.VISIBLE);
				sendCode.setOnClickListener(new SendCodeClickListener(this));
				formLayout.addView(layout);
			}
		}
	}

	/**
	 * 遮罩层
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Every id passed to showDialog gets the same non-cancelable progress dialog, and its key
		// presses go to DialogKeyListener.
		ProgressDialog dialog = new ProgressDialog(this);
		dialog.setCancelable(false);
		dialog.setMessage("请稍候……");
		dialog.setOnKeyListener(new DialogKeyListener(this));
		return dialog;
	}

	/**
	 * 性别默认0，女
	 */
	int selectedGender = 0;
	/**
	 * 选择性别
	 */
	private RadioGroup.OnCheckedChangeListener genderListener = new GenderCheckedListener(
			this);

}
