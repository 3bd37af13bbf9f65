package com.brasaren.leying.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The player stores a watched time on a downloaded video's row; the finished jobs are read again
 * from the table and the list reloaded, so the row shows it.
 */
final class DownloadUpdateReceiver extends BroadcastReceiver {

    final DownloadVideoListFragment fragment;

    DownloadUpdateReceiver(DownloadVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.brasaren.leying.UPDATE_WATCHED_TIME_UI".equals(intent.getAction())) {
            // The reload must come before loadData; the other way round, the list would show the
            // rows from before the update.
            fragment.downloadManager.getProvider().reload();
            fragment.loadData();
        }
    }
}
