// Stand-in for the native player SDK (com.letv.component.player): builds the player view for a
// stream type.
package com.letv.component.player;

import android.content.Context;

import com.letv.component.player.videoview.VideoViewH264m3u8Hw;

public class LetvVideoViewBuilder {

    public enum Type {
        MOBILE_H264_MP4, MOBILE_H264_M3U8
    }

    private static final LetvVideoViewBuilder INSTANCE = new LetvVideoViewBuilder();

    public static LetvVideoViewBuilder getInstants() {
        return INSTANCE;
    }

    /**
     * Both types get the hardware-decoding view: its stand-in decoder plays MP4 and M3U8 alike.
     */
    public LetvMediaPlayerControl build(Context context, Type type) {
        return new VideoViewH264m3u8Hw(context);
    }
}
