/*
 * Runnable that calls DownloadVideoListFragment.refreshList on the fragment it holds each time it
 * runs.
 */
package com.brasaren.leying.ui.fragment;

final class DownloadListLoadTask implements Runnable {

    final DownloadVideoListFragment fragment;

    DownloadListLoadTask(DownloadVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        DownloadVideoListFragment.refreshList(fragment);
    }
}
