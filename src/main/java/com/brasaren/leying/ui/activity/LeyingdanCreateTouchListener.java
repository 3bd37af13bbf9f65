/*
 * Touch handler on the create screen's right button. Pressing darkens its text; releasing
 * validates the name and sends the create request with it as the title. Every event is consumed,
 * so no click listener on the button fires.
 */
package com.brasaren.leying.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class LeyingdanCreateTouchListener implements View.OnTouchListener {
	final LeyingdanCreateActivity activity;

	LeyingdanCreateTouchListener(LeyingdanCreateActivity activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {

		int action = event.getAction();
		// Only ACTION_UP reaches the code below; ACTION_DOWN changes the colour, and every other
		// action returns at once.
		switch (action) {
		
		default:
			return true;
			
		case MotionEvent.ACTION_DOWN:
			activity.rightButton.setTextColor(activity.getResources().getColor(R.color.base_orange_darker));
			return true;
			
		case MotionEvent.ACTION_UP:
		}

		// A name longer than 10 characters is rejected with a toast and submit is left enabled.
		// For example, 11 characters fail and 10 pass.
		if (10 < activity.nameInput.getText().toString().length()) {
			
			// toggle form
			activity.setSubmitEnabled(true);
			ToastUtils.showToast(activity.getApplicationContext(), "乐影单名称不能超过10个字");
			return true;
			
		} else {
			// toggle form
			activity.setSubmitEnabled(false);
			// Submit stays disabled while the request runs; LeyingdanCreateCallback re-enables it
			// on both failure and success.
			String title =  activity.nameInput.getText().toString();

			Map<String, String> params = new HashMap<>();
			params.put("title", title);
			RequestConfig requestConfig = RequestApi.createVideoListConfig();
			RequestListener<JSONObject> requestListener = new RequestListener<>(activity);
			requestListener.setCallback(new LeyingdanCreateCallback(activity));
			AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, params, requestListener));
			
			return true;
			
		} 
		
	}
	 
}
