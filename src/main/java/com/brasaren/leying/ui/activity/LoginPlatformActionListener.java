/*
 * Receives authorization results from a ShareSDK platform and forwards them to the login
 * activity's mainHandler as message codes: 1 with the Platform on completion, 2 on cancel, 4 on a
 * WeChat error and 3 on any other error. Only action 8 is forwarded; other actions are dropped.
 * Nothing is sent once the activity reference has been cleared.
 */
package com.brasaren.leying.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import java.lang.ref.SoftReference;
import java.util.HashMap;

final class LoginPlatformActionListener implements PlatformActionListener {
    /**
     * Soft reference, so a callback that arrives after the activity is gone finds null and is
     * ignored.
     */
    private SoftReference<LoginActivity> activityRef;

    public LoginPlatformActionListener(LoginActivity activity) {

        activityRef = new SoftReference<LoginActivity>(activity);
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        final LoginActivity activity = activityRef.get();
        if (activity != null) {
            if (action == 8) {
                activity.mainHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        final LoginActivity activity = activityRef.get();
        if (activity != null) {
            if (action == 8) {
                // The Platform travels in obj so the handler can read its stored token and user
                // id.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = platform;
                activity.mainHandler.sendMessage(msg);
            }
        }        
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        final LoginActivity activity = activityRef.get();
        if (activity != null) {
            if (action == 8) {
                if (Wechat.NAME == platform.getName()) {
                    activity.mainHandler.sendEmptyMessage(4);
                } else {
                    activity.mainHandler.sendEmptyMessage(3);
                }
            }
            // The stack trace is printed for every action, including those that are not forwarded.
            t.printStackTrace();
        }
        
    }
}
