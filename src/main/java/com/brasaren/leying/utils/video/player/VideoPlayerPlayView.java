/*
 * A player view that inflates the player layout, creates a VideoPlayerController bound to itself
 * and wires the back and screen-toggle buttons. It records which of three host activities it lives
 * in, and updateLayout uses that plus the host's full-screen state to switch the controls between
 * a large and a small size set. The view registers a broadcast receiver for connectivity,
 * audio-becoming-noisy and download-completed broadcasts when built, and release unregisters it.
 * Host code sets the callback listener and the video; the click listeners call back into
 * updateLayout after each action.
 */
package com.brasaren.leying.utils.video.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.TabHomeActivity;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

public class VideoPlayerPlayView extends RelativeLayout {
	/**
	 * At most one of these three host references is set, chosen from the context's class in
	 * initViews; all stay null for any other activity.
	 */
	PlayerActivity playerActivity;
	VideoDetailActivity videoDetailActivity;
	TabHomeActivity tabHomeActivity;

	/**
	 * Host callbacks used by the back and toggle listeners; both listeners do nothing while it is
	 * null.
	 */
	IVideoPlayerCallBackListener callBackListener;
	private ImageView backButton;
	public ImageView toggleButton;
	Context context;
	public VideoPlayerController controller;

	/**
	 * Built with this view at field initialisation, so it exists before either constructor
	 * registers it.
	 */
	BroadcastReceiver connectionReceiver = new PlayerConnectionReceiver(this);

	public VideoPlayerPlayView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.player_view, this,
				true);
		initViews();
		// Registration happens once per constructed view and must be undone with release().
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
		intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
		intentFilter.addAction("com.brasaren.leying.download.video.completed");
		context.registerReceiver(connectionReceiver, intentFilter);
	}

	public VideoPlayerPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// In an editor preview nothing is inflated or registered, so the controller and buttons
		// stay null.
		if (!isInEditMode()) {
			LayoutInflater.from(this.context).inflate(R.layout.player_view,
					this, true);
			initViews();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
			intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
			intentFilter.addAction("com.brasaren.leying.download.video.completed");
			context.registerReceiver(connectionReceiver, intentFilter);
		}
	}

	private void initViews() {

		// The cast requires an Activity context; a non-Activity context throws ClassCastException
		// before instanceof is evaluated.
		if ((Activity) context instanceof PlayerActivity) {
			playerActivity = (PlayerActivity) context;
		} else if ((Activity) context instanceof VideoDetailActivity) {
			videoDetailActivity = (VideoDetailActivity) context;
		} else if ((Activity) context instanceof TabHomeActivity) {
			tabHomeActivity = (TabHomeActivity) context;
		}

		// The controller must exist before updateLayout, which reads its views.
		controller = new VideoPlayerController(context, this);
		backButton = ((ImageView) findViewById(R.id.back_button));
		toggleButton = ((ImageView) findViewById(R.id.toggle_screen_button));

		backButton.setOnClickListener(new BackClickListener(this));

		toggleButton.setOnClickListener(new SwitchClickListener(this));

		updateLayout();

		// The tab home page has no back button.
		if (tabHomeActivity != null) {
			backButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Rebuilds the controls for the current host and screen mode: large when hosted in
	 * PlayerActivity or in a full-screen detail page, small otherwise. It does nothing before the
	 * controller exists and ends with controller.resetLayout() in both modes.
	 */
	public final void updateLayout() {
		if (controller != null) {
			if (playerActivity != null
					|| (videoDetailActivity != null && videoDetailActivity.isFullScreen)) {
				controller.currentTimeText.setVisibility(View.VISIBLE);
				controller.durationText.setVisibility(View.VISIBLE);
				controller.timeText.setVisibility(View.GONE);
				toggleButton
						.setBackgroundResource(R.drawable.selector_btn_smallscreen);
				// The toggle is hidden only in a PlayerActivity whose canSetSmallScreen is false.
				if (playerActivity != null && !playerActivity.canSetSmallScreen) {
					toggleButton.setVisibility(View.GONE);
				} else {
					toggleButton.setVisibility(View.VISIBLE);
				}

				// Download and quality states are only refreshed when a video is set; otherwise
				// they keep their previous state.
				if (controller.videoBean != null) {
					VideoBean cache = AppContext.getDownloadManager().getVideoBean(
							controller.videoBean.getVid());
					controller.downloadButton.setVisibility(View.VISIBLE);
					// Download button: is_downloadable 0 gives an inactive normal icon, 1 with no
					// downloaded copy gives a clickable selector, and any other case, such as an
					// already downloaded video, gives the covered icon and no click.
					if (controller.videoBean.getIs_downloadable() == 0) {
						controller.downloadButton.setClickable(false);
						controller.downloadButton
								.setBackgroundDrawable(context.getResources()
										.getDrawable(
												R.drawable.btn_download_normal));
					} else if (controller.videoBean.getIs_downloadable() == 1
							&& cache == null) {
						controller.downloadButton.setClickable(true);
						controller.downloadButton
								.setBackgroundDrawable(context
										.getResources().getDrawable(
												R.drawable.selector_download));
					} else {
						controller.downloadButton.setClickable(false);
						controller.downloadButton
								.setBackgroundDrawable(context
										.getResources()
										.getDrawable(
												R.drawable.btn_download_covered));
					}

					// Local playback has no quality switch, so the quality button is hidden.
					if (controller.videoBean.isIslocal()) {
						controller.qualityButton.setVisibility(View.GONE);
					} else {
						controller.qualityButton.setVisibility(View.VISIBLE);
					}
				}

				// Large sizes in dp, converted to pixels: a 44-high panel, a play button 57 wide
				// and a toggle 50 wide.
				LayoutParams cl = (LayoutParams) controller.controlPanel
						.getLayoutParams();
				cl.height = CommonUtils.dip2px(context, 44);
				cl.width = LayoutParams.MATCH_PARENT;
				controller.controlPanel.setLayoutParams(cl);

				LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) controller.playButton
						.getLayoutParams();
				pl.height = CommonUtils.dip2px(context, 44);
				pl.width = CommonUtils.dip2px(context, 57);
				controller.playButton.setLayoutParams(pl);

				LinearLayout.LayoutParams tl = (LinearLayout.LayoutParams) toggleButton
						.getLayoutParams();
				tl.height = CommonUtils.dip2px(context, 44);
				tl.width = CommonUtils.dip2px(context, 50);
				toggleButton.setLayoutParams(tl);

				// The padding, text and gesture-hint sizes below are the large counterparts of the
				// small values set in the other branch.
				controller.progressBar.setPadding(CommonUtils.dip2px(context, 8),
						0, CommonUtils.dip2px(context, 14), 0);

				controller.topControls
						.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.player_top_bg_large));

				LinearLayout.LayoutParams loadingLP = (LinearLayout.LayoutParams) controller.loadingText
						.getLayoutParams();
				loadingLP.setMargins(0, CommonUtils.dip2px(context, 26), 0, 0);
				controller.loadingText.setTextSize(15);
				controller.loadingText.setLayoutParams(loadingLP);

				controller.hintText.setTextSize(15);

				LinearLayout.LayoutParams backIconLP = (LinearLayout.LayoutParams) controller.backIcon
						.getLayoutParams();
				backIconLP.height = CommonUtils.dip2px(context, 42);
				backIconLP.width = CommonUtils.dip2px(context, 42);
				controller.backIcon.setLayoutParams(backIconLP);

				LinearLayout.LayoutParams subtitleLP = (LinearLayout.LayoutParams) controller.subtitleText
						.getLayoutParams();
				subtitleLP.setMargins(0, CommonUtils.dip2px(context, 18), 0, 0);
				controller.subtitleText.setTextSize(16);
				controller.subtitleText.setLayoutParams(subtitleLP);

				controller.gestureProgressText.setTextSize(24);
				controller.gestureTimeText.setTextSize(11);
				controller.gestureDurationText.setTextSize(11);

				LayoutParams sl = (LayoutParams) controller.seekHintLayout
						.getLayoutParams();
				sl.height = CommonUtils.dip2px(context, 73);
				sl.width = CommonUtils.dip2px(context, 125);
				controller.seekHintLayout.setLayoutParams(sl);
			} else {
				// Small mode: the top controls are hidden only in the tab home page, while the
				// download, quality and lock buttons are always hidden.
				if (tabHomeActivity != null) {
					controller.topControls.setVisibility(View.GONE);
				}
				controller.currentTimeText.setVisibility(View.GONE);
				controller.durationText.setVisibility(View.GONE);
				controller.timeText.setVisibility(View.VISIBLE);
				toggleButton
						.setBackgroundResource(R.drawable.selector_btn_largescreen);
				toggleButton.setVisibility(View.VISIBLE);
				controller.downloadButton.setVisibility(View.GONE);
				controller.qualityButton.setVisibility(View.GONE);
				controller.showLockButton(false);

				// Small sizes in dp: a 33-high panel, with play and toggle buttons 40 wide.
				LayoutParams cl = (LayoutParams) controller.controlPanel
						.getLayoutParams();
				cl.height = CommonUtils.dip2px(context, 33);
				cl.width = LayoutParams.MATCH_PARENT;
				controller.controlPanel.setLayoutParams(cl);

				LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) controller.playButton
						.getLayoutParams();
				pl.height = CommonUtils.dip2px(context, 33);
				pl.width = CommonUtils.dip2px(context, 40);
				controller.playButton.setLayoutParams(pl);

				LinearLayout.LayoutParams tl = (LinearLayout.LayoutParams) toggleButton
						.getLayoutParams();
				tl.height = CommonUtils.dip2px(context, 33);
				tl.width = CommonUtils.dip2px(context, 40);
				toggleButton.setLayoutParams(tl);

				controller.progressBar.setPadding(CommonUtils.dip2px(context, 7), 0,
						CommonUtils.dip2px(context, 8), 0);
				controller.topControls
						.setBackgroundDrawable(context.getResources()
								.getDrawable(R.drawable.player_top_bg_small));

				LinearLayout.LayoutParams loadingLP = (LinearLayout.LayoutParams) controller.loadingText
						.getLayoutParams();
				loadingLP.setMargins(0, CommonUtils.dip2px(context, 18), 0, 0);
				controller.loadingText.setTextSize(12);
				controller.loadingText.setLayoutParams(loadingLP);

				controller.hintText.setTextSize(12);

				LinearLayout.LayoutParams backIconLP = (LinearLayout.LayoutParams) controller.backIcon
						.getLayoutParams();
				backIconLP.height = CommonUtils.dip2px(context, 32);
				backIconLP.width = CommonUtils.dip2px(context, 32);
				controller.backIcon.setLayoutParams(backIconLP);

				LinearLayout.LayoutParams subtitleLP = (LinearLayout.LayoutParams) controller.subtitleText
						.getLayoutParams();
				subtitleLP.setMargins(0, CommonUtils.dip2px(context, 11), 0, 0);
				controller.subtitleText.setTextSize(12);
				controller.subtitleText.setLayoutParams(subtitleLP);

				controller.gestureProgressText.setTextSize(18);
				controller.gestureTimeText.setTextSize(10);
				controller.gestureDurationText.setTextSize(10);

				LayoutParams sl = (LayoutParams) controller.seekHintLayout
						.getLayoutParams();
				sl.height = CommonUtils.dip2px(context, 60);
				sl.width = CommonUtils.dip2px(context, 112);
				controller.seekHintLayout.setLayoutParams(sl);
			}

			controller.resetLayout();
		}
	}

	public final void setPosition(int type) {
		// Stores the value on the controller only; no layout or playback change happens here.
		controller.playType = type;
	}

	public final void setVideo(VideoBean video) {
		// updateLayout runs after the video is set because it reads the video's download and
		// local-play state.
		controller.setVideo(video);
		updateLayout();
	}

	public final void setCallBackListener(IVideoPlayerCallBackListener listener) {
		this.callBackListener = listener;
	}

	/**
	 * Adds FLAG_FULLSCREEN to the host window; nothing here clears it. The context must be one of
	 * the three host activities, or window stays null and getAttributes throws
	 * NullPointerException. It also refreshes the host reference for the matched activity.
	 */
	public final void enterFullScreen() {

		Window window = null;

		if ((Activity) context instanceof PlayerActivity) {
			playerActivity = (PlayerActivity) context;
			window = playerActivity.getWindow();
		} else if ((Activity) context instanceof VideoDetailActivity) {
			videoDetailActivity = (VideoDetailActivity) context;
			window = videoDetailActivity.getWindow();
		} else if ((Activity) context instanceof TabHomeActivity) {
			tabHomeActivity = (TabHomeActivity) context;
			window = tabHomeActivity.getWindow();
		}

		WindowManager.LayoutParams lp = window.getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
		window.setAttributes(lp);
	}

	/**
	 * Unregisters the receiver registered in the constructor; call it when the view is discarded
	 * so the context does not keep a reference to the receiver.
	 */
	public final void release() {
		if (connectionReceiver != null) {
			context.unregisterReceiver(connectionReceiver);
		}
	}
}
