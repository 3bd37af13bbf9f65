/*
 * Retry action on the home hint view after a failed category load.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class HomeRetryClickListener implements View.OnClickListener {
    final HomeCategoryCallback homeCategoryCallback;

    HomeRetryClickListener(HomeCategoryCallback homeCategoryCallback) {
        this.homeCategoryCallback = homeCategoryCallback;
    }

    public final void onClick(View view) {
        // With a network, the hint is set to state 3 and the categories reload. Without one, hint
        // 1 is shown and no request is made.
        if (NetworkUtils.isConnected(homeCategoryCallback.homeActivity.activity)) {
            homeCategoryCallback.homeActivity.hintUtils.setState(3);
            homeCategoryCallback.homeActivity.loadCategories();
        } else {
            homeCategoryCallback.homeActivity.hintUtils.showHint(1);
        }
    }
}
