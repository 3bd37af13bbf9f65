/*
 * Handler for the home screen that runs a Runnable sent to it in a message whose what value is
 * 100.
 */
package com.brasaren.leying.ui.activity;

import android.os.Handler;
import android.os.Message;

final class HomeMessageHandler extends Handler {
    final TabHomeActivity homeActivity;

    HomeMessageHandler(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 100:
                ((Runnable) msg.obj).run();
                break;
        }
    }
}
