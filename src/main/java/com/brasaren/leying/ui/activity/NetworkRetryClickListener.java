/*
 * Retry button for the detail screen's error hint. With a network connection it switches the hint
 * to state 3 and reloads the video list; without one it shows error 1 again.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class NetworkRetryClickListener implements View.OnClickListener {
    final LeyingdanDetailCallback callback;

    NetworkRetryClickListener(LeyingdanDetailCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtils.isConnected(callback.activity)) {
            callback.activity.hintUtils.show(3);

            callback.activity.loadVideoList();
        } else {
            callback.activity.hintUtils.showError(1);
        }
    }
}
