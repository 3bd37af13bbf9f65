package com.letv.component.player.videoview;

import android.media.MediaPlayer;

import com.letv.component.player.Interface.OnMediaStateTimeListener;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.utils.LogTag;
import com.letv.component.player.utils.Tools;
import com.media.ffmpeg.FFMpegPlayer;

class VideoViewH264m3u8Hw$3
  implements MediaPlayer.OnPreparedListener
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$3(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  /**
   * Marks the player prepared, applies any deferred seek, then starts only if playback was
   * requested and the surface matches the video size.
   */
  public void onPrepared(MediaPlayer mp)
  {
    LogTag.i("onPrepared()");
    String curTime = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + " VideoViewH264m3u8Hw(硬解m3u8)  onPrepared()");

    if (videoView.mOnMediaStateTimeListener != null) {
      videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.PREPARED, curTime);
    }
    videoView.mCurrentState = 2;
    videoView.StateChange(videoView.mCurrentState);
    // This player is always treated as pausable and seekable in both directions.
    videoView.mCanPause = (videoView.mCanSeekBack = videoView.mCanSeekForward = true);

    if (videoView.mOnPreparedListener != null) {
      videoView.mOnPreparedListener.onPrepared(videoView.mMediaPlayer);
    }
    videoView.mLastUrl = ((FFMpegPlayer)mp).getLastUrl();
    videoView.mVersion = ((FFMpegPlayer)mp).getVersion();

    if (videoView.mMediaController != null) {
      videoView.mMediaController.setEnabled(true);
    }
    // Captured before the seek, because the seek resets mSeekWhenPrepared; the value is still
    // needed below to decide whether to show the controller.
    int seekToPosition = videoView.mSeekWhenPrepared;
    if (seekToPosition != 0)
    {
      videoView.seekTo(seekToPosition);
    }
    videoView.mVideoWidth = mp.getVideoWidth();
    videoView.mVideoHeight = mp.getVideoHeight();
    if ((videoView.mVideoWidth != 0) && (videoView.mVideoHeight != 0))
    {
      if ((videoView.mSurfaceWidth == videoView.mVideoWidth) && (videoView.mSurfaceHeight == videoView.mVideoHeight))
      {
        if (videoView.mTargetState == 3)
        {
          videoView.start();

          if (videoView.mMediaController != null)
          {
            videoView.mMediaController.show();
          }

        }
        else if ((!videoView.isPlaying()) && ((seekToPosition != 0) || (videoView.getCurrentPosition() > 0)))
        {
          if (videoView.mMediaController != null)
          {
            videoView.mMediaController.show(0);
          }
        }
      }
      else
      {
        // On a size mismatch the surface is resized, and surfaceChanged then performs the start.
        videoView.getHolder().setFixedSize(videoView.mVideoWidth, videoView.mVideoHeight);
      }
    }
    else if (videoView.mTargetState == 3)
      videoView.start();
  }
}
