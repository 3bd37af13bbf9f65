/*
 * Runnable queued by ChooseListCallback for autoplay; running it calls
 * ChooseListFragment.playVisibleItem on the callback's fragment.
 */
package com.brasaren.leying.ui.fragment;

final class ChooseListCallbackTask implements Runnable {

    final ChooseListCallback callback;

    ChooseListCallbackTask(ChooseListCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ChooseListFragment.playVisibleItem(callback.fragment);
    }
}
