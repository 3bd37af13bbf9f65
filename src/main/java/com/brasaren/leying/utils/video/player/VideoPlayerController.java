/*
 * Drives one video playback screen on top of the Letv player component. It binds the layout's
 * views and picks a stream: a local file, a URL from the CDE helper after a schedule request, or
 * the first entry of the bean's own stream list. It then builds a player view for that stream and
 * reacts to the player's callbacks. setVideo is the entry point and may stop at the network tip;
 * otherwise loadVideo chooses a quality and calls requestStream, which ends in startPlayback.
 * isPrepared, isPaused and the lock button's selected state gate most UI actions, while a
 * one-second Timer task built with the handler, plus message 1 posted 3000 ms ahead, drive
 * periodic work. release tears everything down after saving the watch record, and the completion,
 * error, stall and network paths reuse it.
 */
package com.brasaren.leying.utils.video.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.bean.VideoDetailMovieStreamBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.TabHomeActivity;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.MemoryUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.download.video.DownloadVideoRequest;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.video.record.VideoRecordSynchronized;
import com.letv.component.player.LetvMediaPlayerControl;
import com.letv.component.player.LetvVideoViewBuilder;
import com.letv.component.player.LetvVideoViewBuilder.Type;
import com.letv.pp.func.CdeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Registers itself as every listener of the player and as the click and touch listener of its
 * views, so all callbacks land in one object and share its fields.
 */
public class VideoPlayerController implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, View.OnTouchListener, View.OnClickListener {

    /**
     * When set, requestStream asks the CDE helper for a URL instead of sending a schedule request;
     * release clears it and stops that id on the helper.
     */
    public String playId;

    /**
     * Current video, set by setVideo; most methods read it without a null check and assume
     * setVideo has already run.
     */
    public VideoBean videoBean;

    // 播放类型，为1时不保存观看记录
    public int playType;

    private Context context;

    /**
     * Rebuilt by each startPlayback and set to null by release, which is why many methods
     * null-check it.
     */
    public LetvMediaPlayerControl mediaPlayer;

    /**
     * View of the current player inside videoContainer, kept so the next startPlayback can remove
     * it first.
     */
    private View playerView;

    private LetvVideoViewBuilder videoViewBuilder;

    private String title = null;

    private VideoPlayerPlayView containerView;

    // 顶部
    public LinearLayout topControls;

    private RelativeLayout bufferLayout;

    // 底部
    public RelativeLayout controlPanel;

    // 视频画面容器
    public RelativeLayout videoContainer;

    // loading
    LinearLayout loadingLayout;

    private ImageView loadingIcon;

    public TextView loadingText;

    // 滑动进度
    public TextView gestureProgressText;

    public LinearLayout seekHintLayout;

    private ImageView gestureIcon;

    public TextView gestureTimeText;

    public TextView gestureDurationText;

    // 顶部标题
    public TextView titleText;

    // 播放or暂停按钮
    public ImageView playButton;

    // 锁屏按钮
    private ImageButton lockButton;

    // 播放已用时间
    public TextView currentTimeText;

    // duration时间
    public TextView durationText;

    // 显示播放时间text
    public TextView timeText;

    public SeekBar progressBar;

    // 切换分辨率
    public TextView qualityButton;

    // 选择分辨率pop
    PopupWindow qualityPopup;

    // 下载
    public ImageView downloadButton;

    // 播放重新layout
    LinearLayout replayLayout;

    public ImageView bufferingTipImage;

    public ImageView bufferingTipIcon;

    private final long progressStep = 1000L;

    // 返回按钮
    public ImageView backIcon;

    public TextView subtitleText;

    // 非WIFI提醒
    public LinearLayout networkTipLayout;

    public TextView continueText;

    // 报错提醒
    private LinearLayout errorLayout;

    public TextView hintText;

    // 是否准备好
    public boolean isPrepared = false;

    /**
     * Copied from the bean in loadVideo and not reset by release.
     */
    public boolean isLocalPlay = false;

    /**
     * Records whether showControls or hideControls ran last; toggleControls branches on it.
     */
    private boolean isControlsShown = false;

    // 是否是暂停播放
    public boolean isPaused = false;

    /**
     * Set to true by cancelTimer when it drops a queued message 2.
     */
    boolean pendingUpdate = true;

    // 播放进度
    protected VideoPlayerPlayeTimer progressTimer;

    // 触摸初值
    private float touchStartX = 0.0f;

    private float touchStartY = 0.0f;

    // 触摸移动距离
    private float deltaX = 0.0f;

    private float deltaY = 0.0f;

    /**
     * Stays -1 until a drag passes 30 px, then becomes 1 for a horizontal seek drag or 2 for a
     * vertical volume drag; each ACTION_DOWN resets it.
     */
    private int gestureMode = -1;

    // 声音初值
    private int startVolume;

    /**
     * Watched seconds that saveRecord reads before it overwrites the bean's value.
     */
    int lastWatched = 0;

    // 清晰度
    int quality = 22;

    /**
     * Supported quality codes of the current online video, in ascending order, or null when the
     * video has no code rates; the quality popup is built from it.
     */
    private List<Integer> availableQualities = null;

    /**
     * Timer that runs progressTimer; it is cancelled and replaced together with the task.
     */
    private Timer timer;

    /**
     * Reports 0 while no player exists, so callers after release read 0 ms instead of failing.
     */
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * Position in ms kept by pause and checkPlaybackStalled; it is the baseline passed to
     * PlayerUtils.isStalled on the next check.
     */
    private int savedPosition = 0;

    /**
     * Length in ms, taken in onPrepared and fetched again by updateProgress while it is 0 or less.
     */
    long duration;

    /**
     * Handler built around this controller; messages 1 and 2 are posted to and removed from it
     * here.
     */
    Handler handler = new PlayerHandler(this);

    /**
     * Listener for drags on progressBar, built around this controller.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBarListener(
            this);
    /**
     * At most one of these two is set, depending on the hosting activity; showLockButton reads
     * their flags.
     */
    private PlayerActivity playerActivity;
    private VideoDetailActivity detailActivity;

    private AnimationDrawable loadingAnimation;
    private Animation lockFadeAnimation;

    /**
     * Set by the continue button so checkPlaybackStalled keeps buffering under network type 1
     * instead of stopping; each setVideo clears it.
     */
    private boolean ignoreNetworkWarning = false;

    /**
     * Binds every view by id from playView, resets the layout, starts the progress timer and wires
     * the listeners. No player is built here; startPlayback builds one for each URL.
     */
    public VideoPlayerController(Context context, VideoPlayerPlayView playView) {
        this.containerView = playView;
        this.context = context;

        // The casts assume context is an Activity; any other activity leaves both fields null.
        if ((Activity) this.context instanceof PlayerActivity) {
            this.playerActivity = (PlayerActivity) this.context;
        } else if ((Activity) this.context instanceof VideoDetailActivity) {
            this.detailActivity = (VideoDetailActivity) this.context;
        }

        this.videoViewBuilder = LetvVideoViewBuilder.getInstants();

        this.topControls = (LinearLayout) containerView
                .findViewById(R.id.top_bar_container);
        bufferLayout = (RelativeLayout) containerView
                .findViewById(R.id.rl_buffer_tip);
        this.controlPanel = (RelativeLayout) containerView
                .findViewById(R.id.bottom_bar_container);

        videoContainer = (RelativeLayout) containerView
                .findViewById(R.id.vediocontainer);

        // 加载
        loadingLayout = (LinearLayout) containerView
                .findViewById(R.id.loading_layout);
        loadingIcon = (ImageView) containerView.findViewById(R.id.loading_icon);

        // loading文字
        loadingText = (TextView) containerView.findViewById(R.id.loading_text);

        // 滑动进度
        gestureProgressText = (TextView) containerView
                .findViewById(R.id.gesture_progress_text);

        // 触摸进度时候的大layout
        seekHintLayout = (LinearLayout) containerView
                .findViewById(R.id.seek_hint_layout);

        // 触摸进度是前进or后退的icon
        gestureIcon = (ImageView) containerView.findViewById(R.id.gesture_icon);

        // 触摸进度中的时间
        gestureTimeText = (TextView) containerView
                .findViewById(R.id.gesture_time_text);

        // 触摸进度中总时间
        gestureDurationText = (TextView) containerView
                .findViewById(R.id.gesture_duration_text);

        // 顶部title
        this.titleText = (TextView) containerView
                .findViewById(R.id.player_title);

        // 开始暂停按钮
        this.playButton = (ImageView) containerView
                .findViewById(R.id.play_button_container);

        // 锁定屏幕按钮
        this.lockButton = (ImageButton) containerView
                .findViewById(R.id.lock_button);

        // 当前时间
        this.currentTimeText = (TextView) containerView
                .findViewById(R.id.position_text);

        // 总时间
        this.durationText = (TextView) containerView
                .findViewById(R.id.duration_text);

        // 总时间+当前时间
        this.timeText = (TextView) containerView.findViewById(R.id.time_text);

        // 进度
        this.progressBar = (SeekBar) containerView
                .findViewById(R.id.playback_progress);

        // Progress is kept in thousandths of the duration, so 250 means a quarter of the way
        // through; updateProgress and the seek gesture use the same scale.
        this.progressBar.setMax(1000);

        this.progressBar.setProgress(0);

        this.progressBar.setSecondaryProgress(0);

        // 切换清晰度
        this.qualityButton = (TextView) containerView
                .findViewById(R.id.quality_button);

        // 下载
        this.downloadButton = (ImageView) containerView
                .findViewById(R.id.download_button);

        // 重新播放layout
        replayLayout = (LinearLayout) containerView
                .findViewById(R.id.replay_layout);

        // 缓冲界面显示的一个小动态图
        bufferingTipImage = (ImageView) containerView
                .findViewById(R.id.buffer_tip_image);

        // 缓冲提示
        bufferingTipIcon = (ImageView) containerView
                .findViewById(R.id.buffer_tip_icon);

        // 返回按钮
        backIcon = (ImageView) containerView.findViewById(R.id.back_icon);

        subtitleText = (TextView) containerView
                .findViewById(R.id.subtitle_text);

        // 非wifi提醒layout
        networkTipLayout = (LinearLayout) containerView
                .findViewById(R.id.network_tip_layout);

        // 继续播放
        continueText = (TextView) containerView
                .findViewById(R.id.continue_text);

        // 播放错误
        errorLayout = (LinearLayout) containerView
                .findViewById(R.id.error_btn_keep_segment);

        // 错误提示
        hintText = (TextView) containerView.findViewById(R.id.hint);

        // The animation drawable is read back from the background just set, so showLoading can
        // start and stop it.
        this.loadingIcon.setBackgroundDrawable(this.context.getResources()
                .getDrawable(R.drawable.player_loading_animation));
        this.loadingAnimation = (AnimationDrawable) loadingIcon.getBackground();

        resetLayout();
        resetLayoutParams();
        updatePlayIcon(false);

        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }

        // Starts the one-second timer right away; it keeps running until pause, release or a seek
        // drag cancels it.
        startTimer();

        showLockButton(false);

        lockFadeAnimation = AnimationUtils.loadAnimation(context,
                R.anim.player_controls_fade);
        // The lock button fade used by toggleControls reports to a listener built around this
        // controller.
        lockFadeAnimation.setAnimationListener(new ControlsAnimationListener(
                this));

        this.playButton.setOnClickListener(this);
        this.lockButton.setOnClickListener(this);

        // 进度
        this.progressBar.setOnSeekBarChangeListener(seekListener);

        // Once the video is prepared, onTouch returns true for these bars and so consumes their
        // touches.
        this.topControls.setOnTouchListener(this);
        this.controlPanel.setOnTouchListener(this);

        this.qualityButton.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.replayLayout.setOnClickListener(this);

        this.continueText.setOnClickListener(this);
        this.errorLayout.setOnClickListener(this);
    }

    /**
     * Replaces any previous player view with a newly built player of the given type, registers
     * this controller for all its callbacks and hands it the URL. With an empty url the new view
     * is added but nothing is loaded.
     */
    private void startPlayback(Type playerType, String url) {
        // Stored before building so PlayerUtils holds the type of the player in use.
        PlayerUtils.playerType = playerType;

        // Removing the old view first keeps a single player view in the container across reloads.
        if (videoContainer != null && playerView != null) {
            videoContainer.removeView(playerView);
        }

        mediaPlayer = videoViewBuilder.build(this.context.getApplicationContext(),
                PlayerUtils.playerType);

        playerView = mediaPlayer.getView();

        videoContainer.addView(playerView);

        mediaPlayer.setOnPreparedListener(this);

        mediaPlayer.setOnCompletionListener(this);

        mediaPlayer.setOnBufferingUpdateListener(this);

        mediaPlayer.setOnErrorListener(this);

        mediaPlayer.setOnInfoListener(this);

        mediaPlayer.setOnSeekCompleteListener(this);

        // Taps on the video reach toggleControls through onClick, and drags reach onTouch.
        videoContainer.setOnTouchListener(this);
        this.videoContainer.setOnClickListener(this);

        if (!TextUtils.isEmpty(url) && mediaPlayer != null) {
            // Cleared before the path is set, so onPrepared, which does its setup only while this
            // is false, runs again for the new URL.
            isPrepared = false;
            mediaPlayer.setVideoPath(url);
        }

    }

    /**
     * Shows or hides the loading overlay and its frame animation; hiding also hides both buffering
     * tip views. The text that loadVideo passes additionally turns on the buffering tips.
     */
    private void showLoading(boolean showing, String text) {
        if (loadingLayout == null || loadingAnimation == null) {
            return;
        }

        if (showing) {
            if (text.equals("精彩内容，即将呈现")) {
                showBufferingTips();
            }
            this.loadingText.setText(text);
            this.loadingAnimation.start();

            if (!loadingLayout.isShown()) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            loadingAnimation.stop();
            loadingLayout.setVisibility(View.GONE);
            bufferingTipImage.setVisibility(View.GONE);
            bufferingTipIcon.setVisibility(View.GONE);
        }
    }

    private void showNetworkTip(boolean showing) {
        if (showing) {
            this.networkTipLayout.setVisibility(View.VISIBLE);
        } else {
            this.networkTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the error layout, whose tap retries through loadVideo.
     */
    final void showErrorLayout(boolean showing) {
        if (showing) {
            this.errorLayout.setVisibility(View.VISIBLE);
        } else {
            this.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing before preparation or while locked, so a hint shown earlier stays up until a
     * later call gets through.
     */
    private void showSeekHint(boolean showing) {
        if (!isPrepared || lockButton.isSelected()) {
            return;
        }

        if (seekHintLayout != null) {
            if (showing) {
                if (!seekHintLayout.isShown()) {
                    seekHintLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (seekHintLayout.isShown()) {
                    seekHintLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hides every overlay this controller manages, plus the bottom panel, and leaves the player
     * itself alone.
     */
    private void resetViews() {
        showLoading(false, "");
        resetLayout();
        showNetworkTip(false);
        showErrorLayout(false);
        showSeekHint(false);
        replayLayout.setVisibility(View.GONE);
    }

    /**
     * Counts a play, shows the initial loading overlay and resets progress. It then either plays
     * the local file directly or picks a quality and asks requestStream for an online stream.
     * setVideo calls it, and so do the continue and error buttons.
     */
    private void loadVideo() {
        // These counters go up on every call, including retries from the error button.
        SharedPreManager.addDayUserPlayCount(
                SharedPreManager.getUid());
        SharedPreManager.addVideoPlayRecord(
                videoBean.getVid(), videoBean.getVideo_type());

        showLoading(true, "精彩内容，即将呈现");

        showBufferingTips();

        resetLayout();

        if (this.progressBar != null) {
            this.progressBar.setProgress(0);
            this.progressBar.setSecondaryProgress(0);
        }

        if (videoBean != null) {
            isLocalPlay = videoBean.isIslocal();
            // Local files skip quality selection and stream requests and play the stored path with
            // the decoder type chosen after resetToM3u8.
            if (isLocalPlay) {
                qualityButton.setVisibility(View.GONE);

                VideoPlayerPlayDecodeMananger.resetToM3u8();
                PlayerUtils.playerType = VideoPlayerPlayDecodeMananger.getPlayerType();

                Type playerType = VideoPlayerPlayDecodeMananger
                        .getPlayerType();

                if (!TextUtils.isEmpty(videoBean.getLocalPath())) {
                    startPlayback(playerType, videoBean.getLocalPath());
                }

            } else {
                VideoPlayerPlayDecodeMananger.resetToM3u8();

                PlayerUtils.playerType = VideoPlayerPlayDecodeMananger.getPlayerType();

                int[] codeRates = videoBean.getCode_rate();

                if (codeRates != null && codeRates.length > 0) {
                    // 从低到高排序
                    for (int i = 0; i < codeRates.length - 1; i++) {
                        // Selection sort: each pass finds the smallest remaining code and swaps it
                        // into slot i. For example, [51, 13, 22] becomes [13, 51, 22] and then
                        // [13, 22, 51].
                        int minValue = codeRates[i];
                        int minTempIndex = i;
                        for (int j = i + 1; j < codeRates.length; j++) {
                            if (codeRates[j] < minValue) {
                                minValue = codeRates[j];
                                minTempIndex = j;
                            }
                        }
                        int tempValue = codeRates[i];
                        codeRates[i] = minValue;
                        codeRates[minTempIndex] = tempValue;
                    }

                    // Keeps only codes 22, 13 and 51 in the sorted order, so the popup lists them
                    // ascending; repeated codes are kept as they come.
                    availableQualities = new ArrayList<Integer>();
                    for (int i = 0; i < codeRates.length; i++) {// 只取支持的清晰度
                        if (codeRates[i] == 22 || codeRates[i] == 13
                                || codeRates[i] == 51) {
                            availableQualities.add(codeRates[i]);
                        }
                    }

                    // When at least one code is supported, 22 is chosen over 13 and 13 over 51, so
                    // [13, 51] picks 13. The label turns orange only when more than one code is
                    // available.
                    if (availableQualities.size() > 0) {
                        // 优先取高清
                        if (availableQualities.contains(22)) {
                            qualityButton.setText("高清");
                            quality = 22;
                        } else if (availableQualities.contains(13)) {
                            qualityButton.setText("标清");
                            quality = 13;
                        } else if (availableQualities.contains(51)) {
                            qualityButton.setText("超清");
                            quality = 51;
                        }

                        // 有切换清晰度时 显示高亮
                        if (availableQualities.size() > 1) {
                            qualityButton.setTextColor(this.context
                                    .getResources().getColor(
                                            R.color.drawables_color_orange));
                        } else {
                            qualityButton.setTextColor(this.context
                                    .getResources().getColor(
                                            R.color.component_white_color));
                        }
                    } else {
                        // With no supported code, 13 is requested anyway under a white label, and
                        // the popup will not open because the list is empty.
                        qualityButton.setTextColor(this.context.getResources()
                                .getColor(R.color.component_white_color));
                        qualityButton.setText("标清");
                        quality = 13;
                    }
                } else {
                    // Without code rates the popup has nothing to list, and 13 is requested.
                    availableQualities = null;

                    qualityButton.setTextColor(this.context.getResources()
                            .getColor(R.color.component_white_color));

                    qualityButton.setText("标清");
                    quality = 13;
                }

                // The popup lists the qualities and choice of the video it was built for, so it is
                // built again for this one.
                if (qualityPopup != null) {
                    qualityPopup.dismiss();
                    qualityPopup = null;
                }

                // requestStream reads the chosen quality as the video_stream parameter.
                requestStream();
            }
        }
    }

    /**
     * Shows the two buffering tip views only inside the detail or player activity; any other host
     * leaves them as they are.
     */
    private void showBufferingTips() {
        if ((Activity) this.context instanceof VideoDetailActivity) {
            bufferingTipImage.setVisibility(View.VISIBLE);
            bufferingTipIcon.setVisibility(View.VISIBLE);
        } else if ((Activity) this.context instanceof PlayerActivity) {
            bufferingTipImage.setVisibility(View.VISIBLE);
            bufferingTipIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sources named letv, compared without case, need a play URL. With no playId, a schedule
     * request is queued for the vid, quality and video type, with a callback built around this
     * controller. With a playId, the CDE helper supplies the URL. Any other source plays from its
     * own stream list.
     */
    final void requestStream() {
        if (videoBean.getSource().equalsIgnoreCase("letv")) {
            if (playId == null) {
                RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
                        context);
                listener.setCallback(new PlayUrlCallback(this));

                RequestConfig config = RequestApi.getVideoScheduleLinkConfig(videoBean.getVid());

                Map<String, String> params = new HashMap<String, String>();
                params.put("video_stream", Integer.toString(quality));
                params.put("video_type",
                        Integer.toString(videoBean.getVideo_type()));
                JsonObjectRequest jsonObjectRequest = HttpRequest.sendJsonRequest(config,
                        params, listener);
                // The tag lets release cancel this request if playback stops before the answer
                // arrives.
                jsonObjectRequest.setTag("VideoPlayerController");
                AppContext.getRequestQueue().add(jsonObjectRequest);
            } else {
                playCachedUrl();
            }

        } else {
            // 其它视频 直接取对应的视频流
            playFromStreamInfo();
        }
    }

    /**
     * Picks the first stream entry whose os_type is 1 and plays the first URL in its list. With no
     * such entry, or no list at all, playback is released and the error layout is shown.
     */
    private void playFromStreamInfo() {
        if (videoBean.getStream_info() != null
                && videoBean.getStream_info().size() > 0) {
            VideoDetailMovieStreamBean selected = null;

            // 取os_type为1的播放源
            for (int i = 0; i < videoBean.getStream_info().size(); i++) {
                if (videoBean.getStream_info().get(i).getOs_type() == 1) {
                    selected = videoBean.getStream_info().get(i);
                    break;
                }
            }

            if (selected != null) {
                startPlayback(VideoPlayerPlayDecodeMananger.getPlayerType(),
                        (String) selected.getStream_list().get(0));
            } else {
                release();
                showErrorLayout(true);
            }
        } else {
            release();
            showErrorLayout(true);
        }
    }

    /**
     * If the helper is not ready, playback stops and the error layout is shown, so the user can
     * retry.
     */
    final void playCachedUrl() {
        CdeHelper cdeHelper = MainActivity.getCdeHelper();
        if (!cdeHelper.isReady()) {
            release();
            showErrorLayout(true);
            return;
        }

        // An empty URL from the helper starts no player and leaves the screen as it is.
        String url = cdeHelper.getPlayUrl(playId);

        Type playerType = VideoPlayerPlayDecodeMananger.getPlayerType();

        if (!TextUtils.isEmpty(url)) {
            startPlayback(playerType, url);
        }
    }

    /**
     * Starts the player only when it exists, is prepared and the user has not paused, so the end
     * of buffering never overrides a manual pause.
     */
    private void resumePlayback() {
        if (mediaPlayer != null && isPrepared && !isPaused) {
            mediaPlayer.start();
            isPaused = false;
        }
    }

    /**
     * Positions are read in ms and stored in seconds. The added watched time is the absolute gap
     * between the stored watched_duration and the current second. For example, 30 stored and
     * position 95000 ms adds 65. It must run while mediaPlayer is still set, and saves nothing
     * before the video is prepared, when there is no position yet. When playType is 1, only the
     * total and the bean's watched_duration are updated.
     */
    private void saveRecord() {
        if (videoBean != null && mediaPlayer != null && isPrepared) {
            // 先保存记录的时长
            lastWatched = videoBean.getWatched_duration();
            int actualWatchedDuration = Math.abs((getCurrentPosition() / 1000)
                    - lastWatched);

            SharedPreManager.addVideoWatchedDuration(
                    this.context, actualWatchedDuration);

            videoBean.setWatched_duration(getCurrentPosition() / 1000);
            if (1 != playType) {
                videoBean.setIs_sychronized(0);
                videoBean.setDuration(mediaPlayer.getDuration() / 1000);
                videoBean.setLast_time(System.currentTimeMillis());
                // 保存播放记录
                VideoRecordSynchronized.syncRecord(this.context, videoBean);

                // For downloaded videos, the download entry also receives the position in seconds.
                if (videoBean.isIslocal()) {
                    AppContext.getDownloadManager().updateStatusByVid(
                            videoBean.getVid(),
                            getCurrentPosition() / 1000);
                }

                // Receivers of this action are notified after each record sync.
                this.context.sendBroadcast(new Intent(
                        "com.brasaren.leying.UPDATE_WATCHED_TIME_UI"));
            }

        }
    }

    /**
     * Replaces any running progress task with a new one that fires after 1 s and then every 1 s.
     * It is skipped while paused so a pause stays in effect. A cancelled TimerTask cannot be
     * scheduled again, so a new task and a new Timer are created each time.
     */
    private void startTimer() {
        if (isPaused) {
            return;
        }
        cancelTimer();
        if (progressTimer == null) {
            progressTimer = new VideoPlayerPlayeTimer(handler);
            timer = new Timer();
            timer.schedule(progressTimer, 1000L, 1000L);
        }
    }

    /**
     * Hides only the bottom panel.
     */
    void resetLayout() {
        if (this.controlPanel != null) {
            this.controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * When locked, only the lock button reacts: a visible one starts its fade and a hidden one is
     * shown. Otherwise the bars and the lock button flip together based on isControlsShown. Every
     * call moves message 1 to 3000 ms from now.
     */
    private void toggleControls() {
        if (this.lockButton.isSelected()) {
            if (this.lockButton.isShown()) {
                this.lockButton.startAnimation(lockFadeAnimation);
            } else {
                showLockButton(true);
            }

            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, 3000L);
        } else if (isControlsShown) {
            hideControls();
            showLockButton(false);
        } else {
            showLockButton(true);
            showControls();
        }

        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    /**
     * Marks the controls as shown and makes the bars visible. The top bar stays hidden on the home
     * tab, and the bottom panel stays hidden while the replay layout is up.
     */
    private void showControls() {
        if (containerView != null) {
            containerView.enterFullScreen();
        }

        if (topControls != null && controlPanel != null) {
            isControlsShown = true;

            if (!topControls.isShown()) {
                topControls.setVisibility(View.VISIBLE);

                if ((Activity) this.context instanceof TabHomeActivity) {
                    topControls.setVisibility(View.GONE);
                }
            }

            if (!controlPanel.isShown() && !replayLayout.isShown()) {
                controlPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides both bars and closes the quality popup if it is open, unselecting its button.
     */
    final void hideControls() {
        if (containerView != null) {
            containerView.enterFullScreen();
        }

        if (topControls != null && controlPanel != null) {
            isControlsShown = false;

            topControls.setVisibility(View.GONE);
            controlPanel.setVisibility(View.GONE);
        }

        if (qualityPopup != null && qualityPopup.isShowing()) {
            qualityPopup.dismiss();
            qualityButton.setSelected(false);
        }
    }

    /**
     * Chooses between the buffering overlay, the network tip and the error layout for online
     * video. When PlayerUtils.isStalled reports a stall between savedPosition and the current
     * position, the outcome depends on the state. At the exact end, the video counts as finished.
     * With network type 2, buffering is shown. With type 1, buffering is shown only if isNotWifi
     * is set or the user chose to continue; otherwise playback is released behind the network tip.
     * With no connection, playback is released behind the error layout.
     */
    final void checkPlaybackStalled() {
        int currentPosition = getCurrentPosition();
        int duration = 0;
        if (mediaPlayer != null) {
            duration = mediaPlayer.getDuration();
        }
        // Local files are never checked for stalls and do not move the baseline.
        if (this.progressBar != null
                && (videoBean == null || !videoBean.isIslocal())) {
            boolean showBufTip = PlayerUtils.isStalled(this.savedPosition,
                    currentPosition);

            if (showBufTip) {
                if (currentPosition != duration) {
                    if (NetworkUtils.isNetworkConnected(this.context)) {
                        if (NetworkUtils.getNetworkType(this.context) == 2) {
                            showBuffering();
                        } else if (NetworkUtils.getNetworkType(this.context) == 1) {

                            if (SharedPreManager.isNotWifi()
                                    || ignoreNetworkWarning) {
                                showBuffering();
                            } else {
                                release();
                                showNetworkTip(true);
                            }
                        }
                    } else {
                        release();
                        showErrorLayout(true);
                    }
                } else {
                    hideBuffering();
                }
            } else {
                hideBuffering();
            }

            // Only positive positions replace the baseline for the next check.
            if (currentPosition > 0) {
                this.savedPosition = getCurrentPosition();
            }
        }
    }

    private void showBuffering() {
        showLoading(true, "努力加载中");
    }

    /**
     * Also resumes the player, which resumePlayback limits to a prepared player the user has not
     * paused.
     */
    private void hideBuffering() {
        showLoading(false, "");
        resumePlayback();
    }

    /**
     * Sets the pause flag first so startTimer and resumePlayback keep playback stopped. It then
     * saves the record while the player is prepared, stops the timer and pauses the player,
     * storing its position in savedPosition.
     */
    public final void pause() {
        isPaused = true;

        if (mediaPlayer != null && isPrepared) {
            savedPosition = getCurrentPosition();
            saveRecord();
        }

        cancelTimer();

        if (mediaPlayer != null) {
            mediaPlayer.pause();
            savedPosition = mediaPlayer.getCurrentPosition();
        }
    }

    /**
     * watched_duration arrives and stays in seconds, as the records keep it; onPrepared turns it
     * into ms for its seek. For example, 90 seeks to 90000. video must not be null. With network type
     * 1, unless isNotWifi is set, loading waits until the continue button is tapped, and local
     * files skip this check.
     */
    public final void setVideo(VideoBean video) {
        resetViews();

        // Each new video asks again about the network under type 1.
        ignoreNetworkWarning = false;

        videoBean = video;
        title = videoBean.getTitle();

        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.VISIBLE);
            if (isLocalPlay) {
                titleText.setText(title);
            } else {
                titleText.setText(title);
            }
        } else if (titleText != null && TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        }

        if (1 == NetworkUtils.getNetworkType(context)) {
            if (!SharedPreManager.isNotWifi()
                    && !videoBean.isIslocal()) {
                showNetworkTip(true);
                return;
            }
        }

        loadVideo();
    }

    /**
     * Passing true shows the pause drawable and false shows the play drawable.
     */
    public final void updatePlayIcon(boolean playOrPause) {
        if (this.playButton != null)
            if (playOrPause) {
                this.playButton.setBackgroundResource(R.drawable.video_pause);
            } else {
                this.playButton.setBackgroundResource(R.drawable.video_play);
            }
    }

    /**
     * Clears the pause flag and starts the player and the timer, even before preparation; with no
     * player it does nothing.
     */
    public final void resume() {
        if (mediaPlayer != null) {
            isPaused = false;

            mediaPlayer.start();

            startTimer();
        }
    }

    /**
     * Showing takes effect only in the player activity with autoPlay or in the detail activity in
     * full screen; hiding applies in every case.
     */
    public final void showLockButton(boolean show) {
        if (lockButton == null) {
            return;
        }

        if (show) {
            if ((playerActivity != null && playerActivity.autoPlay)
                    || (detailActivity != null && detailActivity.isFullScreen)) {
                lockButton.setVisibility(View.VISIBLE);
            }
        } else {
            lockButton.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the progress task and its Timer and drops a queued message 2, recording the drop in
     * pendingUpdate. Exceptions are printed and swallowed, so callers such as release carry on.
     */
    protected final void cancelTimer() {
        try {
            if (progressTimer != null) {
                progressTimer.cancel();
                timer.cancel();
                progressTimer = null;
            }

            if (handler != null
                    && handler.hasMessages(2)) {
                pendingUpdate = true;
                handler.removeMessages(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the position in ms onto the bar's 0 to 1000 scale, maps the buffer percent onto the
     * secondary bar and writes the time labels; nothing changes at position 0. For example, 30000
     * of 120000 ms gives 250, and a 40 percent buffer gives 400. Local files show no secondary
     * progress.
     */
    public final void updateProgress() {
        if (mediaPlayer != null && this.progressBar != null) {
            int currPosition = mediaPlayer.getCurrentPosition();
            if (currPosition > 0) {
                if (duration <= 0 && mediaPlayer.isPlaying()) {
                    duration = mediaPlayer.getDuration();
                }

                long pos = 0;
                if (duration > 0) {
                    // Multiplying by 1000L before dividing keeps integer division from cutting
                    // small fractions to 0.
                    pos = 1000L * currPosition / duration;
                }

                this.progressBar.setProgress((int) pos);

                int percent = mediaPlayer.getBufferPercentage();
                if (videoBean != null && videoBean.isIslocal()) {
                    percent = 0;
                }
                this.progressBar.setSecondaryProgress(percent * 10);

                if (currentTimeText != null) {
                    String durationText = PlayerUtils.formatTime(currPosition);
                    if (!TextUtils.isEmpty(durationText)) {
                        currentTimeText.setText(durationText);
                        timeText.setText(durationText + " / "
                                + PlayerUtils.formatTime((int) duration));
                    } else {
                        currentTimeText.setText("00:00");
                        timeText.setText("00:00 / 00:00");
                    }
                }
            }
        }
    }

    /**
     * Stops everything for the current video. It cancels pending stream requests and saves the
     * record while the player can still report a position. It then clears the state flags and
     * overlays, stops the timer and the player, and tells the CDE helper to stop the play id the
     * video used. Error, stall, completion and missing-stream paths all end here.
     */
    public final void release() {
        AppContext.getRequestQueue().cancelAll("VideoPlayerController");

        saveRecord();

        this.isPaused = false;
        this.isPrepared = false;
        this.isControlsShown = false;

        // The id is copied before it is cleared so the helper can still be stopped after the
        // player.
        String stoppedPlayId = this.playId;
        this.playId = null;

        resetViews();

        updatePlayIcon(true);

        // Resets the decoder choice through resetToM3u8, as loadVideo also does before each load.
        VideoPlayerPlayDecodeMananger.resetToM3u8();

        handler.removeMessages(1);
        cancelTimer();

        if (mediaPlayer != null) {
            mediaPlayer.stopPlayback();
            mediaPlayer = null;
        }

        if (!TextUtils.isEmpty(stoppedPlayId)) {
            CdeHelper cdeHelper = MainActivity.getCdeHelper();
            cdeHelper.stopPlay(stoppedPlayId);
        }
    }

    /**
     * Clears the top bar's margins and shows it, except on the home tab, where it stays hidden.
     */
    public final void resetLayoutParams() {
        if (this.topControls != null) {
            containerView.enterFullScreen();

            RelativeLayout.LayoutParams vl = (android.widget.RelativeLayout.LayoutParams) topControls
                    .getLayoutParams();
            vl.setMargins(0, 0, 0, 0);
            topControls.setLayoutParams(vl);
            topControls.setVisibility(View.VISIBLE);
            if ((Activity) this.context instanceof TabHomeActivity) {
                this.topControls.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Buffer progress is read instead by updateProgress through getBufferPercentage.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
    }

    /**
     * Dispatches taps by view id; most branches post message 1 3000 ms ahead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vediocontainer:
                toggleControls();
                break;
            case R.id.play_button_container:
                // A player that is playing and can pause is paused, and any other existing player
                // is resumed. With no player, a paused state leads to a new stream request.
                if (this.mediaPlayer != null) {
                    if (this.mediaPlayer.isPlaying()
                            && this.mediaPlayer.canPause()) {
                        pause();
                    } else {
                        resume();
                    }
                } else {
                    if (isPaused) {
                        requestStream();
                    }
                }

                // After the action, the icon follows isPaused.
                updatePlayIcon(isPaused);

                handler.sendEmptyMessageDelayed(1, 3000L);
                break;
            case R.id.lock_button:
                // Selected means locked, so unlocking shows the controls and locking hides them.
                boolean selected = this.lockButton.isSelected();
                this.lockButton.setSelected(!selected);
                if (selected) {
                    showControls();
                } else {
                    hideControls();
                }

                this.handler.sendEmptyMessageDelayed(1, 3000L);
                break;
            case R.id.quality_button:
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, 3000L);

                // The popup is built on first use and reused until loadVideo drops it; it is built
                // only when more than one quality is available.
                if (qualityPopup != null) {
                    if (qualityPopup.isShowing()) {
                        qualityPopup.dismiss();
                        qualityButton.setSelected(false);
                    } else {
                        qualityPopup.showAsDropDown(v,
                                CommonUtils.dip2px(context, -10.0F),
                                CommonUtils.dip2px(context, 10.0F));
                        qualityButton.setSelected(true);
                    }
                } else {
                    View popupView = View.inflate(context, R.layout.dialog_quality, null);
                    LinearLayout container = (LinearLayout) popupView.findViewById(R.id.layout);
                    container.setOnClickListener(new PopupDismissListener(this));
                    RadioGroup group = (RadioGroup) popupView.findViewById(R.id.group);
                    if (availableQualities != null && availableQualities.size() > 1) {
                        for (int i = 0; i < availableQualities.size(); i++) {
                            int value = availableQualities.get(i);
                            RadioButton radio = new RadioButton(context);
                            // The radio for the current quality starts checked.
                            if (value == quality) {
                                radio.setChecked(true);
                            }
                            radio.setBackgroundResource(R.drawable.drawable_video_quality_group);
                            radio.setButtonDrawable(R.color.transparent);
                            if (value == 22) {
                                radio.setText("高清");
                            } else if (value == 13) {
                                radio.setText("标清");
                            } else if (value == 51) {
                                radio.setText("超清");
                            }
                            radio.setTextColor(context.getResources()
                                    .getColorStateList(R.drawable.drawable_video_quality_group_text_color));
                            radio.setGravity(Gravity.CENTER);
                            radio.setTextSize(13.0F);
                            // The radio id is the quality code itself, so the group listener reads
                            // the code straight from the checked id.
                            radio.setId(value);
                            group.addView(radio,
                                    CommonUtils.dip2px(context, 72.0F),
                                    CommonUtils.dip2px(context, 37.0F));
                        }

                        group.setOnCheckedChangeListener(new QualityCheckedListener(this));
                        // The popup is created focusable and wraps its content.
                        qualityPopup = new PopupWindow(popupView,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                true);
                        qualityPopup.showAsDropDown(v,
                                CommonUtils.dip2px(context, -10.0F),
                                CommonUtils.dip2px(context, 10.0F));
                        qualityButton.setSelected(true);
                    }
                }
                break;
            case R.id.download_button:
                // Starts a download request for the current bean, using the hosting activity.
                new DownloadVideoRequest((Activity) this.context)
                        .requestDownload(videoBean);
                break;
            // Replay starts from zero because watched_duration is cleared before setVideo.
            case R.id.replay_layout:
                replayLayout.setVisibility(View.GONE);
                videoBean.setWatched_duration(0);
                setVideo(videoBean);
                break;
            // The user has accepted the network, so stalls no longer stop on the network tip for
            // this video.
            case R.id.continue_text:
                showNetworkTip(false);
                this.ignoreNetworkWarning = true;
                loadVideo();
                break;
            // Retrying reloads the same video from quality selection onward.
            case R.id.error_btn_keep_segment:
                showErrorLayout(false);
                loadVideo();
                break;
            default:
                break;
        }
    }

    /**
     * release hides overlays, including the replay layout, so the replay layout is shown only
     * after it. The bottom panel is hidden so it does not sit over the replay layout.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        resetViews();
        release();
        replayLayout.setVisibility(View.VISIBLE);
        if (controlPanel != null) {
            controlPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Returning true marks the error as handled, so no completion callback follows to replace the
     * error layout with the replay layout. The failed player reports no position, so it no longer
     * counts as prepared and release saves none over the watched time.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        isPrepared = false;
        resetViews();
        this.release();
        this.showErrorLayout(true);

        return true;
    }

    /**
     * Buffering start and end map to the buffering overlay; false is returned for every info code.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:// 开始缓冲
                this.showBuffering();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:// 缓冲结束
                this.hideBuffering();
                break;
        }
        return false;
    }

    /**
     * The isPrepared check makes this run once per loaded URL. Seeking to the watched seconds, in
     * ms, resumes from the saved point. onSeekComplete then starts playback unless the user has
     * paused.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mediaPlayer != null && !isPrepared) {
            isPrepared = true;
            duration = mediaPlayer.getDuration();
            durationText.setText(PlayerUtils.formatTime((int) duration));
            timeText.setText(PlayerUtils.formatTime(mediaPlayer.getCurrentPosition())
                    + " / " + PlayerUtils.formatTime((int) duration));
            currentTimeText.setText(PlayerUtils.formatTime(mediaPlayer.getCurrentPosition()));
            showLoading(false, "");
            updatePlayIcon(false);
            // After a fresh load isControlsShown is false, so this shows the controls and
            // schedules message 1.
            toggleControls();
            startTimer();
            mediaPlayer.seekTo(videoBean.getWatched_duration() * 1000);
            resumePlayback();
        }
    }

    /**
     * After any seek, restarts playback and the timer unless the user has paused, then runs the
     * stall check at once.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mediaPlayer != null) {
            if (!isPaused && isPrepared) {
                mediaPlayer.start();
                startTimer();
                checkPlaybackStalled();
            }
        }
    }

    /**
     * Before preparation nothing is consumed. Touches on the bars are consumed. On the video,
     * outside the home tab, horizontal drags seek at 50 ms per pixel and vertical drags change the
     * music volume, and the lock blocks both.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean ret = false;

        if (!isPrepared) {
            return ret;
        }

        switch (v.getId()) {
            case R.id.top_bar_container:
            case R.id.bottom_bar_container:
                ret = true;
                break;
            case R.id.vediocontainer: {
                // 首页有视频播放时不响应滑动设置进度和音量
                // 用户触摸屏幕时
                if (!((Activity) this.context instanceof TabHomeActivity)) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {// 手指按下
                            // The start point and the current volume are captured so later moves
                            // are measured from here.
                            touchStartX = event.getX();
                            touchStartY = event.getY();
                            deltaX = 0;
                            deltaY = 0;
                            gestureMode = -1;

                            // 获取当前音量
                            AudioManager audioManager = (AudioManager) context
                                    .getSystemService(Context.AUDIO_SERVICE);
                            startVolume = audioManager
                                    .getStreamVolume(AudioManager.STREAM_MUSIC);
                            break;
                        }
                        case MotionEvent.ACTION_UP:// 手指离开屏幕
                            // Hiding the hint goes through showSeekHint, so it is skipped while
                            // locked.
                            showSeekHint(false);

                            // 变量归位
                            startVolume = 0;

                            if (gestureMode == 1) {// 根据滑动的距离，屏幕跳动来进行
                                if (deltaX != 0
                                        && !lockButton
                                                .isSelected()
                                        && isPrepared) {
                                    // The seek target is the bar's time plus 50 ms per pixel,
                                    // clamped to between 0 and the duration. For example, a
                                    // duration of 600000, progress 250 and deltaX 100 give 150000
                                    // + 5000 = 155000 ms and a new progress of 258.
                                    long d = duration;// 总时间

                                    // 根据进度数进行带入
                                    int newTime = (int) ((int) ((d * progressBar.getProgress()) / 1000) + deltaX
                                            * 1000.0f / 20.0f);
                                    if (newTime < 0) {
                                        newTime = 0;
                                    } else if (newTime > d) {
                                        newTime = (int) d;
                                    }

                                    String current = PlayerUtils
                                            .formatTime(newTime);
                                    currentTimeText.setText(current);
                                    timeText.setText(current
                                            + " / "
                                            + PlayerUtils
                                            .formatTime((int) duration));

                                    // The seek triggers onSeekComplete, which restarts the timer
                                    // stopped during the drag.
                                    if (duration > 0 && mediaPlayer != null
                                            && currentTimeText != null) {
                                        int newProgress = (int) ((newTime * 1000L) / d);

                                        progressBar
                                                .setProgress(newProgress);

                                        mediaPlayer
                                                .seekTo(newTime);
                                        checkPlaybackStalled();
                                    }
                                    // The touch is consumed only when a seek gesture was applied.
                                    ret = true;
                                }
                            }

                            break;
                        case MotionEvent.ACTION_MOVE:// 手指滑动
                            if (!lockButton.isSelected() && isPrepared) {// 当前处在lock状态就不能滑动
                                deltaX = event.getX() - touchStartX;
                                deltaY = event.getY() - touchStartY;

                                // The sum of the horizontal and vertical distances from the start
                                // point decides when a drag counts.
                                int deltaLen = (int) (Math.abs(deltaX) + Math
                                        .abs(deltaY));

                                if (gestureMode == -1) {
                                    // 滑动距离大于30个像素才有效
                                    if (deltaLen > 30) {
                                        // 判断XY轴方向
                                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                                            // X方向意味着当前为设置进度
                                            gestureMode = 1;
                                        } else {// Y方向意味着当前为设置音量
                                            gestureMode = 2;
                                        }
                                    }
                                } else {
                                    if (gestureMode == 1) {
                                        // The progress timer stays stopped during the drag, and
                                        // oldTime is read from the bar's current value.
                                        cancelTimer();
                                        long d = duration;// 总时间

                                        // 根据进度数进行带入
                                        int oldTime = (int) ((d * progressBar
                                                .getProgress()) / 1000);
                                        // The offset is 50 ms per pixel, so -60 px moves back 3000
                                        // ms.
                                        int newTime = (int) (oldTime + deltaX
                                                * 1000.0f / 20.0f);
                                        if (newTime < 0) {
                                            newTime = 0;
                                        } else if (newTime > d) {
                                            newTime = (int) d;
                                        }

                                        // 滑动调整进度时
                                        String currentText = PlayerUtils
                                                .formatTime(newTime);

                                        String end = PlayerUtils.formatTime((int) d);

                                        if (deltaX < 0) {
                                            // 左滑动，显示快退图标
                                            gestureIcon
                                                    .setImageBitmap(MemoryUtils
                                                            .readBitmap(context,
                                                                    R.drawable.icon_backward2x));
                                        } else {
                                            // 右滑动就显示快进图标
                                            gestureIcon
                                                    .setImageBitmap(MemoryUtils
                                                            .readBitmap(context,
                                                                    R.drawable.icon_forward2x));
                                        }

                                        // 当前增加还是减去的时间
                                        String offsetText = PlayerUtils
                                                .formatTime(Math.abs(newTime - oldTime));

                                        gestureProgressText
                                                .setText(offsetText);
                                        gestureTimeText.setText(currentText);
                                        gestureDurationText.setText(" / "
                                                + end);
                                        showSeekHint(true);
                                    } else if (gestureMode == 2) {
                                        AudioManager audioManager = (AudioManager) context
                                                .getSystemService(Context.AUDIO_SERVICE);
                                        int max = audioManager
                                                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);

                                        // Every 10 px is one volume step, truncated toward zero,
                                        // and dragging down lowers the volume. For example, a
                                        // start of 8 and deltaY of -35 give 8 + 3 = 11, which is
                                        // then clamped to the stream maximum.
                                        int vol = (int) (deltaY / 10.0f);

                                        // 重新更新音量的值
                                        int volume = startVolume - vol;
                                        if (volume > max)
                                            volume = max;
                                        else if (volume < 0)
                                            volume = 0;

                                        // 改变音量
                                        audioManager.setStreamVolume(
                                                AudioManager.STREAM_MUSIC, volume,
                                                AudioManager.FLAG_SHOW_UI);
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
            }
        }

        // Video touches that applied no seek return false, so the view's own touch handling still
        // turns a tap into an onClick.
        return ret;
    }
}
