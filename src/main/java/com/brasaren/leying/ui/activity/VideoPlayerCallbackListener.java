package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

final class VideoPlayerCallbackListener implements IVideoPlayerCallBackListener {
    final VideoDetailActivity videoDetailActivity;

        VideoPlayerCallbackListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    /**
     * The play view calls onBackClick when its toggle asks for full screen, and onPlayVideoClick
     * when its toggle or back button leaves full screen; exiting the player closes the whole detail
     * screen.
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
