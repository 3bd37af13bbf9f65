package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

final class VideoPlayerCallbackListener implements IVideoPlayerCallBackListener {
    final VideoDetailActivity videoDetailActivity;

        VideoPlayerCallbackListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    /**
     * The back button sets full screen and playing a video exits it; exiting the player closes the
     * whole detail screen.
     */
    @Override
    public final void onBackClick() {
        videoDetailActivity.setFullScreen();
    }

    @Override
    public final void onPlayVideoClick(VideoBean video) {
        videoDetailActivity.exitFullScreen();
    }

    @Override
    public final void onPlayerExit(VideoBean videoBean) {
        videoDetailActivity.finish();
    }
}
