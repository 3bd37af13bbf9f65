/*
 * On the watched-time update broadcast, moves the record at selectedPosition to the top of the
 * record list.
 */
package com.brasaren.leying.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class WatchedTimeReceiver extends BroadcastReceiver {

    final VideoRecordFragment fragment;

    WatchedTimeReceiver(VideoRecordFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.brasaren.leying.UPDATE_WATCHED_TIME_UI")) {
            // A value of -1 means no record is selected, so nothing moves. Otherwise the list is
            // scrolled to row 0 before the record is moved to the top.
            if (fragment.selectedPosition != -1) {
                fragment.recordListView.setSelection(0);
                fragment.recordAdapter.moveToTop(fragment.selectedPosition);
            }
        }
    }
}
