/*
 * Shows the recommended video feed, either the home feed or one category, in a ListView headed by
 * a search box, loads it page by page, and plays one video inline inside a list row. Playback
 * state is split into a target (itemFrame, itemView, playVideo) and the current player (playView,
 * playingFrame, playingContainerView); playVisibleItem tears down the current player and promotes
 * the target. A click goes through onPlayVideo, which sets the target and playPending, and auto
 * play goes through resumePlayback. Both hand a task to the attached activity, which must
 * implement IChooseListPlayListener.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.ChooseMultipleListAdapter;
import com.brasaren.leying.ui.widget.SearchView;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.IChooseListPlayListener;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChooseListFragment extends AbsListViewFragment implements
		ChooseMultipleListAdapter.PlayVideoCallBack {

	protected ListView chooseListView;
	// 首页适配器
	ChooseMultipleListAdapter adapter;

	// 首页集合
	List<Object> videoList;
	// 当前播放的VideoView
	VideoPlayerPlayView playView;
	// 获取当前window
	private Window window;

	// 是否播放
	boolean playing;
	// 是否由点击触发播放
	boolean playPending;
	// 是否自动播放
	boolean autoPlay;

	// 点击的播放VideoView
	VideoPlayerPlayView pendingPlayView;

	// 正在播放的container
	FrameLayout playingFrame;

	// 点击的container
	FrameLayout itemFrame;

	// 点击的视频视图的view
	View itemView;

	// 正在播放的container的View
	View playingContainerView;

	// 点击的视频相关信息
	VideoBean playVideo;

	// 最后一次播放的位置
	int lastPlayPosition = -1;

	// 当前播放位置
	int playPosition;

	// 此页面对应的类别ID(有可能没有)
	private int category;
	private JsonObjectRequest listRequest;
	
	/**
	 * The attached activity, cast in onAttach; an activity that does not implement the interface
	 * makes that cast throw ClassCastException.
	 */
	IChooseListPlayListener playListener;
	private VoteReceiver playReceiver;

    /**
     * Page name passed to the analytics begin and end calls.
     */
    final String tag = "ChooseListFragment";
    
	// 请求列表数据
    private void requestList(boolean isRefresh){
    // Allows load more before the request goes out.
    loadMoreContainer.setHasMore(true);
	RequestListener<JSONObject> listener = new RequestListener<JSONObject>(getActivity());
	listener.setCallback(new ChooseListCallback(this, isRefresh, this));
	RequestConfig rc;
	Map<String,String> params;
	rc = RequestApi.getRecommendItemsConfig();
	// The cache holds the page answered last under the same url, so only a refresh shows it first;
	// load more would append it again.
	rc.cacheMode = isRefresh ? 0 : 1;
	params = new HashMap<String, String>();
	// A category of -1 means the home feed: no category is sent and home is 1. Any other value,
	// including the 0 left by the no-argument constructor, is sent as category with home set to 0.
	if(category != -1){
		params.put("category", String.valueOf(category));
	}
	params.put("home", category == -1 ? "1" : "0");
	params.put("device_id", ((TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
	listRequest = HttpRequest.sendJsonRequest(rc, params, listener);
	AppContext.getRequestQueue().add(listRequest);
	}

	public ChooseListFragment() {
	}

	public ChooseListFragment(int category) {
		this.category = category;
	}

	// 在列表中当前位置的条目里开始播放视频
	static void playVisibleItem(ChooseListFragment fragment) {
		if (fragment.chooseListView != null) {
			// getChildAt counts only rows now on screen, so index 1 is the second visible row, not
			// adapter position 1; with the list scrolled to the top, row 0 is the search header.
			View childAt = fragment.chooseListView.getChildAt(1);
			if (childAt != null) {
				// When playback was started by a click, onPlayVideo has already set the target
				// frame, view and video, so they are not read from the row.
				if (!fragment.playPending) {
					fragment.itemFrame = (FrameLayout) childAt.findViewById(R.id.video_play_view);
					// A playPosition past the end of the list, including any position in an empty
					// list, returns here with nothing changed.
					if (fragment.playPosition >= fragment.videoList.size()) {
						return;
					}
					Object item = fragment.videoList.get(fragment.playPosition);
					fragment.playVideo = null;
					if (item instanceof VideoBean) {
						fragment.playVideo = (VideoBean) item;
					}
					fragment.itemView = childAt.findViewById(R.id.video_content);
				}
				if (fragment.playVideo != null) {
					// Auto play of a video that is not downloaded needs wifi and the wifi auto setting.
					if (fragment.autoPlay && AppContext.getDownloadManager().getVideoBean(fragment.playVideo.getVid()) == null && !fragment.playPending) {
						if (NetworkUtils.getNetworkType(fragment.getActivity()) != 2) {
							return;
						}
						if (!SharedPreManager.getInstance().isWifiAuto()) {
							return;
						}
					}
					// The current player is torn down before the next one starts; stopPlayback
					// runs the same steps.
					if (fragment.playView != null) {
						fragment.playView.controller.release();
						fragment.playing = false;
					}
					// Removing the old frame's children also detaches the reused player view,
					// which must have no parent before addView puts it into the new frame.
					if (fragment.playingFrame != null && fragment.playingFrame.getChildCount() > 0) {
						fragment.playingFrame.removeAllViews();
					}
					if (fragment.playingContainerView != null) {
						fragment.playingContainerView.setVisibility(View.VISIBLE);
					}
					if (fragment.itemView != null) {
						fragment.itemView.setVisibility(View.GONE);
					}
					if (fragment.pendingPlayView == null) {
						fragment.pendingPlayView = new VideoPlayerPlayView(fragment.getActivity());
					}
					// With no target frame, the old player has already been released but no new
					// one starts.
					if (fragment.itemFrame != null) {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.itemFrame.getLayoutParams();
						// The height is 9/16 of the shorter screen side: a 1080 by 1920 screen
						// gives 1080 * 9 / 16 = 607 after integer division.
						if (AppContext.screenWidth < AppContext.screenHeight) {
							layoutParams.height = AppContext.screenWidth * 9 / 16;
						} else {
							layoutParams.height = AppContext.screenHeight * 9 / 16;
						}
						fragment.itemFrame.setLayoutParams(layoutParams);
						fragment.itemFrame.addView(fragment.pendingPlayView);
						fragment.pendingPlayView.setPosition(1);
						// The download record is looked up again so the video gets its local path,
						// or loses a stale local flag when no record exists.
						VideoBean localVideo = AppContext.getDownloadManager().getVideoBean(fragment.playVideo.getVid());
						if (localVideo != null) {
							fragment.playVideo.setIslocal(true);
							fragment.playVideo.setLocalPath(localVideo.getLocalPath());
						} else {
							fragment.playVideo.setIslocal(false);
						}
						fragment.pendingPlayView.setVideo(fragment.playVideo);
						fragment.playing = true;
						fragment.pendingPlayView.setCallBackListener(new PlayerCallbackListener(fragment));
						// The target becomes the current player here, so the next call or
						// stopPlayback tears this one down.
						fragment.lastPlayPosition = fragment.playPosition;
						fragment.playView = fragment.pendingPlayView;
						fragment.playingFrame = fragment.itemFrame;
						fragment.playingContainerView = fragment.itemView;
					}
				}
			}
		}
	}

	static VideoPlayerPlayView clearPlayView(ChooseListFragment fragment) {
		fragment.playView = null;
		return null;
	}

	static boolean clearPlaying(ChooseListFragment fragment) {
		fragment.playing = false;
		return false;
	}

	@Override
	protected final AbsListView createListView() {
		chooseListView = new ListView(getActivity());
		chooseListView.setDivider(null);
		// The search box is added as a header, so it takes adapter position 0 ahead of the feed
		// rows.
		SearchView searchView = new SearchView(getActivity());
		searchView.setLayoutParams(new AbsListView.LayoutParams(AppContext.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		int horizontalPadding = CommonUtils.dip2px(getActivity(), 10.0f);
		int verticalPadding = CommonUtils.dip2px(getActivity(), 6.0f);
		searchView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		chooseListView.addHeaderView(searchView);
		return chooseListView;
	}

	@Override
	public final void onPlayVideo(VideoBean videoBean, View view,
			FrameLayout frameLayout) {
		// The network checks depend on whether the video is downloaded. Without a download, having
		// no network shows a toast and stops, while a network of type 1 with the isNotWifi setting
		// only warns. A downloaded video only warns, on a network other than type 2 when that
		// setting is off.
		VideoBean downloadInfo = AppContext.getDownloadManager().getVideoBean(videoBean.getVid());
		if (downloadInfo == null) {
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
					ToastUtils.showMessage(getActivity(), R.string.network_disconnection);
					return;
				}
				if (NetworkUtils.getNetworkType(getActivity()) == 1 && SharedPreManager.getInstance().isNotWifi()) {
						ToastUtils.showMessage(getActivity(), R.string.network_toast);
				}
		} else if (NetworkUtils.getNetworkType(getActivity()) != 2 && !SharedPreManager.getInstance().isNotWifi()) {
			ToastUtils.showMessage(getActivity(), "当前是非wifi网络");
		}
		videoBean.setWatched_duration(0);
		itemFrame = frameLayout;
		itemView = view;
		playVideo = videoBean;
		// playPending makes playVisibleItem use these fields instead of reading the second visible
		// row, and it skips that method's auto-play network gate.
		playPending = true;
		playListener.onChoose(new ChooseListRefreshTask(this));
	}

	@Override
	protected final void initView() {
		window = getActivity().getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Shows hint state 3, the same state onHintClick shows before requesting again.
		hintUtils.show(3);
	}

	@Override
	protected final void loadData() {
		
		loadMoreContainer.reset();
		// Replaces the plain pause listener installed in onCreateView with one that also forwards
		// scroll events to ChooseListScrollListener.
		addScrollListener(new ChooseListScrollListener(this));
		if(adapter == null){
			videoList = new ArrayList<Object>();
			adapter = new ChooseMultipleListAdapter(getActivity(), videoList);
		}
		final Activity activity = getActivity();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brasaren.leying.video_detail_good");
		playReceiver = new VoteReceiver(this);
		activity.registerReceiver(playReceiver, intentFilter);
		
		requestList(true);
	}

	@Override
	protected final void onLoadMore() {
		requestList(false);
	}

	@Override
	protected final void onRefresh() {
		requestList(true);
	}
	
	public final void enableAutoPlay() {
		autoPlay = true;
	}

	// 停止播放
	public final void stopPlayback() {
		// Clears auto play, then runs the same teardown as playVisibleItem without starting
		// another video; playView still points at the released player.
		autoPlay = false;
		if (playView != null) {
			playView.controller.release();
			playing = false;
		}
		if (playingFrame != null && playingFrame.getChildCount() > 0) {
			playingFrame.removeAllViews();
		}
		if (playingContainerView != null) {
			playingContainerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 恢复播放
	 */
	public final void resumePlayback() {
		// Nothing resumes while the wifi auto setting is off.
		if (!SharedPreManager.getInstance().isWifiAuto()) {
			return;
		}
		autoPlay = true;
		if (videoList != null && videoList.size() > 0) {
			// Clearing playPending makes playVisibleItem read the target from the visible row
			// instead of from a clicked one.
			playPending = false;
			playListener.onChoose(new ChooseListReloadTask(this));
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For request 100 with result OK, the current player is reused for the VideoBean returned
		// under the key "videoBean"; data must then be non-null and carry that extra.
		if(resultCode == Activity.RESULT_OK && requestCode == 100) {
			if(playingContainerView != null)playingContainerView.setVisibility(View.GONE);
			if(playView != null){
				VideoBean video = (VideoBean)data.getExtras().getSerializable("videoBean");
				playView.setPosition(1);
				playView.setVideo(video);
				playing = true;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		playListener = (IChooseListPlayListener)activity;
	}

	@Override
	public void onDestroy() {
		if (videoList != null) {
			videoList.clear();
			videoList = null;
		}
		adapter = null;
		chooseListView = null;
		final Activity activity = getActivity();
		if(playReceiver != null){
			activity.unregisterReceiver(playReceiver);
			playReceiver = null;
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onHintClick(View v) {
		// Without a network, error hint 1 is shown and no request is sent.
		if (NetworkUtils.isNetworkAvailable(getActivity())) {
			hintUtils.show(3);
			requestList(true);
		} else {
			hintUtils.showError(1);
		}
	}

	@Override
	public void onPause() {
		// The player is released and the row's content is shown again when the screen leaves the
		// foreground; autoPlay is left unchanged.
		if (playView != null) {
			playView.controller.release();
			playing = false;
		}
		if(playingContainerView != null){
			playingContainerView.setVisibility(View.VISIBLE);
		}
		super.onPause();
		UmengAnalyticsUtil.endPage(tag);
	}

	@Override
	public void onResume() {
		super.onResume();
		UmengAnalyticsUtil.beginPage(tag);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels an in-flight list request and any share work the adapter has started.
		if(listRequest != null) {
			listRequest.cancel();
		}
		if(adapter != null){
			adapter.cancelShare();
		}
	}
}
