/*
 * Captures the UserInfoBean type for Gson through getType() and holds the UserInfoCallback that
 * created it.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.UserInfoBean;
import com.google.gson.reflect.TypeToken;

final class UserInfoTypeToken extends TypeToken<UserInfoBean> {
    final UserInfoCallback userInfoCallback;
    
    UserInfoTypeToken(UserInfoCallback callback) {
        super();
        this.userInfoCallback = callback;
    }
}
