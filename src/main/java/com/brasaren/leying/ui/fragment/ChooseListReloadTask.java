/*
 * Runnable holding a ChooseListFragment; running it passes that fragment to
 * ChooseListFragment.playVisibleItem.
 */
package com.brasaren.leying.ui.fragment;

final class ChooseListReloadTask implements Runnable {

    final ChooseListFragment fragment;

    ChooseListReloadTask(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ChooseListFragment.playVisibleItem(fragment);
    }
}
