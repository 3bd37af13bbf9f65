package com.letv.component.player.videoview;

import android.media.MediaPlayer;

class VideoViewH264m3u8Hw$7
  implements MediaPlayer.OnBufferingUpdateListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$7(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Caches the percentage for getBufferPercentage before forwarding it.
   */
  public void onBufferingUpdate(MediaPlayer mp, int percent)
  {
    videoView.mCurrentBufferPercentage = percent;

    if (videoView.mOnBufferingUpdateListener != null)
      videoView.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
  }
}
