package com.brasaren.leying.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;

import java.lang.ref.SoftReference;
import java.util.HashMap;

/**
 * Forwards platform results to the activity's handler as message codes.
 */
final class LoginPlatformActionListener implements PlatformActionListener {
    private SoftReference<LoginActivity> activityRef;

    public LoginPlatformActionListener(LoginActivity activity) {

        activityRef = new SoftReference<LoginActivity>(activity);
    }

    @Override
    public final void onCancel(Platform platform, int action) {
        final LoginActivity mActivity = activityRef.get();
        if (mActivity != null) {
            // Only action 8 is forwarded; other actions are ignored.
            if (action == 8) {
                mActivity.mainHandler.sendEmptyMessage(2);
            }
        }
    }

    @Override
    public final void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        final LoginActivity mActivity = activityRef.get();
        if (mActivity != null) {
            if (action == 8) {
                // Platform travels in obj so the handler can read its token and user id.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = platform;
                mActivity.mainHandler.sendMessage(msg);
            }
        }        
    }

    @Override
    public final void onError(Platform platform, int action, Throwable t) {
        final LoginActivity mActivity = activityRef.get();
        if (mActivity != null) {
            if (action == 8) {
                // Compares by reference; an equal but distinct name string falls to message 3.
                if (Wechat.NAME == platform.getName()) {
                    mActivity.mainHandler.sendEmptyMessage(4);
                } else {
                    mActivity.mainHandler.sendEmptyMessage(3);
                }
            }
            t.printStackTrace();
        }
        
    }
}
