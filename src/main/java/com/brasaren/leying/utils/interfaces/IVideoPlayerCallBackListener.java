/*
 * Callbacks from the player view to its host for the play, back and exit actions; two of them pass
 * the current VideoBean.
 */
package com.brasaren.leying.utils.interfaces;

import com.brasaren.leying.model.bean.VideoBean;

public interface IVideoPlayerCallBackListener {
	public void onPlayVideoClick(VideoBean model);

	public void onBackClick();

	/**
	 * 当播放退出以后
	 * 
	 * @param model
	 *            正在播放的视频
	 */
	public void onPlayerExit(VideoBean model);
}
