/*
 * Runnable queued by ChooseListScrollListener when scrolling stops; running it calls
 * ChooseListFragment.playVisibleItem on the listener's fragment.
 */
package com.brasaren.leying.ui.fragment;

final class ChooseListScrollTask implements Runnable {

    final ChooseListScrollListener scrollListener;

    ChooseListScrollTask(ChooseListScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        ChooseListFragment.playVisibleItem(scrollListener.fragment);
    }
}
