package com.letv.component.player.videoview;

import com.letv.component.player.Interface.OnMediaStateTimeListener;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.http.HttpRequestManager;
import com.letv.component.player.utils.LogTag;
import com.letv.component.player.utils.Tools;
import com.media.ffmpeg.FFMpegPlayer;

class VideoViewH264m3u8Hw$12
  implements FFMpegPlayer.OnHardDecodeErrorListner
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$12(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Reports the hard-decode failure locally, to the caller's listener, and to the server.
   */
  public void onError(FFMpegPlayer mp, int framework_err, int impl_err)
  {
    LogTag.i("OnHardDecodeErrorListner.onError(): framework_err=" + framework_err + ", impl_err=" + impl_err);
    String curTime = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + "VideoViewH264m3u8Hw(硬解m3u8)  OnHardDecodeErrorListner.onError(): framework_err=" + framework_err + ", impl_err=" + impl_err);

    if (videoView.mOnMediaStateTimeListener != null) {
      videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.HARD_ERROR, curTime);
    }
    if (videoView.mOnHardDecodeErrorListner != null) {
      videoView.mOnHardDecodeErrorListner.onError(mp, framework_err, impl_err);
    }
    // Needs mPlayerUrl to be set, which setVideoPath and setVideoPlayUrl ensure. Result 0 marks a
    // failure and carries the framework error code.
    HttpRequestManager.getInstance(videoView.mContext).hardDecodeReport(videoView.mPlayerUrl.mVid, videoView.mUri.toString(), 0, framework_err, videoView.mPlayerUrl.mStreamType, 1);
  }
}
