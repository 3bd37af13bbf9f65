/*
 * Main-thread handler for VideoPlayerController: message 0 refreshes progress and throttles stall
 * checks, 1 hides the controls and lock button, 2 re-arms the stall check.
 */
package com.brasaren.leying.utils.video.player;

import android.os.Handler;
import android.os.Message;

final class PlayerHandler extends Handler {
    final VideoPlayerController controller;

    PlayerHandler(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // 定时刷新播放进度
                if (controller.isPrepared) {
                    controller.updateProgress();
                    if ((controller.loadingLayout != null) && (controller.loadingLayout.isShown())) {
                        controller.pendingUpdate = true;
                    }
                    // For network playback a stall check runs, then is held off until message 2
                    // re-arms it 2000 ms later; while the loading layout shows, the flag is set on
                    // every tick, so each tick checks.
                    if ((controller.pendingUpdate) && (!controller.isLocalPlay)) {
                        controller.checkPlaybackStalled();
                        // Removing first keeps at most one re-arm message queued.
                        controller.handler.removeMessages(2);
                        controller.handler.sendEmptyMessageDelayed(2, 2000L);
                        controller.pendingUpdate = false;
                    }
                }
                break;
            case 1:
                controller.hideControls();
                controller.showLockButton(false);
                break;
            case 2:
                controller.pendingUpdate = true;
                break;
            default:
                break;
        }
    }
}
