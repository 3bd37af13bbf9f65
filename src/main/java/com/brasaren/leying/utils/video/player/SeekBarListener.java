/*
 * Drives seeking from the progress bar: while dragging it stops the progress timer and auto-hide
 * and previews the time, and on release it seeks the player and re-queues auto-hide.
 */
package com.brasaren.leying.utils.video.player;

import android.widget.SeekBar;

import com.brasaren.leying.utils.PlayerUtils;

final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoPlayerController controller;

    SeekBarListener(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // 进度条范围为 0~1000
            String time = PlayerUtils.formatTime((int) (seekBar.getProgress() * controller.duration / 1000L));
            controller.currentTimeText.setText(time);
            // Both time labels are updated because updateLayout shows currentTimeText in the large
            // layout and timeText in the small one.
            controller.timeText.setText(time + " / " + PlayerUtils.formatTime((int) controller.duration));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        controller.cancelTimer();
        controller.handler.removeMessages(1);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        controller.handler.sendEmptyMessageDelayed(1, 3000L);
        int progress = seekBar.getProgress();
        // No seek happens without a positive duration or a player; the auto-hide queued above
        // still runs.
        if ((controller.duration > 0L) && (controller.mediaPlayer != null) && (controller.currentTimeText != null)) {
            long position = progress * controller.duration / 1000L;
            controller.mediaPlayer.seekTo((int) position);
            controller.checkPlaybackStalled();
        }
    }
}
