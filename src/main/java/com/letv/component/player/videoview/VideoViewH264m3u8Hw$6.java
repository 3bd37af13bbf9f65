package com.letv.component.player.videoview;

import android.media.MediaPlayer;

import com.letv.component.player.Interface.OnMediaStateTimeListener;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.utils.LogTag;
import com.letv.component.player.utils.Tools;

class VideoViewH264m3u8Hw$6
  implements MediaPlayer.OnErrorListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$6(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Moves to the error state so that isInPlaybackState is false and no auto-start can follow, then
   * notifies the caller's listener.
   */
  public boolean onError(MediaPlayer mp, int framework_err, int impl_err)
  {
    videoView.mCurrentState = -1;
    videoView.StateChange(videoView.mCurrentState);
    videoView.mTargetState = -1;

    if (videoView.mMediaController != null) {
      videoView.mMediaController.hide();
    }

    if (videoView.mOnErrorListener != null) {
      videoView.mOnErrorListener.onError(videoView.mMediaPlayer, framework_err, impl_err);
    }
    String curTime = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + "VideoViewH264m3u8Hw(硬解m3u8)" + " 播放出错error, framework_err=" + framework_err + ", impl_err=" + impl_err);

    if (videoView.mOnMediaStateTimeListener != null) {
      videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.ERROR, curTime);
    }
    LogTag.i("硬解失败");
    LogTag.i("framework_err:" + framework_err);

    // Returning true marks the error as handled.
    return true;
  }
}
