package com.letv.component.player.videoview;

import android.media.MediaPlayer;

class VideoViewH264m3u8Hw$8
  implements MediaPlayer.OnSeekCompleteListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$8(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Forwards the view's own player rather than the callback argument.
   */
  public void onSeekComplete(MediaPlayer mp)
  {
    if (videoView.mOnSeekCompleteListener != null)
      videoView.mOnSeekCompleteListener.onSeekComplete(videoView.mMediaPlayer);
  }
}
