/*
 * Screen-toggle handler whose callback depends on the host activity: the detail page reports play
 * in full screen and back otherwise, the tab home reports back, and the player activity releases
 * playback first, then reports play.
 */
package com.brasaren.leying.utils.video.player;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {
	final VideoPlayerPlayView playView;

	SwitchClickListener(VideoPlayerPlayView playView) {
		this.playView = playView;
	}

	@Override
	public final void onClick(View view) {
		if (playView.callBackListener != null) {
			if (playView.videoDetailActivity != null) {
				if (playView.videoDetailActivity.isFullScreen)
					playView.callBackListener
							.onPlayVideoClick(playView.controller.videoBean);
				else {
					playView.callBackListener.onBackClick();
				}
			} else if (playView.tabHomeActivity != null) {
				playView.callBackListener.onBackClick();
			} else if (playView.playerActivity != null) {
				playView.controller.release();
				playView.callBackListener
						.onPlayVideoClick(playView.controller.videoBean);
			}
			// The layout is rebuilt after the callback, even when no host activity matched.
			playView.updateLayout();
		}
	}
}
