/*
 * Click handler that closes the activity detail screen it was built with by calling finish on it
 * whenever its view is tapped.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class ActivityDetailCloseListener implements View.OnClickListener {
    final ActivityDetailActivity activityDetailActivity;

    ActivityDetailCloseListener(ActivityDetailActivity activityDetailActivity) {
        this.activityDetailActivity = activityDetailActivity;
    }

    public final void onClick(View view) {
        activityDetailActivity.finish();
    }
}
