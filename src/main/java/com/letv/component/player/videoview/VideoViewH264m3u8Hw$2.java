package com.letv.component.player.videoview;

import android.media.MediaPlayer;

class VideoViewH264m3u8Hw$2
  implements MediaPlayer.OnVideoSizeChangedListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$2(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Takes the size from the player rather than the arguments. A 0 width or height does not resize
   * the surface, but the listener is still told.
   */
  public void onVideoSizeChanged(MediaPlayer mp, int width, int height)
  {
    videoView.mVideoWidth = mp.getVideoWidth();
    videoView.mVideoHeight = mp.getVideoHeight();

    if ((videoView.mVideoWidth != 0) && (videoView.mVideoHeight != 0)) {
      videoView.getHolder().setFixedSize(videoView.mVideoWidth, videoView.mVideoHeight);
    }
    if (videoView.mOnVideoSizeChangedListener != null)
      videoView.mOnVideoSizeChangedListener.onVideoSizeChanged(mp, videoView.mVideoWidth, videoView.mVideoHeight);
  }
}
