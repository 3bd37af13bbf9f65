/*
 * Back-button handler for VideoPlayerPlayView; what it does depends on which host activity the
 * view sits in and whether that host is in full screen. Nothing happens unless both the callback
 * listener and the controller are set.
 */
package com.brasaren.leying.utils.video.player;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final VideoPlayerPlayView playView;

    BackClickListener(VideoPlayerPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onClick(View view) {
        if ((playView.callBackListener != null) && (playView.controller != null)) {
            if (playView.playerActivity != null) {
                // In PlayerActivity the player is always released and the exit reported; the
                // layout is only rebuilt when the activity allows a small screen.
                if (playView.playerActivity.canSetSmallScreen) {
                    playView.controller.release();
                    playView.callBackListener.onPlayerExit(playView.controller.videoBean);
                    playView.updateLayout();
                } else {
                    playView.controller.release();
                    playView.callBackListener.onPlayerExit(playView.controller.videoBean);
                }
            } else if ((playView.videoDetailActivity != null) && (playView.videoDetailActivity.isFullScreen)) {
                // Full-screen detail page: playback is kept rather than released, and
                // onPlayVideoClick is reported instead of an exit.
                playView.callBackListener.onPlayVideoClick(playView.controller.videoBean);
                playView.updateLayout();
            } else {
                playView.controller.release();
                playView.callBackListener.onPlayerExit(playView.controller.videoBean);
                playView.updateLayout();
            }
        }
    }
}
