package com.letv.component.player.videoview;

import android.content.Context;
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

/**
 * SurfaceView that plays a stream through FFMpegPlayer with hardware decoding switched on,
 * mirroring the platform VideoView state machine and forwarding player callbacks to listeners set
 * by the caller.
 */
public class VideoViewH264m3u8Hw extends SurfaceView implements LetvMediaPlayerControl
{
  private static final String TAG = "VideoViewH264m3u8Hw";
  /**
   * State codes shared by mCurrentState and mTargetState; several methods compare against the raw
   * numbers rather than these names, so the values must not change.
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
   * mCurrentState is what the player is doing now; mTargetState is what the caller asked for,
   * applied once prepare and surface size allow it.
   */
  int mCurrentState = 0;
  int mTargetState = 0;
  SurfaceHolder mSurfaceHolder = null;
  FFMpegPlayer mMediaPlayer = null;
  private int mDuration;
  private final int FORWARD_TIME = 15000;
  private final int REWIND_TIME = 15000;
  private static final int VIDEO_SIZE = 400;
  private static final int AUDIO_SIZE = 1600;
  private static final int STARTPIC_SIZE = 20;
  private static final int PICTURE_SIZE = 90;
  /**
   * -1 keeps the video's own aspect ratio in onMeasure; 1 forces 4:3 and 2 forces 16:9.
   */
  private int mRatioType = -1;

  /**
   * Position captured when the surface is destroyed, so a caller can resume; any seekTo resets it
   * to 0.
   */
  protected int lastSeekWhenDestoryed = 0;

  Uri mUri;
  int mSeekWhenPrepared;
  int mCurrentBufferPercentage;
  String mLastUrl;
  String mVersion;
  boolean mCanPause;
  boolean mCanSeekBack;
  boolean mCanSeekForward;
  PlayUrl mPlayerUrl;
  private boolean enforcementWait = false;
  private boolean enforcementPause = false;

  /**
   * Surface callbacks drive opening and releasing the player, because openVideo needs both a URI
   * and a live surface.
   */
  SurfaceHolder.Callback mSHCallback = new VideoViewH264m3u8Hw$1(this);
  private int bufferTime = 0;
  MediaController mMediaController;
  MediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
  OnMediaStateTimeListener mOnMediaStateTimeListener;
  OnVideoViewStateChangeListener mVideoViewStateChangeListener;
  MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new VideoViewH264m3u8Hw$2(this);

  MediaPlayer.OnPreparedListener mPreparedListener = new VideoViewH264m3u8Hw$3(this);
  MediaPlayer.OnPreparedListener mOnPreparedListener;

  private MediaPlayer.OnCompletionListener mCompletionListener = new VideoViewH264m3u8Hw$4(this);
  MediaPlayer.OnCompletionListener mOnCompletionListener;
  private FFMpegPlayer.OnSuccessListener mSuccessListener = new VideoViewH264m3u8Hw$5(this);

  FFMpegPlayer.OnSuccessListener mOnSuccessListener;
  MediaPlayer.OnErrorListener mOnErrorListener;
  private MediaPlayer.OnErrorListener mErrorListener = new VideoViewH264m3u8Hw$6(this);

  private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new VideoViewH264m3u8Hw$7(this);
  MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

  private MediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new VideoViewH264m3u8Hw$8(this);
  MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

  private MediaPlayer.OnInfoListener mInfoListener = new VideoViewH264m3u8Hw$9(this);
  MediaPlayer.OnInfoListener mOnInfoListener;
  private FFMpegPlayer.OnBlockListener mBlockListener = new VideoViewH264m3u8Hw$10(this);

  FFMpegPlayer.OnBlockListener mOnBlockListener;
  private FFMpegPlayer.OnDisplayListener mDisplayListener = new VideoViewH264m3u8Hw$11(this);

  FFMpegPlayer.OnHardDecodeErrorListner mOnHardDecodeErrorListner;

  private FFMpegPlayer.OnHardDecodeErrorListner mHardDecodeErrorListner = new VideoViewH264m3u8Hw$12(this);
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
   * Every state report goes through here; a missing listener simply drops the report.
   */
  final void StateChange(int currentState)
  {
    if (this.mVideoViewStateChangeListener != null) this.mVideoViewStateChangeListener.onChange(currentState);
  }

  private void attachMediaController() {
    if ((this.mMediaPlayer != null) && (this.mMediaController != null)) {
      this.mMediaController.setMediaPlayer(this);
      // Anchors the controller to the parent view when there is one, otherwise to this view.
      View anchorView = (getParent() instanceof View) ? (View)getParent() : this;

      this.mMediaController.setAnchorView(anchorView);
      // The controller stays disabled until the player reaches a playback state.
      this.mMediaController.setEnabled(isInPlaybackState());
    }
  }

  private void initVideoView()
  {
    this.mVideoWidth = 0;
    this.mVideoHeight = 0;
    getHolder().addCallback(this.mSHCallback);
    // Type 3 is the push-buffer surface type that older Android versions need for video output.
    getHolder().setType(3);
    setFocusable(true);
    setFocusableInTouchMode(true);
    requestFocus();
    // Starts idle with no target, and reports the idle state to any listener already attached.
    this.mCurrentState = 0;
    StateChange(this.mCurrentState);
    this.mTargetState = 0;
  }

  /**
   * Reassigning the same layout params forces a new layout pass, which reruns onMeasure with the
   * current mRatioType.
   */
  private void invalateScreenSize() {
    setLayoutParams((RelativeLayout.LayoutParams)getLayoutParams());
  }

  /**
   * Creates and prepares a fresh player. Without both a URI and a surface it only makes the view
   * visible, and surfaceCreated calls it again later.
   */
  final void openVideo()
  {
    if ((this.mUri == null) || (this.mSurfaceHolder == null))
    {
      setVisibility(View.VISIBLE);
    }
    else
    {
      // Any earlier player is released first, but the target state is kept so a pending start
      // still applies.
      release(false);
      try {
        String curString = Tools.getCurrentDate();
        LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curString + " VideoViewH264m3u8Hw(硬解m3u8)  创建FFMpegPlayer对象");
        if (this.mOnMediaStateTimeListener != null) {
          this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.CREATE, curString);
        }

        this.mMediaPlayer = new FFMpegPlayer(this.mContext);
        // Hardware decoding is enabled and given the device codec profile and AVC level before the
        // data source is set.
        this.mMediaPlayer.setHardwareDecode(1);
        this.mMediaPlayer.setHwCapbility(CodecWrapper.getProfile(), CodecWrapper.getAVCLevel());

        this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
        this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
        // -1 marks the duration as unknown until getDuration can query it in a playback state.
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
        this.mMediaPlayer.setAudioStreamType(3);
        this.mMediaPlayer.setScreenOnWhilePlaying(true);
        // Preparation is asynchronous; the state moves past preparing only in the prepared
        // callback.
        this.mMediaPlayer.prepareAsync();

        this.mCurrentState = 1;
        attachMediaController();
      }
      catch (IllegalArgumentException ex) {
        this.mCurrentState = -1;
        StateChange(this.mCurrentState);
        this.mTargetState = -1;
        this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
      }
      catch (IOException ex)
      {
        this.mCurrentState = -1;
        StateChange(this.mCurrentState);
        this.mTargetState = -1;
        this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
      }
    }
  }

  /**
   * Stops and frees the player and returns to idle. cleartargetstate also drops the requested
   * state, so a later surface cannot auto-start playback. Does nothing when no player exists.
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
      this.mCurrentState = 0;
      StateChange(this.mCurrentState);

      if (cleartargetstate)
        this.mTargetState = 0;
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
   * Must only be called with a non-null controller; every caller checks this first.
   */
  private void toggleMediaControlsVisiblity() {
    if (this.mMediaController.isShowing())
      this.mMediaController.hide();
    else
      this.mMediaController.show();
  }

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

  public void forward() {
    // Skips 15 seconds ahead of the current position; seekTo may defer it if the player is not
    // ready.
    seekTo(getCurrentPosition() + 15000);
  }

  public int getAudioSessionId() {
    // No audio session is exposed, so this always returns 0.
    return 0;
  }

  public int getBufferPercentage() {
    if (this.mMediaPlayer != null)
      return this.mCurrentBufferPercentage;
    return 0;
  }

  /**
   * Returns 0 while idle, preparing or in error, when the player cannot report a position.
   */
  public int getCurrentPosition() {
    if (isInPlaybackState()) {
      return this.mMediaPlayer.getCurrentPosition();
    }
    return 0;
  }

  /**
   * Caches the first positive duration. Outside a playback state it resets to -1 so a new stream
   * is queried again.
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
   * True only once prepared: a player exists and the state is not error, idle or preparing.
   */
  public boolean isInPlaybackState()
  {
    return (this.mMediaPlayer != null) && (this.mCurrentState != -1) && (this.mCurrentState != 0) && (this.mCurrentState != 1);
  }

  public boolean isPaused() {
    return this.mCurrentState == 4;
  }

  public boolean isPlaying() {
    return (isInPlaybackState()) && (this.mMediaPlayer.isPlaying());
  }

  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back, volume up, volume down, menu, call and end-call keys are left to the system and never
    // toggle the controller.
    boolean isKeyCodeSupported = (keyCode != 4) && (keyCode != 24) && (keyCode != 25) && (keyCode != 82) && (keyCode != 5) && (keyCode != 6);

    if ((isInPlaybackState()) && (isKeyCodeSupported) && (this.mMediaController != null)) {
      // Headset hook and play/pause toggle playback; the controller is shown while paused and
      // hidden while playing.
      if ((keyCode == 79) || (keyCode == 85)) {
        if (this.mMediaPlayer.isPlaying()) {
          pause();
          this.mMediaController.show();
        } else {
          start();
          this.mMediaController.hide();
        }
        return true;
      }if ((keyCode == 86) && (this.mMediaPlayer.isPlaying())) {
        pause();
        this.mMediaController.show();
      } else {
        toggleMediaControlsVisiblity();
      }

    }

    return super.onKeyDown(keyCode, event);
  }

  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    int width = getDefaultSize(this.mVideoWidth, widthMeasureSpec);
    int height = getDefaultSize(this.mVideoHeight, heightMeasureSpec);

    // Without a known video size the default measured size is used unchanged.
    if ((this.mVideoWidth > 0) && (this.mVideoHeight > 0)) {
      switch (this.mRatioType) {
      case -1:
        // Shrinks one side so the box matches the video ratio. For a 1280x720 video in a 1080x1080
        // box, 1280*1080 > 1080*720, so height becomes 1080*720/1280 = 607.
        if (this.mVideoWidth * height > width * this.mVideoHeight) {
          height = width * this.mVideoHeight / this.mVideoWidth;
        } else if (this.mVideoWidth * height < width * this.mVideoHeight) {
          width = height * this.mVideoWidth / this.mVideoHeight;
        }break;
      case 1:
        // 4:3 letterbox: for 1080x1080 the height becomes 810.
        if (height * 4 > width * 3) {
          height = width * 3 / 4;
        } else if (height * 4 < width * 3) {
          width = height * 4 / 3;
        }break;
      case 2:
        // 16:9 letterbox: for 1080x1080 the height becomes 607.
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
   * Touches only toggle the controller; returning false leaves the event unconsumed.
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
   * The target is set to paused even when nothing is playing, so a later prepare will not
   * auto-start.
   */
  public void pause()
  {
    if ((isInPlaybackState()) && 
      (this.mMediaPlayer.isPlaying()))
    {
      this.mMediaPlayer.pause();
      this.mCurrentState = 4;
      StateChange(this.mCurrentState);
    }

    this.mTargetState = 4;
  }

  public int resolveAdjustedSize(int desiredSize, int measureSpec)
  {
    int result = desiredSize;
    int specMode = View.MeasureSpec.getMode(measureSpec);
    int specSize = View.MeasureSpec.getSize(measureSpec);

    switch (specMode) {
    // Raw MeasureSpec modes: AT_MOST caps at the spec size, EXACTLY takes it, UNSPECIFIED keeps
    // the desired size.
    case -2147483648:
      result = Math.min(desiredSize, specSize);
      break;
    case 1073741824:
      result = specSize;
      break;
    case 0:
      result = desiredSize;
    }
    return result;
  }

  public void rewind()
  {
    // May pass a negative position when fewer than 15 seconds have played; the player is handed
    // the value as it is.
    seekTo(getCurrentPosition() - 15000);
  }

  public void seekTo(int msec)
  {
    // Before prepare the position is stored and applied in onPrepared or surfaceChanged.
    if (isInPlaybackState()) {
      this.mMediaPlayer.seekTo(msec);
      this.mSeekWhenPrepared = 0;
      this.lastSeekWhenDestoryed = 0;
    } else {
      this.mSeekWhenPrepared = msec;
      this.lastSeekWhenDestoryed = 0;
    }
  }

  /**
   * Accepted for the interface but ignored by this view.
   */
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
    // A plain path has no video id (-1) and an unknown stream type; the hard-decode reports read
    // both.
    this.mPlayerUrl = new PlayUrl();
    this.mPlayerUrl.setVid(-1);
    this.mPlayerUrl.setUrl(path);
    this.mPlayerUrl.setStreamType(PlayUrl.StreamType.STREAM_TYPE_UNKNOWN);

    setVideoURI(Uri.parse(path));
  }

  /**
   * This overload ignores its arguments and opens nothing.
   */
  public void setVideoPath(String path, Map<String, String> headers)
  {
  }

  public void setVideoPlayUrl(PlayUrl playUrl)
  {
    this.mPlayerUrl = playUrl;

    setVideoURI(Uri.parse(this.mPlayerUrl.getUrl()));
  }

  public void setVideoURI(Uri uri) {
    String curInitPath = Tools.getCurrentDate();
    LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curInitPath + " VideoViewH264m3u8Hw(硬解m3u8)  setVideoURI(), url=" + (uri != null ? uri.toString() : "null"), true);
    if (this.mOnMediaStateTimeListener != null) {
      this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.INITPATH, curInitPath);
    }
    // A new URI discards any pending seek from the previous one.
    this.mUri = uri;
    this.mSeekWhenPrepared = 0;
    openVideo();
    requestLayout();
    invalidate();
    // Throws if uri is null, after openVideo has already returned without opening anything.
    LogTag.i(TAG, "uri=" + this.mUri.toString());
  }

  public void setVideoViewStateChangeListener(OnVideoViewStateChangeListener listener)
  {
    this.mVideoViewStateChangeListener = listener;
  }

  /**
   * Starts playback only when no enforcement flag is set and the player is prepared. Either way
   * the target becomes playing, so playback begins once those conditions allow.
   */
  public void start() {
    HttpRequestManager.getInstance(this.mContext).requestCapability();
    if ((!this.enforcementWait) && (!this.enforcementPause) && 
      (isInPlaybackState())) {
      LogTag.i("硬解开始播放");
      this.mMediaPlayer.start();
    }

    this.mTargetState = 3;
    // Reports state 7 on every call, whether or not playback actually began.
    StateChange(7);
  }

  public void stopPlayback()
  {
    stopPlayback(false);
  }

  /**
   * Like release(true), but also hides the view. isSaveSurfaceView detaches the surface callback
   * so a later surface event will not reopen the player.
   */
  public void stopPlayback(boolean isSaveSurfaceView) {
    // State 6 is reported even when no player exists.
    StateChange(6);
    if (this.mMediaPlayer != null) {
      String curStop = Tools.getCurrentDate();
      LetvMediaPlayerManager.getInstance().writePlayLog("系统当前时间:  " + curStop + "VideoViewH264m3u8Hw stop()");
      if (this.mOnMediaStateTimeListener != null) {
        this.mOnMediaStateTimeListener.onMediaStateTime(OnMediaStateTimeListener.MeidaStateType.STOP, curStop);
      }
      this.mMediaPlayer.stop();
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
      this.mCurrentState = 0;
      StateChange(this.mCurrentState);

      this.mTargetState = 0;
      setVisibility(View.INVISIBLE);
    }
  }
}
