package com.letv.component.player.videoview;

import android.media.MediaPlayer;

class VideoViewH264m3u8Hw$4
  implements MediaPlayer.OnCompletionListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$4(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Reports completed, then stop, before the caller's listener runs; the player is released
   * afterwards, so the listener still gets a live player.
   */
  public void onCompletion(MediaPlayer mp)
  {
    videoView.mCurrentState = 5;
    videoView.StateChange(videoView.mCurrentState);
    videoView.mTargetState = 5;
    videoView.mCurrentState = 6;
    videoView.StateChange(videoView.mCurrentState);
    if (videoView.mMediaController != null) {
      videoView.mMediaController.hide();
    }
    if (videoView.mOnCompletionListener != null) {
      videoView.mOnCompletionListener.onCompletion(videoView.mMediaPlayer);
    }

    // The pause sets the target to paused; release(true) then clears it to idle.
    videoView.pause();

    videoView.release(true);
  }
}
