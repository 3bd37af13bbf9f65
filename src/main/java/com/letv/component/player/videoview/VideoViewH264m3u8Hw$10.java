package com.letv.component.player.videoview;

import com.media.ffmpeg.FFMpegPlayer;

class VideoViewH264m3u8Hw$10
  implements FFMpegPlayer.OnBlockListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$10(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Forwards a stall report with its timeout value when a listener is set.
   */
  public void onBlock(FFMpegPlayer mp, int timeout)
  {
    if (videoView.mOnBlockListener != null)
      videoView.mOnBlockListener.onBlock(mp, timeout);
  }
}
