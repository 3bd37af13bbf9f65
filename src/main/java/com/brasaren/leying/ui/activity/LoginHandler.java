/*
 * Main-thread handler that drives third-party login. LoginPlatformActionListener posts message
 * codes 1 to 4; this handler shows toasts for failure, cancel and a missing WeChat client. On
 * success it sends the platform's token and user id to the app's auth endpoint for QZone, Sina
 * Weibo or WeChat, and the reply goes to LoginSuccessCallback. The activity is held through a soft
 * reference, and a message that arrives once it is cleared is ignored.
 */
package com.brasaren.leying.ui.activity;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

final class LoginHandler extends Handler {
    /**
     * A soft reference can be cleared under memory pressure, so every message re-reads it and does
     * nothing when it returns null.
     */
    private SoftReference<LoginActivity> activityRef;

    public LoginHandler(LoginActivity activity) {
        activityRef = new SoftReference<LoginActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        
        final LoginActivity activity = activityRef.get();

        if (activity != null) {
            // The codes match those posted by LoginPlatformActionListener: 1 completed, 2
            // cancelled, 3 error, 4 error on WeChat.
            switch (msg.what) {

            case 3: {
                ToastUtils.show(activity, "授权失败");
                break;
            }
            case 2: {
                ToastUtils.show(activity, "授权取消");
                break;
            }
            case 1: {
                activity.showProgress();
                // For code 1, obj carries the Platform that finished authorization, and its local
                // db holds the token and user id read below.
                Platform platform = (Platform) msg.obj;
                String token = platform.getDb().getToken();
                String openId = platform.getDb().getUserId();

                RequestConfig requestConfig = null;
                // Every platform sends the same two parameters, access_token and openid.
                Map<String, String> paramsMap = new HashMap<String, String>();
                paramsMap.put("access_token", token);
                paramsMap.put("openid", openId);

                // The platform name picks the auth request config; for any other name
                // requestConfig stays null.
                if (QZone.NAME.equals(platform.getName())) {
                    requestConfig = RequestApi.getQqAuthConfig();
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    requestConfig = RequestApi.getWeiboAuthConfig();
                } else if (Wechat.NAME.equals(platform.getName())) {
                    requestConfig = RequestApi.getWeixinAuthConfig();
                }

                // Re-reads the soft reference, which may differ from activity if cleared
                // meanwhile.
                RequestListener<JSONObject> requestListener = new RequestListener<JSONObject>(activityRef.get());
                requestListener.setCallback(new LoginSuccessCallback(this, activity));

                // The request goes onto the app-wide queue and its reply arrives later through
                // LoginSuccessCallback, which hides the progress shown above.
                AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(requestConfig, paramsMap, requestListener));
                
                
                break;
            }
            case 4:
                // Code 4 dismisses the progress dialog directly before showing its toast.
                activity.progressDialog.dismiss();
                ToastUtils.show(activity, "没有微信客户端或微信客户端版本太低");
                break;
            default:
                break;

            }
        }
    }
}
