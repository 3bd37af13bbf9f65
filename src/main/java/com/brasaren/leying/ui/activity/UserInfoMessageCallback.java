/*
 * Shows the server's reply to a user-info message request as a toast. On failure it shows the HTTP
 * error text; on success it shows response.message.
 */
package com.brasaren.leying.ui.activity;

import android.widget.Toast;

import com.brasaren.leying.model.bean.CommonBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class UserInfoMessageCallback implements INetworkCallBack<CommonBean> {

	final ActivityUserInfoActivity activity;
	
	UserInfoMessageCallback(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFail(HttpException error) {
		Toast.makeText(activity, error.getErrorMessage(), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(CommonBean response, int requestType, int dataKey) {
		Toast.makeText(activity, response.message, Toast.LENGTH_SHORT).show();
		
	}

}
