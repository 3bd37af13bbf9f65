package com.letv.component.player.videoview;

import android.view.SurfaceHolder;

/**
 * Ties the player's life to the surface: open on create, start on a matching size, release on
 * destroy.
 */
class VideoViewH264m3u8Hw$1
  implements SurfaceHolder.Callback
{
  final VideoViewH264m3u8Hw videoView;

  VideoViewH264m3u8Hw$1(VideoViewH264m3u8Hw videoView)
  {
    this.videoView = videoView;
  }

  public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
  {
    videoView.mSurfaceWidth = w;
    videoView.mSurfaceHeight = h;
    boolean isValidState = videoView.mTargetState == 3;
    boolean hasValidSize = (videoView.mVideoWidth == w) && (videoView.mVideoHeight == h);

    // Starts only when playback is wanted and the surface already has the video's size; otherwise
    // onPrepared handles the start.
    if ((videoView.mMediaPlayer != null) && (isValidState) && (hasValidSize))
    {
      if (videoView.mSeekWhenPrepared != 0)
        videoView.seekTo(videoView.mSeekWhenPrepared);
      videoView.start();

      if (videoView.mMediaController != null)
        videoView.mMediaController.show();
    }
  }

  public void surfaceCreated(SurfaceHolder holder)
  {
    // Keeps the first holder only; repeated create calls do nothing until destroy clears it.
    if (videoView.mSurfaceHolder == null)
    {
      videoView.mSurfaceHolder = holder;
      videoView.openVideo();
    }
  }

  public void surfaceDestroyed(SurfaceHolder holder)
  {
    videoView.mSurfaceHolder = null;

    if (videoView.mMediaController != null) {
      videoView.mMediaController.hide();
    }

    // The position must be read before release, because release discards the player.
    videoView.lastSeekWhenDestoryed = videoView.getCurrentPosition();
    videoView.release(true);
  }
}
