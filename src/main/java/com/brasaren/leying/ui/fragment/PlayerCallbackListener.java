/*
 * Player callback for the choose list's small inline player. Only the back action does anything:
 * it releases the pending inline player, clears the fragment's playing state and reopens the same
 * video in PlayerActivity.
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

final class PlayerCallbackListener implements IVideoPlayerCallBackListener {

    /**
     * A soft reference does not on its own keep the fragment from being reclaimed under memory
     * pressure; once it is gone, back does nothing.
     */
    private Reference<ChooseListFragment> fragmentRef;

    public PlayerCallbackListener(ChooseListFragment fragment) {
        fragmentRef = new SoftReference<ChooseListFragment>(fragment);
    }

    @Override
    public final void onPlayerExit(VideoBean videoBean) {
        // do nothing
    }

    @Override
    public final void onBackClick() {
        ChooseListFragment fragment = fragmentRef.get();
        if (fragment != null) {
            fragment.pendingPlayView.controller.release();
            ChooseListFragment.clearPlaying(fragment);
            // 小屏模式退出时，进入大屏播放
            Bundle bundle = new Bundle();
            // The extras pass the video to play, canSetSmallScreen set to true and saveTag 1.
            bundle.putSerializable("playData", fragment.pendingPlayView.controller.videoBean);
            bundle.putBoolean("canSetSmallScreen", true);
            bundle.putInt("saveTag", 1);
            CommonUtils.startActivityFromFragment(bundle, fragment, PlayerActivity.class);
        }
    }

    @Override
    public final void onPlayVideoClick(VideoBean videoBean) {
        // do nothing
    }

}
