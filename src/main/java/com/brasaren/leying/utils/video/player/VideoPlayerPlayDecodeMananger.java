package com.brasaren.leying.utils.video.player;

import com.letv.component.player.LetvVideoViewBuilder;

public class VideoPlayerPlayDecodeMananger {
	/**
	 * Starts false and only resetToM3u8 writes it, so the M3U8 type is always selected.
	 */
	private static boolean useMp4 = false;

	public static LetvVideoViewBuilder.Type getPlayerType() {
		return useMp4 ? LetvVideoViewBuilder.Type.MOBILE_H264_MP4
				: LetvVideoViewBuilder.Type.MOBILE_H264_M3U8;
	}

	public static void resetToM3u8() {
		useMp4 = false;
	}
}
