/*
 * Ties the controls' animation to the handler's auto-hide message 1: a pending hide is cancelled
 * when an animation starts, and a new one is queued 3000 ms after it ends.
 */
package com.brasaren.leying.utils.video.player;

import android.view.animation.Animation;

final class ControlsAnimationListener implements Animation.AnimationListener {
    final VideoPlayerController controller;

    ControlsAnimationListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        controller.handler.sendEmptyMessageDelayed(1, 3000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        controller.handler.removeMessages(1);
    }
}
