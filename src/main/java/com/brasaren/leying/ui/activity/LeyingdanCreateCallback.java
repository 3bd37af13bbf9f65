/*
 * Handles the response to a create-list request from LeyingdanCreateActivity. On failure it
 * re-enables submit and shows a toast chosen by error type. On success it builds a LeyingdanBean
 * from the returned JSON and hides the keyboard. It then returns the bean as the activity result,
 * broadcasts it under the create action and finishes.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class LeyingdanCreateCallback implements INetworkCallBack {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateCallback (LeyingdanCreateActivity activity) {
		this.activity = activity;
	}

	public final void onFail(HttpException error) {
		activity.setSubmitEnabled(true);

		
		// Error types 1 and 2 share one string resource; every other type shows a plain "creation
		// failed" text.
		if (error.getErrorType() == 2 || error.getErrorType() == 1) {
			ToastUtils.showToast(activity.getApplicationContext(), 2131361937);
		} else {
			ToastUtils.showToast(activity.getApplicationContext(), "创建失败");
			
		} 
	}

	public final void onSuccess(Object result, int totalCount, int totalPage) {
		JSONObject json = (JSONObject) result;
		if (json != null) {
			
			//toast success
			if (2 == activity.fromSource) {
				// The success toast is shown only when the activity was opened with fromSource 2.
				ToastUtils.showToast(activity.getApplicationContext(), "创建成功");
			}
			activity.setSubmitEnabled(true);
			
			//create bean object
			LeyingdanBean leyingdanBean = new LeyingdanBean();
			// A missing or mistyped field stops the remaining setters, so the bean goes out partly
			// filled.
			try {
				leyingdanBean.setTitle(json.getString("title"));
				leyingdanBean.setId(json.getInt("id"));
				leyingdanBean.setFavourite_count(json.getInt("favourite_count"));
				leyingdanBean.setVideo_count(json.getInt("video_count"));
				leyingdanBean.setCover(json.getString("cover"));
				leyingdanBean.setDesc(json.getString("desc"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			//hide keyboard
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			
			//add success record,and return 
			Intent intent = new Intent("com.brasaren.leying.create_leyingdan");
			intent.putExtra("newLyd", leyingdanBean);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.sendBroadcast(intent);
			activity.finish();
		}
	}

}
