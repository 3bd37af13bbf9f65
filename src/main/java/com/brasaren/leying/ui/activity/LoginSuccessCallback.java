/*
 * Handles the server reply to the social login request that LoginHandler issues. On success it
 * stores the session token, user id, picture and nickname in SharedPreManager, starts syncing
 * video records, returns RESULT_OK, broadcasts the login-success action and closes the login
 * screen. On failure it shows the error in a toast and dismisses the progress dialog.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.brasaren.leying.utils.video.record.VideoRecordSynchronized;

import org.json.JSONObject;

final class LoginSuccessCallback implements INetworkCallBack {
    final LoginHandler handler;
    final LoginActivity activity;     // LoginActivity
    
    LoginSuccessCallback(LoginHandler loginHandler, LoginActivity loginActivity) {
        this.handler = loginHandler;
        this.activity = loginActivity;
    }

    @Override
    public final void onFail(HttpException error) {
        ToastUtils.show(activity, "登录失败" + error.getMessage());
        activity.progressDialog.dismiss();
    }

    @Override
    public final void onSuccess(Object result, int totalCount, int totalPage) {
        // The result is cast to JSONObject, matching the JSON request that LoginHandler sends.
        JSONObject response = (JSONObject)result;
        activity.hideProgress();
        try {
            ToastUtils.show(activity.getApplicationContext(), "登录成功");
            VideoRecordSynchronized.syncAllRecords(activity.getApplicationContext(),
                    null);
            // getString throws if sso_tk, uid, picture or nickname is missing. Fields saved before
            // the missing one stay saved, the success toast has already been shown, and the screen
            // stays open with a failure toast.
            SharedPreManager.getInstance().setSsoToken(
                    response.getString("sso_tk"));
            SharedPreManager.getInstance().setUid(response.getString("uid"));
            SharedPreManager.getInstance().setPicture(
                    response.getString("picture"));
            SharedPreManager.getInstance().setNickname(
                    response.getString("nickname"));

            // The intent that started the activity is passed back as the result data.
            activity.setResult(Activity.RESULT_OK, activity.getIntent());
            // The broadcast lets other screens react to the completed login.
            activity.sendBroadcast(new Intent("com.brasaren.leying.action.login.success"));
            
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(activity, "登录失败");
        }
    }
}
