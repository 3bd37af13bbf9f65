/*
 * Decides whether a video plays from the network or from a downloaded copy, then opens the screen
 * matching its type. The choice depends on connectivity, the network type, a stored preference and
 * whether the download manager holds the video; a found copy gets its local path and the local
 * flag set before the screen opens.
 */
package com.brasaren.leying.utils.video.player;

import android.content.Context;
import android.os.Bundle;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.ToastUtils;

/**
 * 判断需要播放的视频来自哪里(网络或本地缓存)
 */
public class VideoPlayerCheckVideoFrom {

	public static void checkAndPlay(Context context, VideoBean video) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (2 == NetworkUtils.getNetworkType(context)) { // wifi 网络
				playWithCacheFallback(context, video);
			} else {
				// On a non-Wi-Fi network, a true isNotWifi() gives a warning toast and the same
				// cache-preferring path as Wi-Fi; otherwise a downloaded copy is played if one
				// exists, else the network stream.
				if (SharedPreManager.isNotWifi()) {
					ToastUtils.showToast(context,
							"当前是非wifi网络");
					playWithCacheFallback(context, video);
				} else {
					VideoBean cache = AppContext.getDownloadManager().getVideoBean(video.getVid());
					if (cache != null) {
						ToastUtils.showToast(context,
								"当前播放的是缓存视频");
						video.setLocalPath(cache.getLocalPath());
						playLocal(context, video);
					} else {
						openPlayer(context, video);
					}
				}
			}
		} else {
			VideoBean cache = AppContext.getDownloadManager().getVideoBean(video.getVid());
			// Offline, only a downloaded copy can play; without one just the network error toast
			// appears and no screen opens.
			if (cache == null) {
				ToastUtils.showToast(context, R.string.network_error);
			} else {
				video.setLocalPath(cache.getLocalPath());
				ToastUtils.showToast(context, "当前播放的是缓存视频");
				playLocal(context, video);
			}
		}
	}

	private static void playWithCacheFallback(Context context, VideoBean video) {
		VideoBean cache = AppContext.getDownloadManager().getVideoBean(video.getVid());
		if (cache != null) {
			video.setIslocal(true);
			video.setLocalPath(cache.getLocalPath());
			ToastUtils.showToast(context, "当前播放的是缓存视频");
		}
		openPlayer(context, video);
	}

	private static void playLocal(Context context, VideoBean video) {
		video.setIslocal(true);
		openPlayer(context, video);
	}

	private static void openPlayer(Context context, VideoBean video) {
		// Type 1 opens VideoDetailActivity with the video under key "model", type 2 opens
		// PlayerActivity under "playData"; any other type opens nothing.
		if (1 == video.getVideo_type()) {
			Bundle data = new Bundle();
			data.putSerializable("model", video);
			CommonUtils.startActivity(data, context, VideoDetailActivity.class);
		} else if (2 == video.getVideo_type()) {
			Bundle data = new Bundle();
			data.putSerializable("playData", video);
			CommonUtils.startActivity(data, context, PlayerActivity.class);
		}
	}

}
