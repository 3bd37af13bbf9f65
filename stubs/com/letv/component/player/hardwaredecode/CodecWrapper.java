// Stand-in for the native player SDK (com.letv.component.player): the device's H.264 decoder
// capability, read from MediaCodecList.
package com.letv.component.player.hardwaredecode;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

public final class CodecWrapper {

    /** The highest AVC profile a decoder on this device offers, 0 when there is none. */
    public static int getProfile() {
        int best = 0;
        for (MediaCodecInfo.CodecProfileLevel pl : avcProfileLevels()) {
            best = Math.max(best, pl.profile);
        }
        return best;
    }

    /** The highest AVC level a decoder on this device offers, 0 when there is none. */
    public static int getAVCLevel() {
        int best = 0;
        for (MediaCodecInfo.CodecProfileLevel pl : avcProfileLevels()) {
            best = Math.max(best, pl.level);
        }
        return best;
    }

    private static java.util.List<MediaCodecInfo.CodecProfileLevel> avcProfileLevels() {
        java.util.List<MediaCodecInfo.CodecProfileLevel> levels = new java.util.ArrayList<>();
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            for (String type : info.getSupportedTypes()) {
                if (!info.isEncoder() && type.equalsIgnoreCase("video/avc")) {
                    levels.addAll(java.util.Arrays.asList(info.getCapabilitiesForType(type).profileLevels));
                }
            }
        }
        return levels;
    }
}
