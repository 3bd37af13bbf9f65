package com.brasaren.leying.ui.activity;

import android.os.Handler;
import android.os.Message;

final class HomeMessageHandler extends Handler {
    final TabHomeActivity homeActivity;

    HomeMessageHandler(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    /**
     * Only what 100 is handled: its obj must be a Runnable, which is run on this handler's thread.
     */
    public final void handleMessage(Message paramMessage) {
        super.handleMessage(paramMessage);
        switch (paramMessage.what) {
            case 100:
                ((Runnable) paramMessage.obj).run();
                break;
        }
    }
}
