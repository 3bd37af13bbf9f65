/*
 * Plays one video, passed in as a serialized VideoBean under "model", and shows its details,
 * comment count and like count. onCreate closes the screen when there is no bean; otherwise it
 * sizes the player to portrait, plays a local copy if the download manager has one, requests the
 * details from the server and listens for finished downloads. Full screen and portrait differ in
 * player size and requested orientation, and isFullScreen tells the back key which applies.
 * onPause and onResume pause and resume the player, using the controller's isPaused flag to
 * remember whether playback should restart.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.fragment.VideoDetailInfoFragment;
import com.brasaren.leying.ui.widget.JoinMenuSelectPanel;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ShareSdkUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 播放页面
 */
public class VideoDetailActivity extends FragmentActivity {
	JoinMenuSelectPanel joinMenuPanel;
	VideoDetailInfoFragment infoFragment;
	VideoBean video;
	VideoPlayerPlayView playerView;
	TextView goodCountView;
	TextView commentCountView;
	private TextView joinButton;
	private ImageView shareButton;
	ImageView downloadButton;
	RelativeLayout contentLayout;
	/**
	 * Taken from the bean; false when there is no bean.
	 */
	boolean commentEnabled;
	HintUtils hintUtils;
	ShareSdkUtils shareUtils;
	public boolean isFullScreen = false;
	/**
	 * Allows only one like request in flight; refreshVoteState clears it.
	 */
	boolean goodRequestPending = false;

	BroadcastReceiver downloadReceiver = new DownloadCompletedReceiver(this);

	/**
	 * 点赞：广播通知、数量加一并提交到服务器
	 */
	void voteGood(View view, String vid) {
		// The broadcast and the count increase happen on every tap, even when a request is already
		// in flight.
		Intent intent = new Intent("com.brasaren.leying.video_detail_good");
		intent.putExtra("good_vid", vid);
		sendBroadcast(intent);
		view.setSelected(true);
		String countText = goodCountView.getText().toString();
		// An empty count counts as 0, and the new value is one more, so "7" becomes "8". Any other
		// text must parse as an integer.
		int count = Integer.valueOf(TextUtils.isEmpty(countText) ? "0"
				: countText);
		((TextView) view).setText(String.valueOf(count + 1));
		RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
				this);
		listener.setCallback(new VideoVoteCallback(this));
		if (!goodRequestPending) {
			goodRequestPending = true;
			Map<String, String> params = new HashMap<String, String>();
			// The device id comes from TelephonyManager, which needs the phone-state permission.
			params.put("device_id",
					((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
							.getDeviceId());
			JsonObjectRequest request = HttpRequest.sendJsonRequest(
					RequestApi.voteVideoConfig(vid), params, listener);
			AppContext.getRequestQueue().add(request);
		}
	}

	/**
	 * 点赞请求结束（成功或失败），下一次点赞可以再提交
	 */
	void refreshVoteState() {
		goodRequestPending = false;
	}

	void loadVideoDetail(String uvid) {
		RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
				this);
		listener.setCallback(new VideoDetailLoadCallback(this, this));
		// The device id is sent along with the video id in the detail request.
		String did = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
				.getDeviceId();
		JsonObjectRequest request = HttpRequest.sendJsonRequest(
				RequestApi.getVideoDetailConfig(uvid, did), null,
				listener);

        AppContext.getRequestQueue().add(request);
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.video_detail);

		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Lets the window extend past the screen's decor areas.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// 将位图的格式更改为指定的格式
		window.setFormat(PixelFormat.TRANSLUCENT);
		contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
		// Content stays hidden until other code shows it, and hint 3 is shown meanwhile when the
		// network is up.
		contentLayout.setVisibility(View.GONE);
		hintUtils = new HintUtils(findViewById(R.id.panel_hint));
		if (NetworkUtils.isNetworkAvailable(this)) {
			hintUtils.showHint(3);
		}
		joinButton = (TextView) findViewById(R.id.video_comment_text);
		joinButton.setOnClickListener(new VideoJoinClickListener(this));
		goodCountView = (TextView) findViewById(R.id.video_like_num);
		goodCountView.setOnClickListener(new VideoVoteClickListener(this));
		shareButton = (ImageView) findViewById(R.id.back);
		shareButton.setOnClickListener(new VideoShareClickListener(this));
		commentCountView = (TextView) findViewById(R.id.video_comment_num);
		commentCountView.setClickable(true);
		commentCountView.setOnClickListener(new VideoCommentClickListener(this));
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			video = (VideoBean) bundle.getSerializable("model");
			commentEnabled = video != null && video.isComment();
		}

		// With no video there is nothing to show: the screen closes before anything is set up.
		if (null == video) {
			finish();
			return;
		}

		playerView = (VideoPlayerPlayView) findViewById(R.id.playView);
		playerView.setCallBackListener(new VideoPlayerCallbackListener(this));
		// Called once at start so the player begins in portrait size and orientation.
		exitFullScreen();
		VideoBean local = AppContext.getDownloadManager().getVideoBean(
				video.getVid());
		// A downloaded copy is marked local and given its stored path before the player receives
		// the bean.
		if (local != null) {
			video.setIslocal(true);
			video.setLocalPath(local.getLocalPath());
			playerView.setVideo(video);
		}

		loadVideoDetail(video.getVid());
		// Registered last, and only when a video exists, which is why onDestroy checks video
		// before unregistering.
		registerReceiver(downloadReceiver, new IntentFilter(
				"com.brasaren.leying.download.video.completed"));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != playerView) {
			playerView.release();
		}
		// Registered at the end of onCreate, which returns early when there is no video.
		if (null != video) {
			unregisterReceiver(downloadReceiver);
		}
	}

	/**
	 * 设置全屏
	 */
	public final void setFullScreen() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
		// The width fills the parent and the height is AppContext.screenWidth. The inner video
		// container gets the same height.
		layoutParams.height = AppContext.screenWidth;
		playerView.setLayoutParams(layoutParams);

		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, AppContext.screenWidth);
		playerView.controller.videoContainer.setLayoutParams(containerParams);

		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		isFullScreen = true;
	}

	/**
	 * 退出全屏
	 */
	public final void exitFullScreen() {
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		layoutParams.width = AppContext.screenWidth;
		// A 16:9 box by integer division: a 1080px width gives 1080*9/16 = 607px.
		layoutParams.height = AppContext.screenWidth * 9 / 16;
		playerView.setLayoutParams(layoutParams);
		FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
				AppContext.screenWidth, AppContext.screenWidth * 9 / 16);
		playerView.controller.videoContainer.setLayoutParams(containerParams);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		isFullScreen = false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isFullScreen) {
				exitFullScreen();
				// In full screen, back only returns to portrait and is consumed.
				playerView.updateLayout();
				return true;
			} else {
				FragmentManager mgr = getSupportFragmentManager();
				// The player controller is released only when no fragment is on the back stack.
				if (mgr.getBackStackEntryCount() == 0) {
					playerView.controller.release();
				}
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 0:
			if (null != data) {
				LeyingdanBean bean = (LeyingdanBean) data
						.getSerializableExtra("newLyd");
				// Adds the newly created list to the panel, which must already exist from the code
				// 100 case.
				joinMenuPanel.addLeyingdan(bean);
			}
			break;
		case 100:
			if (joinMenuPanel == null) {
				// The panel is created on first use and reused after that.
				joinMenuPanel = new JoinMenuSelectPanel(this);
			}
			joinMenuPanel.setVideoId(video.getVid());
			joinMenuPanel.show();
			break;
		}

	}

	public final void setCommentCount(int count) {
		commentCountView.setText(String.valueOf(count));
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (shareUtils != null) {
			shareUtils.stop();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengAnalyticsUtil.pauseSession(this);
		if (playerView != null) {
			if (playerView.controller != null) {
				if (playerView.controller.mediaPlayer != null) {
					if (playerView.controller.mediaPlayer.isPlaying()
							&& playerView.controller.mediaPlayer.canPause()) {
						playerView.controller.pause();
						// Resetting isPaused to false after pause() marks this pause as one that
						// onResume should undo. A pause that leaves isPaused true is not resumed.
						playerView.controller.isPaused = false;
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengAnalyticsUtil.resumeSession(this);
		if (playerView != null) {
			if (playerView.controller != null) {
				if (playerView.controller.mediaPlayer != null) {
					// Resumes only when the controller is not marked as paused.
					if (!playerView.controller.isPaused) {
						playerView.controller.resume();
					}
				}
			}
		}

	}
}
