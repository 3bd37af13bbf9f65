/*
 * Reloads the home categories when the login-success broadcast arrives, or shows a toast if there
 * is no network.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ToastUtils;

final class HomeLoginReceiver extends BroadcastReceiver {
    final TabHomeActivity homeActivity;

    HomeLoginReceiver(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents with other actions are ignored. The action must not be null, because equals is
        // called on it.
        if (intent.getAction().equals("com.brasaren.leying.action.login.success")) {
            if (NetworkUtils.isConnected(context)) {
                homeActivity.loadCategories();
            } else {
                ToastUtils.showText(context, "没有连接网络");
            }
        }
    }
}
