/*
 * Plays one VideoBean full-screen, with the screen kept on, and reads its extras from the
 * launching Intent. onPause pauses playback only if the player is playing and can pause. onResume
 * resumes unless the controller's isPaused flag is set. When canSetSmallScreen is true, pressing
 * back returns the same VideoBean to the caller as an OK result before the controller is released.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.brasaren.leying.R;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

/**
 * 视频播放Activity
 * 通过Activity跳转传入VideoBean和saveTag
 */
public class PlayerActivity extends Activity {
	private VideoPlayerPlayView playView;
	final String pageName = "PlayerActivity";
	private VideoBean videoBean;
	private Window window;

	public boolean autoPlay = true;
	/**
	 * Read from the canSetSmallScreen extra, defaulting to false; it decides whether onBackPressed
	 * returns the video to the caller.
	 */
	public boolean canSetSmallScreen = false;

	@Override
	public void onBackPressed() {
		if (canSetSmallScreen) {
			Intent intent = new Intent(PlayerActivity.this, TabHomeActivity.class);
			intent.putExtra("videoBean", videoBean);
			setResult(RESULT_OK, intent);
		}
		// Releases the controller before super.onBackPressed, so playback stops while the result
		// is already set.
		playView.controller.release();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化窗口
		setContentView(R.layout.activity_show_play);
		window = getWindow();
		// 高亮显示，不锁屏
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 布局占满整个屏幕
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		playView = (VideoPlayerPlayView) findViewById(R.id.my_play_video_view);
		// 设置播放器监听事件
		playView.setCallBackListener(new PlayerCallbackListener(this));
		// Stays at 0 when there is no Intent, so playback then starts from the default position.
		int saveTag = 0;
		// 获取传入的数据
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			videoBean = (VideoBean) bundle.getSerializable("playData");
			canSetSmallScreen = bundle.getBoolean("canSetSmallScreen", false);
			saveTag = bundle.getInt("saveTag");
		}
		if (videoBean != null) {
			// 注意要先定义位置，再定义播放内容
			playView.setPosition(saveTag);
			playView.setVideo(videoBean);
		}
		// Runs even when no videoBean was supplied, so the layout is still updated for an empty
		// player.
		playView.updateLayout();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check, and clearing the field afterwards, keep release from running twice on
		// the same view.
		if (playView != null) {
			playView.release();
			playView = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengAnalyticsUtil.trackPageEnd(this, pageName);
		if (playView != null && playView.controller != null
				&& playView.controller.mediaPlayer != null) {
			if (playView.controller.mediaPlayer.isPlaying() && playView.controller.mediaPlayer.canPause()) {
				playView.controller.pause();
				// Clears isPaused after this pause caused by the lifecycle, so the isPaused check
				// in onResume does not block the resume.
				playView.controller.isPaused = false;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengAnalyticsUtil.trackPageStart(this, pageName);
		if (playView != null && playView.controller != null && playView.controller.mediaPlayer != null) {
			// A set isPaused flag means the pause came from somewhere other than onPause, so the
			// player is left paused.
			if (playView.controller.isPaused) {
				return;// 暂停中
			}
			playView.controller.resume();
		}
	}
}
