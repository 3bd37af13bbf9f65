package com.letv.component.player.videoview;

import android.media.MediaPlayer;

import com.letv.component.player.utils.LogTag;

class VideoViewH264m3u8Hw$9
  implements MediaPlayer.OnInfoListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$9(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Logs and forwards the info event; returning false means the view itself handles none of them.
   */
  public boolean onInfo(MediaPlayer mp, int what, int extra)
  {
    LogTag.i("onInfo+++" + what + "extra+++" + extra);

    if (videoView.mOnInfoListener != null) {
      videoView.mOnInfoListener.onInfo(mp, what, extra);
    }
    return false;
  }
}
