package com.letv.component.player.videoview;

import com.letv.component.player.http.HttpRequestManager;
import com.letv.component.player.utils.LogTag;
import com.media.ffmpeg.FFMpegPlayer;

class VideoViewH264m3u8Hw$5
  implements FFMpegPlayer.OnSuccessListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$5(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Forwards the success and reports a hard-decode success, result 1 with error -1, to the server.
   */
  public void onSuccess()
  {
    if (videoView.mOnSuccessListener != null) {
      videoView.mOnSuccessListener.onSuccess();
    }
    LogTag.i("硬解成功");

    // Reads mPlayerUrl and mUri, so both must be set before the player reports success.
    HttpRequestManager.getInstance(this.videoView.mContext).hardDecodeReport(this.videoView.mPlayerUrl.mVid, this.videoView.mUri.toString(), 1, -1, this.videoView.mPlayerUrl.mStreamType, 1);
  }
}
