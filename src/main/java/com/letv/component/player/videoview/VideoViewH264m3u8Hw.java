/*
 * Plays a video stream in a SurfaceView through an FFMpegPlayer set to hardware decoding, and
 * offers it through LetvMediaPlayerControl. setVideoURI, setVideoPath and setVideoPlayUrl store
 * the URI and call openVideo, which builds the player only once the surface callback has also
 * supplied a SurfaceHolder, so whichever of the two arrives last opens the video. The player's
 * callbacks go to private listener fields. These update mCurrentState, notify the state listener,
 * write play-log lines and then forward to the caller's listener of the same kind. mTargetState
 * keeps what the caller last asked for, so a start can wait until the player is prepared and the
 * surface matches the video size. Surface destruction, completion and stopPlayback each release
 * the player and return to idle.
 */
package com.letv.component.player.videoview;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.RelativeLayout;

import com.letv.component.player.Interface.OnMediaStateTimeListener;
import com.letv.component.player.Interface.OnVideoViewStateChangeListener;
import com.letv.component.player.LetvMediaPlayerControl;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.core.PlayUrl;
import com.letv.component.player.hardwaredecode.CodecWrapper;
import com.letv.component.player.http.HttpRequestManager;
import com.letv.component.player.utils.LogTag;
import com.letv.component.player.utils.Tools;
import com.media.ffmpeg.FFMpegPlayer;

import java.io.IOException;
import java.util.Map;

public class VideoViewH264m3u8Hw extends SurfaceView implements LetvMediaPlayerControl
{
  private static final String TAG = "VideoViewH264m3u8Hw";
  /**
   * State codes shared by mCurrentState and mTargetState; the numbers are reported to the state
   * listener, so the values must not change.
   */
  public static final int STATE_ERROR = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_PLAYING = 3;
  public static final int STATE_PAUSED = 4;
  public static final int STATE_PLAYBACK_COMPLETED = 5;
  public static final int STATE_STOPBACK = 6;
  public static final int STATE_ENFORCEMENT = 7;
  /**
   * mCurrentState is what the player is doing now; mTargetState is what the caller last asked for,
   * and is read by onPrepared and surfaceChanged to decide whether to start.
   */
  int mCurrentState = STATE_IDLE;
  int mTargetState = STATE_IDLE;
  SurfaceHolder mSurfaceHolder = null;
  FFMpegPlayer mMediaPlayer = null;
  private int mDuration;
  /**
   * Step in milliseconds for forward. Positions come from getCurrentPosition, so at 20000 ms
   * forward seeks to 35000.
   */
  private final int FORWARD_TIME = 15000;
  private final int REWIND_TIME = 15000;
  private static final int VIDEO_SIZE = 400;
  private static final int AUDIO_SIZE = 1600;
  private static final int STARTPIC_SIZE = 20;
  private static final int PICTURE_SIZE = 90;
  /**
   * -1 keeps the video's own aspect ratio in onMeasure, 1 forces 4:3 and 2 forces 16:9. Any other
   * value leaves the measured size at its default. It is set through adjust.
   */
  private int mRatioType = -1;

  /**
   * Position saved when the surface is destroyed and read through getLastSeekWhenDestoryed. Every
   * seekTo call resets it to 0.
   */
  protected int lastSeekWhenDestoryed = 0;

  Uri mUri;
  /**
   * Milliseconds to seek to once the player is ready. seekTo stores it while no player is ready,
   * and it is cleared by setVideoURI and by a seek on a ready player.
   */
  int mSeekWhenPrepared;
  /**
   * Latest buffering percentage. getBufferPercentage reports it only while a player exists.
   */
  int mCurrentBufferPercentage;
  /**
   * mLastUrl and mVersion are filled from the FFMpegPlayer in onPrepared.
   */
  String mLastUrl;
  String mVersion;
  /**
   * These start false and become true in onPrepared; nothing in this class sets them back.
   */
  boolean mCanPause;
  boolean mCanSeekBack;
  boolean mCanSeekForward;
  /**
   * Supplies the vid and stream type for the hard-decode reports. setVideoPath builds one with vid
   * -1 and an unknown stream type; setVideoPlayUrl takes the caller's.
   */
  PlayUrl mPlayerUrl;
  /**
   * While either flag is true, start records the wish to play but does not start the player.
   */
  private boolean enforcementWait = false;
  private boolean enforcementPause = false;

  /**
   * Surface callbacks drive opening and releasing the player, because openVideo needs both a URI
   * and a live surface.
   * Ties the player's life to the surface: open on create, start on a matching size, release on
   * destroy.
   */
  SurfaceHolder.Callback mSHCallback = new SurfaceHolder.Callback()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    // Starts playback only when the caller wants to play and the surface is exactly the video
    // size. With a 1280x720 video, a 1280x720 surface starts it, but 1920x1080 waits. This pairs
    // with onPrepared calling setFixedSize, whose resize comes back here.
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
      videoView.mSurfaceWidth = w;
      videoView.mSurfaceHeight = h;
      boolean isValidState = videoView.mTargetState == STATE_PLAYING;
      boolean hasValidSize = (videoView.mVideoWidth == w) && (videoView.mVideoHeight == h);

      if ((videoView.mMediaPlayer != null) && (isValidState) && (hasValidSize))
      {
        // A pending seek is applied before start so playback resumes at the saved position. If the
        // player is still preparing, seekTo and start only record the requests.
        if (videoView.mSeekWhenPrepared != 0)
          videoView.seekTo(videoView.mSeekWhenPrepared);
        videoView.start();

        if (videoView.mMediaController != null)
          videoView.mMediaController.show();
      }
    }

    public void surfaceCreated(SurfaceHolder holder)
    {
      // surfaceDestroyed clears mSurfaceHolder, so a recreated surface opens the video again.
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

      // The position is read before release, because once the player is null getCurrentPosition
      // returns 0.
      videoView.lastSeekWhenDestoryed = videoView.getCurrentPosition();
      // true also resets mTargetState to idle, so the reopened video on a new surface does not
      // start until start is called again.
      videoView.release(true);
    }
  };
  private int bufferTime = 0;
  MediaController mMediaController;
  MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
  OnMediaStateTimeListener mOnMediaStateTimeListener;
  OnVideoViewStateChangeListener mVideoViewStateChangeListener;
  MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    // Reads the size from the player rather than the callback arguments. It resizes the surface
    // buffer only for a nonzero size, and then passes the stored values to the caller's listener.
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
  };

  MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    // Marks the view prepared, enables pause and seek, hands the player to the caller, and records
    // the last URL and version. It then applies any pending seek and decides whether to start.
    // With a known video size, it starts only if the surface already matches; otherwise it resizes
    // the surface and leaves the start to surfaceChanged.
    public void onPrepared(MediaPlayer mp)
    {
      LogTag.i("onPrepared()");
      String curTime = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + " VideoViewH264m3u8Hw(硬解m3u8)  onPrepared()");

      if (videoView.mOnMediaStateTimeListener != null) {
        videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.PREPARED, curTime);
      }
      // Setting PREPARED first makes isInPlaybackState true, so the seekTo below reaches the
      // player instead of being stored again.
      videoView.mCurrentState = STATE_PREPARED;
      videoView.StateChange(videoView.mCurrentState);
      videoView.mCanPause = (videoView.mCanSeekBack = videoView.mCanSeekForward = true);

      if (videoView.mOnPreparedListener != null) {
        videoView.mOnPreparedListener.onPrepared(videoView.mMediaPlayer);
      }
      videoView.mLastUrl = ((FFMpegPlayer)mp).getLastUrl();
      videoView.mVersion = ((FFMpegPlayer)mp).getVersion();

      if (videoView.mMediaController != null) {
        videoView.mMediaController.setEnabled(true);
      }
      // A copy is kept because seekTo clears mSeekWhenPrepared, and the branch below still needs
      // to know whether a seek was pending.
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
          if (videoView.mTargetState == STATE_PLAYING)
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
          // The surface does not match the video yet. The resize triggers surfaceChanged, which
          // starts playback once the sizes agree.
          videoView.getHolder().setFixedSize(videoView.mVideoWidth, videoView.mVideoHeight);
        }
      }
      else if (videoView.mTargetState == STATE_PLAYING)
        videoView.start();
    }
  };
  MediaPlayer.OnPreparedListener mOnPreparedListener;

  private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onCompletion(MediaPlayer mp)
    {
      // Reports PLAYBACK_COMPLETED and then STOPBACK to the state listener, in that order, leaving
      // mTargetState at PLAYBACK_COMPLETED until the release below.
      videoView.mCurrentState = STATE_PLAYBACK_COMPLETED;
      videoView.StateChange(videoView.mCurrentState);
      videoView.mTargetState = STATE_PLAYBACK_COMPLETED;
      videoView.mCurrentState = STATE_STOPBACK;
      videoView.StateChange(videoView.mCurrentState);
      if (videoView.mMediaController != null) {
        videoView.mMediaController.hide();
      }
      if (videoView.mOnCompletionListener != null) {
        videoView.mOnCompletionListener.onCompletion(videoView.mMediaPlayer);
      }

      // The caller's completion listener has already run while the player still existed.
      // release(true) then nulls the player and sets both states to idle.
      videoView.pause();

      videoView.release(true);
    }
  };
  MediaPlayer.OnCompletionListener mOnCompletionListener;
  private FFMpegPlayer.OnSuccessListener mSuccessListener = new FFMpegPlayer.OnSuccessListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onSuccess()
    {
      // Forwards to the caller first, then sends a hard-decode report passing 1 where the
      // hard-decode error path passes 0, and -1 in place of an error code.
      if (videoView.mOnSuccessListener != null) {
        videoView.mOnSuccessListener.onSuccess();
      }
      LogTag.i("硬解成功");

      HttpRequestManager.getInstance(this.videoView.mContext).hardDecodeReport(this.videoView.mPlayerUrl.mVid, this.videoView.mUri.toString(), 1, -1, this.videoView.mPlayerUrl.mStreamType, 1);
    }
  };

  FFMpegPlayer.OnSuccessListener mOnSuccessListener;
  MediaPlayer.OnErrorListener mOnErrorListener;
  private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public boolean onError(MediaPlayer mp, int framework_err, int impl_err)
    {
      // Both states become ERROR, so isInPlaybackState turns false and position, seek, start and
      // pause stop reaching the player. openVideo also calls this directly with codes 1 and 0 when
      // opening throws.
      videoView.mCurrentState = STATE_ERROR;
      videoView.StateChange(videoView.mCurrentState);
      videoView.mTargetState = STATE_ERROR;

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

      // Under the OnErrorListener contract, returning true marks the error as handled.
      return true;
    }
  };

  private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onBufferingUpdate(MediaPlayer mp, int percent)
    {
      // Stored before forwarding, so getBufferPercentage matches what the caller's listener just
      // received.
      videoView.mCurrentBufferPercentage = percent;

      if (videoView.mOnBufferingUpdateListener != null)
        videoView.mOnBufferingUpdateListener.onBufferingUpdate(mp, percent);
    }
  };
  MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

  private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onSeekComplete(MediaPlayer mp)
    {
      if (videoView.mOnSeekCompleteListener != null)
        videoView.mOnSeekCompleteListener.onSeekComplete(videoView.mMediaPlayer);
    }
  };
  MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

  private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public boolean onInfo(MediaPlayer mp, int what, int extra)
    {
      // Logs and forwards, then returns false whatever the caller's listener returned.
      LogTag.i("onInfo+++" + what + "extra+++" + extra);

      if (videoView.mOnInfoListener != null) {
        videoView.mOnInfoListener.onInfo(mp, what, extra);
      }
      return false;
    }
  };
  MediaPlayer.OnInfoListener mOnInfoListener;
  private FFMpegPlayer.OnBlockListener mBlockListener = new FFMpegPlayer.OnBlockListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onBlock(FFMpegPlayer mp, int timeout)
    {
      if (videoView.mOnBlockListener != null)
        videoView.mOnBlockListener.onBlock(mp, timeout);
    }
  };

  FFMpegPlayer.OnBlockListener mOnBlockListener;
  private FFMpegPlayer.OnDisplayListener mDisplayListener = new FFMpegPlayer.OnDisplayListener()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    public void onDisplay(FFMpegPlayer mp)
    {
      // Reports the DIAPLAY time. It marks the view PLAYING only when a state listener is
      // registered, so without one mCurrentState keeps its earlier value.
      String curTime = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + " VideoViewH264m3u8Hw(硬解m3u8)  第一帧画面时间  onDisplay()");

      if (videoView.mOnMediaStateTimeListener != null) {
        videoView.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.DIAPLAY, curTime);
      }

      if (videoView.mVideoViewStateChangeListener != null)
      {
        videoView.mCurrentState = STATE_PLAYING;
        videoView.StateChange(videoView.mCurrentState);
      }
    }
  };

  FFMpegPlayer.OnHardDecodeErrorListner mOnHardDecodeErrorListner;

  private FFMpegPlayer.OnHardDecodeErrorListner mHardDecodeErrorListner = new FFMpegPlayer.OnHardDecodeErrorListner()
  {
    final VideoViewH264m3u8Hw videoView = VideoViewH264m3u8Hw.this;

    // Unlike mErrorListener, this leaves mCurrentState and mTargetState untouched. It records the
    // time, forwards to the caller, and sends a hard-decode report with 0 and the framework error
    // code.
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
      HttpRequestManager.getInstance(videoView.mContext).hardDecodeReport(videoView.mPlayerUrl.mVid, videoView.mUri.toString(), 0, framework_err, videoView.mPlayerUrl.mStreamType, 1);
    }
  };
  Context mContext;
  int mSurfaceHeight;
  int mSurfaceWidth;
  int mVideoHeight;
  int mVideoWidth;

  public VideoViewH264m3u8Hw(Context context)
  {
    super(context);
    this.mContext = context;
    initVideoView();
  }

  public VideoViewH264m3u8Hw(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.mContext = context;
    initVideoView();
  }

  /**
   * Every state notification passes through here and does nothing without a listener. Callers may
   * pass a value other than mCurrentState, as start does with STATE_ENFORCEMENT.
   */
  final void StateChange(int currentState)
  {
    if (this.mVideoViewStateChangeListener != null) this.mVideoViewStateChangeListener.onChange(currentState);
  }

  /**
   * Needs both a player and a controller, so it is called from openVideo and from
   * setMediaController, and the later of the two attaches. It anchors to the parent view when
   * there is one. The controller stays disabled until a playback state is reached, and onPrepared
   * enables it.
   */
  private void attachMediaController() {
    if ((this.mMediaPlayer != null) && (this.mMediaController != null)) {
      this.mMediaController.setMediaPlayer(this);
      View anchorView = (getParent() instanceof View) ? (View)getParent() : this;

      this.mMediaController.setAnchorView(anchorView);
      this.mMediaController.setEnabled(isInPlaybackState());
    }
  }

  /**
   * Registering mSHCallback lets the surface lifecycle drive openVideo and release. Focus lets
   * onKeyDown receive keys. The StateChange here runs during construction, before any listener can
   * be set, so it notifies nobody.
   */
  private void initVideoView()
  {
    this.mVideoWidth = 0;
    this.mVideoHeight = 0;
    getHolder().addCallback(this.mSHCallback);
    getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    this.mCurrentState = STATE_IDLE;
    StateChange(this.mCurrentState);
    this.mTargetState = STATE_IDLE;
  }

  /**
   * Re-applying the current layout params requests a new layout, so onMeasure runs with the new
   * mRatioType. The cast requires RelativeLayout params.
   */
  private void invalateScreenSize() {
    setLayoutParams((RelativeLayout.LayoutParams)getLayoutParams());
  }

  final void openVideo()
  {
    // Needs both mUri and a surface. With either missing it only makes the view visible and waits
    // for the other to arrive.
    if ((this.mUri == null) || (this.mSurfaceHolder == null))
    {
      setVisibility(View.VISIBLE);
    }
    else
    {
      // Drops any previous player but keeps mTargetState, so a play request made before the reopen
      // still applies once the new player is prepared.
      release(false);
      try {
        String curString = Tools.getCurrentDate();
        LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curString + " VideoViewH264m3u8Hw(硬解m3u8)  创建FFMpegPlayer对象");
        if (this.mOnMediaStateTimeListener != null) {
          this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.CREATE, curString);
        }

        this.mMediaPlayer = new FFMpegPlayer(this.mContext);
        this.mMediaPlayer.setHardwareDecode(1);
        // Hardware decoding is configured with the codec profile and AVC level reported by
        // CodecWrapper.
        this.mMediaPlayer.setHwCapbility(CodecWrapper.getProfile(), CodecWrapper.getAVCLevel());

        this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
        this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
        // Reset so getDuration asks the new player instead of returning the previous video's
        // length.
        this.mDuration = -1;
        this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
        this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
        this.mMediaPlayer.setOnSuccessListener(this.mSuccessListener);
        this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
        this.mMediaPlayer.setOnSeekCompleteListener(this.mSeekCompleteListener);
        this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
        this.mMediaPlayer.setOnInfoListener(this.mInfoListener);
        this.mMediaPlayer.setOnBlockListener(this.mBlockListener);
        this.mMediaPlayer.setOnDisplayListener(this.mDisplayListener);
        this.mMediaPlayer.setOnHardDecoddErrorListener(this.mHardDecodeErrorListner);

        this.mCurrentBufferPercentage = 0;
        this.mMediaPlayer.setDataSource(this.mContext, this.mUri);
        this.mMediaPlayer.setDisplay(this.mSurfaceHolder);
        this.mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.mMediaPlayer.setScreenOnWhilePlaying(true);
        // Preparation is asynchronous. The state stays PREPARING until mPreparedListener runs, so
        // seek and start calls made meanwhile are only recorded.
        this.mMediaPlayer.prepareAsync();

        this.mCurrentState = STATE_PREPARING;
        attachMediaController();
      }
      catch (IllegalArgumentException ex) {
        this.mCurrentState = STATE_ERROR;
        StateChange(this.mCurrentState);
        this.mTargetState = STATE_ERROR;
        this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
      }
      catch (IOException ex)
      {
        this.mCurrentState = STATE_ERROR;
        StateChange(this.mCurrentState);
        this.mTargetState = STATE_ERROR;
        this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
      }
    }
  }

  /**
   * Stops and releases the player, sending STOP and RELEASE timing reports; it does nothing
   * without a player. false keeps mTargetState for a reopen from openVideo, and true clears it, as
   * on surface destruction or completion.
   */
  final void release(boolean cleartargetstate)
  {
    if (this.mMediaPlayer != null) {
      String curTime = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curTime + "VideoViewH264m3u8Hw stop()");
      if (this.mOnMediaStateTimeListener != null) {
        this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.STOP, curTime);
      }
      this.mMediaPlayer.stop();
      String curRelease = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curRelease + "VideoViewH264m3u8Hw release()");
      if (this.mOnMediaStateTimeListener != null) {
        this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.RELEASE, curRelease);
      }
      this.mMediaPlayer.release();
      this.mMediaPlayer = null;
      this.mCurrentState = STATE_IDLE;
      StateChange(this.mCurrentState);

      if (cleartargetstate)
        this.mTargetState = STATE_IDLE;
    }
  }

  private void setVideoViewScale(int width, int height)
  {
    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
    params.height = height;
    params.width = width;
    setLayoutParams(params);
  }

  /**
   * Assumes mMediaController is non-null; every caller checks this first.
   */
  private void toggleMediaControlsVisiblity() {
    if (this.mMediaController.isShowing())
      this.mMediaController.hide();
    else
      this.mMediaController.show();
  }

  /**
   * Takes the mRatioType values; anything else makes onMeasure keep the default size.
   */
  public void adjust(int type)
  {
    this.mRatioType = type;
    invalateScreenSize();
  }

  public boolean canPause() {
    return this.mCanPause;
  }

  public boolean canSeekBackward() {
    return this.mCanSeekBack;
  }

  public boolean canSeekForward() {
    return this.mCanSeekForward;
  }

  /**
   * Outside a playback state the position reads 0, so forward stores 15000 as the pending seek.
   */
  public void forward() {
    seekTo(getCurrentPosition() + FORWARD_TIME);
  }

  public int getAudioSessionId() {
    return 0;
  }

  /**
   * Reports 0 once the player is released, even though the last percentage is still stored.
   */
  public int getBufferPercentage() {
    if (this.mMediaPlayer != null)
      return this.mCurrentBufferPercentage;
    return 0;
  }

  public int getCurrentPosition() {
    if (isInPlaybackState()) {
      return this.mMediaPlayer.getCurrentPosition();
    }
    return 0;
  }

  /**
   * Caches the player's duration once it is positive, and asks again while it is 0 or less. For
   * example, 120000 stays cached until the state leaves playback. Outside a playback state it
   * returns -1 and resets the cache.
   */
  public int getDuration()
  {
    if (isInPlaybackState()) {
      if (this.mDuration > 0) {
        return this.mDuration;
      }
      this.mDuration = this.mMediaPlayer.getDuration();
      return this.mDuration;
    }

    this.mDuration = -1;
    return this.mDuration;
  }

  public int getLastSeekWhenDestoryed()
  {
    return this.lastSeekWhenDestoryed;
  }

  public String getSkipLastURL() {
    return this.mLastUrl;
  }

  public String getVersion() {
    return this.mVersion;
  }

  public View getView() {
    return this;
  }

  /**
   * Returns the layout parameter, which can be MATCH_PARENT (-1) or WRAP_CONTENT (-2) rather than
   * pixels; getViewWidth behaves the same way.
   */
  public int getViewHeight() {
    ViewGroup.LayoutParams params = getLayoutParams();

    return params.height;
  }

  public int getViewWidth() {
    ViewGroup.LayoutParams params = getLayoutParams();

    return params.width;
  }

  public boolean isEnforcementPause() {
    return this.enforcementPause;
  }

  public boolean isEnforcementWait() {
    return this.enforcementWait;
  }

  /**
   * True from PREPARED onward (PLAYING, PAUSED, completed, STOPBACK) while a player exists. It
   * gates the position, duration, seek, start and pause calls on the player.
   */
  public boolean isInPlaybackState()
  {
    return (this.mMediaPlayer != null) && (this.mCurrentState != STATE_ERROR) && (this.mCurrentState != STATE_IDLE) && (this.mCurrentState != STATE_PREPARING);
  }

  public boolean isPaused() {
    return this.mCurrentState == STATE_PAUSED;
  }

  public boolean isPlaying() {
    return (isInPlaybackState()) && (this.mMediaPlayer.isPlaying());
  }

  /**
   * Back, volume, menu and call keys are never handled here. Play/pause and headset hook toggle
   * playback and are consumed. Stop pauses a playing video, and any other key toggles the
   * controller. These last cases still pass the event on to super.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean isKeyCodeSupported = (keyCode != KeyEvent.KEYCODE_BACK) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP) && (keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_MENU) && (keyCode != KeyEvent.KEYCODE_CALL) && (keyCode != KeyEvent.KEYCODE_ENDCALL);

    if ((isInPlaybackState()) && (isKeyCodeSupported) && (this.mMediaController != null)) {
      if ((keyCode == KeyEvent.KEYCODE_HEADSETHOOK) || (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)) {
        if (this.mMediaPlayer.isPlaying()) {
          pause();
          this.mMediaController.show();
        } else {
          start();
          this.mMediaController.hide();
        }
        return true;
      }if ((keyCode == KeyEvent.KEYCODE_MEDIA_STOP) && (this.mMediaPlayer.isPlaying())) {
        pause();
        this.mMediaController.show();
      } else {
        toggleMediaControlsVisiblity();
      }

    }

    return super.onKeyDown(keyCode, event);
  }

  /**
   * Starts from the video size as the default and shrinks one side to keep the chosen ratio. For
   * case -1, a 1280x720 video in 1080x1080 has 1280*1080 > 1080*720, so height = 1080*720/1280 =
   * 607. For case 1 in 1920x1080, 4320 < 5760, so width = 1080*4/3 = 1440.
   */
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);

    if ((this.mVideoWidth > 0) && (this.mVideoHeight > 0)) {
      switch (this.mRatioType) {
      case -1:
        if (this.mVideoWidth * height > width * this.mVideoHeight) {
          height = width * this.mVideoHeight / this.mVideoWidth;
        } else if (this.mVideoWidth * height < width * this.mVideoHeight) {
          width = height * this.mVideoWidth / this.mVideoHeight;
        }break;
      case 1:
        if (height * 4 > width * 3) {
          height = width * 3 / 4;
        } else if (height * 4 < width * 3) {
          width = height * 4 / 3;
        }break;
      case 2:
        if (height * 16 > width * 9) {
          height = width * 9 / 16;
        } else if (height * 16 < width * 9) {
          width = height * 16 / 9;
        }break;
      }

    }

    setMeasuredDimension(width, height);
  }

  /**
   * Returning false leaves the touch unconsumed, so the parent can still handle it.
   */
  public boolean onTouchEvent(MotionEvent ev)
  {
    if ((isInPlaybackState()) && (this.mMediaController != null)) {
      toggleMediaControlsVisiblity();
    }

    return false;
  }

  public boolean onTrackballEvent(MotionEvent ev)
  {
    if ((isInPlaybackState()) && (this.mMediaController != null)) {
      toggleMediaControlsVisiblity();
    }

    return false;
  }

  /**
   * mTargetState becomes PAUSED even when nothing was playing, which keeps onPrepared and
   * surfaceChanged from starting playback later.
   */
  public void pause()
  {
    if ((isInPlaybackState()) && 
      (this.mMediaPlayer.isPlaying()))
    {
      this.mMediaPlayer.pause();
      this.mCurrentState = STATE_PAUSED;
      StateChange(this.mCurrentState);
    }

    this.mTargetState = STATE_PAUSED;
  }

  /**
   * onMeasure here uses getDefaultSize and does not call this.
   */
  public int resolveAdjustedSize(int desiredSize, int measureSpec)
  {
    int result = desiredSize;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    switch (specMode) {
    // AT_MOST caps at the spec size, EXACTLY takes it, UNSPECIFIED keeps the desired size.
    case View.MeasureSpec.AT_MOST:
      result = Math.min(desiredSize, specSize);
      break;
    case View.MeasureSpec.EXACTLY:
      result = specSize;
      break;
    case View.MeasureSpec.UNSPECIFIED:
      result = desiredSize;
    }
    return result;
  }

  public void rewind()
  {
    // At 40000 ms this seeks to 25000. Outside a playback state the position reads 0, so the
    // pending seek becomes -15000.
    seekTo(getCurrentPosition() - REWIND_TIME);
  }

  /**
   * On a ready player it seeks at once; otherwise it remembers msec for onPrepared or
   * surfaceChanged. Either way the saved destroy position is cleared, so getLastSeekWhenDestoryed
   * reads 0 after any seek.
   */
  public void seekTo(int msec)
  {
    if (isInPlaybackState()) {
      this.mMediaPlayer.seekTo(msec);
      this.mSeekWhenPrepared = 0;
      this.lastSeekWhenDestoryed = 0;
    } else {
      this.mSeekWhenPrepared = msec;
      this.lastSeekWhenDestoryed = 0;
    }
  }

  public void setCacheSize(int minSize, int maxSize, int minTimeRatio, int maxTimeRatio)
  {
  }

  public void setEnforcementPause(boolean enforcementPause)
  {
    this.enforcementPause = enforcementPause;
  }

  public void setEnforcementWait(boolean enforcementWait)
  {
    this.enforcementWait = enforcementWait;
  }

  /**
   * Hides the old controller before the swap, then attaches the new one if a player already
   * exists.
   */
  public void setMediaController(MediaController controller) {
    if (this.mMediaController != null) {
      this.mMediaController.hide();
    }
    this.mMediaController = controller;
    attachMediaController();
  }

  public void setOnAdNumberListener(FFMpegPlayer.OnAdNumberListener mOnAdNumberListener)
  {
  }

  public void setOnBlockListener(FFMpegPlayer.OnBlockListener listener)
  {
    this.mOnBlockListener = listener;
  }

  public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
    this.mOnBufferingUpdateListener = listener;
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener)
  {
    this.mOnCompletionListener = listener;
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener listener)
  {
    this.mOnErrorListener = listener;
  }

  public void setOnHardDecodeErrorListener(FFMpegPlayer.OnHardDecodeErrorListner listener)
  {
    this.mOnHardDecodeErrorListner = listener;
  }

  public void setOnInfoListener(MediaPlayer.OnInfoListener listener)
  {
    this.mOnInfoListener = listener;
  }

  public void setOnMediaStateTimeListener(OnMediaStateTimeListener listener)
  {
    this.mOnMediaStateTimeListener = listener;
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener)
  {
    this.mOnPreparedListener = listener;
  }

  public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener)
  {
    this.mOnSeekCompleteListener = listener;
  }

  public void setOnSuccessListener(FFMpegPlayer.OnSuccessListener listener)
  {
    this.mOnSuccessListener = listener;
  }

  public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
    this.mOnVideoSizeChangedListener = listener;
  }

  public void setVideoPath(String path)
  {
    // vid -1 and an unknown stream type give the success and hard-decode error reports values to
    // send when no PlayUrl was supplied.
    this.mPlayerUrl = new PlayUrl();
    this.mPlayerUrl.setVid(-1);
    this.mPlayerUrl.setUrl(path);
    this.mPlayerUrl.setStreamType(PlayUrl.StreamType.STREAM_TYPE_UNKNOWN);

    setVideoURI(Uri.parse(path));
  }

  public void setVideoPath(String path, Map<String, String> headers)
  {
  }

  public void setVideoPlayUrl(PlayUrl playUrl)
  {
    this.mPlayerUrl = playUrl;

    setVideoURI(Uri.parse(this.mPlayerUrl.getUrl()));
  }

  /**
   * Clears any pending seek, so a start position must be set with seekTo after this call. It opens
   * at once if a surface exists; otherwise surfaceCreated opens it.
   */
  public void setVideoURI(Uri uri) {
    String curInitPath = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curInitPath + " VideoViewH264m3u8Hw(硬解m3u8)  setVideoURI(), url=" + (uri != null ? uri.toString() : "null"), true);
    if (this.mOnMediaStateTimeListener != null) {
      this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.INITPATH, curInitPath);
    }
    this.mUri = uri;
    this.mSeekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
    LogTag.i(TAG, "uri=" + this.mUri.toString());
  }

  public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener listener)
  {
    this.mVideoViewStateChangeListener = listener;
  }

  public void start() {
    // requestCapability runs on every call, even when playback cannot start yet.
    HttpRequestManager.getInstance(this.mContext).requestCapability();
    // Plays now only in a playback state and with both enforcement flags clear. Otherwise the
    // PLAYING target lets onPrepared or surfaceChanged start it later, and these are blocked again
    // by the same flags.
    if ((!this.enforcementWait) && (!this.enforcementPause) && 
      (isInPlaybackState())) {
      LogTag.i("硬解开始播放");
      this.mMediaPlayer.start();
    }

    this.mTargetState = STATE_PLAYING;
    // Reports STATE_ENFORCEMENT rather than PLAYING; PLAYING is reported by onDisplay.
    StateChange(STATE_ENFORCEMENT);
  }

  public void stopPlayback()
  {
    // Keeps the surface callback attached, so a new surface can open the video again.
    stopPlayback(false);
  }

  public void stopPlayback(boolean isSaveSurfaceView) {
    // STOPBACK is reported even when there is no player.
    StateChange(STATE_STOPBACK);
    if (this.mMediaPlayer != null) {
      String curStop = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curStop + "VideoViewH264m3u8Hw stop()");
      if (this.mOnMediaStateTimeListener != null) {
        this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.STOP, curStop);
      }
      this.mMediaPlayer.stop();
      // Unhooking mSHCallback means later surface create, change and destroy events no longer open
      // or release a player for this view.
      if (isSaveSurfaceView) {
        getHolder().removeCallback(this.mSHCallback);
      }
      String curRelease = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curRelease + "VideoViewH264m3u8Hw release()");
      if (this.mOnMediaStateTimeListener != null) {
        this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.RELEASE, curRelease);
      }
      this.mMediaPlayer.release();
      this.mMediaPlayer = null;
      this.mCurrentState = STATE_IDLE;
      StateChange(this.mCurrentState);

      this.mTargetState = STATE_IDLE;
      // Ends invisible and idle. openVideo makes the view visible again only on its early return,
      // when the URI or surface is missing.
      setVisibility(View.INVISIBLE);
    }
  }
}
