/*
 * Retry button for the record list. When online, it sets hint state 3 and calls
 * requestRecords(true) on the callback's fragment. When offline, it shows error toast 1 and
 * requests nothing.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

import com.brasaren.leying.utils.NetworkUtils;

final class RetryClickListener implements View.OnClickListener {

    final RecordListCallback owner;

    RetryClickListener(RecordListCallback owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        if (NetworkUtils.isConnected(owner.fragment.getActivity())) {
          owner.fragment.hintUtils.showHint(3);
            owner.fragment.requestRecords(true);
        }
        else
        {
          owner.fragment.hintUtils.showErrorToast(1);
        }
    }
}
