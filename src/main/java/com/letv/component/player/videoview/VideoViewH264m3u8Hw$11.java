package com.letv.component.player.videoview;

import com.letv.component.player.Interface.OnMediaStateTimeListener;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.utils.Tools;
import com.media.ffmpeg.FFMpegPlayer;

class VideoViewH264m3u8Hw$11
  implements FFMpegPlayer.OnDisplayListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$11(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Called when the first frame is shown.
   */
  public void onDisplay(FFMpegPlayer mp)
  {
    String curTime = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + " VideoViewH264m3u8Hw(硬解m3u8)  第一帧画面时间  onDisplay()");

    if (videoView.mOnMediaStateTimeListener != null) {
      videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.DIAPLAY, curTime);
    }

    // The playing state is set only when a state listener is attached; without one, mCurrentState
    // stays unchanged.
    if (videoView.mVideoViewStateChangeListener != null)
    {
      videoView.mCurrentState = 3;
      videoView.StateChange(videoView.mCurrentState);
    }
  }
}
