/*
 * Drives the choose list's inline player from scrolling. Each scroll stores the first visible row
 * as playPosition and tears down the player once its row leaves view. Each scroll-state change may
 * stop playback and queue a ChooseListScrollTask, which calls ChooseListFragment.playVisibleItem.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.NetworkUtils;

final class ChooseListScrollListener implements AbsListView.OnScrollListener {

    final ChooseListFragment fragment;

    ChooseListScrollListener(ChooseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem,
                               int visibleItemCount, int totalItemCount) {
        fragment.playPosition = firstVisibleItem;

        // 滑动隐藏播放器
        if (fragment.lastPlayPosition < fragment.playPosition
                || fragment.lastPlayPosition >= firstVisibleItem + visibleItemCount - 1) {
            if (fragment.playingContainerView != null) {
                fragment.playingContainerView.setVisibility(View.VISIBLE);
            }
            if (fragment.playView != null) {
                fragment.playView.controller.release();
                ChooseListFragment.clearPlayView(fragment);
                ChooseListFragment.clearPlaying(fragment);
            }
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // 列表为空时不自动播放
        if (fragment.videoList == null || fragment.videoList.isEmpty()) {
            return;
        }

        //当滑动的项为播放的时则不需要判断下面的内容
        if (fragment.playing && fragment.lastPlayPosition == fragment.playPosition) {
            return;
        }

        Object object = fragment.videoList.get(fragment.playPosition);
        // A video row needs the auto-play setting and network type 2; a row of any other kind
        // passes this check.
        if (object instanceof VideoBean) {
            // 非Wifi不自动播放
            if (!SharedPreManager.getInstance().isWifiAuto()
                    || NetworkUtils.getNetworkType(fragment.getActivity()) != 2) {
                return;
            }
        }

        // Playback is stopped and the task queued only once scrolling has come to rest.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // 先把播放界面隐藏
            fragment.stopPlayback();
            fragment.playListener.onChoose(new ChooseListScrollTask(this));
        }
    }
}
