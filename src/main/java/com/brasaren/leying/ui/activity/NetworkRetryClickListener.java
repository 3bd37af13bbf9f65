package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class NetworkRetryClickListener implements View.OnClickListener {
    final LeyingdanDetailCallback activity;

    NetworkRetryClickListener(LeyingdanDetailCallback callback) {
        this.activity = callback;
    }

    @Override
    public final void onClick(View v) {
        // Checks connectivity first so a retry offline shows the error hint instead of firing a
        // request.
        if (NetworkUtils.isConnected(activity.activity)) {
            activity.activity.hintUtils.show(3);

            activity.activity.loadVideoList();
        } else {
            activity.activity.hintUtils.showError(1);
        }
    }
}
