/*
 * Runnable that calls ChooseListFragment.playVisibleItem with the fragment it was built with,
 * whenever it is run.
 */
package com.brasaren.leying.ui.fragment;

final class ChooseListRefreshTask implements Runnable {

    final ChooseListFragment fragment;

    ChooseListRefreshTask(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChooseListFragment.playVisibleItem(fragment);
    }
}
