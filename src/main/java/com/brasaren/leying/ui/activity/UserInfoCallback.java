/*
 * Handles the user-info reply for MainActivity. On success it reads the user_info field, parses it
 * into a UserInfoBean with Gson and saves it in SharedPreManager. On failure it clears the stored
 * user info and shows the error message when one is present.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.UserInfoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

final class UserInfoCallback implements INetworkCallBack {
    final MainActivity activity;

    UserInfoCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onFail(HttpException error) {
        
        SharedPreManager preManage = SharedPreManager.getInstance();
        // Every failure clears the stored user info, whatever its cause.
        preManage.clearUserInfo();
        if (!StringUtils.isBlank(error.getMessage())) {
            ToastUtils.showMessage(activity, error.getMessage());
        }
    }

    @Override
    public final void onSuccess(Object result, int totalCount, int totalPage) {
        JSONObject response = (JSONObject)result;
        try {
            Type userInfoType = new UserInfoTypeToken(this).getType();
            Gson gson = new GsonBuilder().create();
            // getString returns the text of user_info, which Gson then parses into the bean type
            // captured by UserInfoTypeToken.
            UserInfoBean userInfoBean = gson.fromJson(response.getString("user_info"),
                    userInfoType);

            SharedPreManager.getInstance().saveUserInfo(userInfoBean);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
