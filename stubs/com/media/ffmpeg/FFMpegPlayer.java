// Stand-in for the native FFmpeg player (com.media.ffmpeg): decodes through the platform's
// android.media.MediaPlayer and reports its own events (first frame, hard-decode success, stalls).
package com.media.ffmpeg;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class FFMpegPlayer extends MediaPlayer {

    public interface OnSuccessListener {
        void onSuccess();
    }

    public interface OnBlockListener {
        void onBlock(FFMpegPlayer mp, int timeout);
    }

    public interface OnDisplayListener {
        void onDisplay(FFMpegPlayer mp);
    }

    public interface OnHardDecodeErrorListner {
        void onError(FFMpegPlayer mp, int what, int extra);
    }

    public interface OnAdNumberListener {
    }

    private static final String VERSION = "stand-in/MediaPlayer";

    private int hardwareDecode;
    private String lastUrl;
    private boolean displayed;
    private OnSuccessListener successListener;
    private OnBlockListener blockListener;
    private OnDisplayListener displayListener;

    public FFMpegPlayer(Context context) {
        super();
    }

    public void setHardwareDecode(int hardwareDecode) {
        this.hardwareDecode = hardwareDecode;
    }

    /** MediaPlayer picks the device decoder itself, so the profile and level are not needed. */
    public void setHwCapbility(int profile, int level) {
    }

    public void setOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
    }

    public void setOnBlockListener(OnBlockListener listener) {
        blockListener = listener;
    }

    public void setOnDisplayListener(OnDisplayListener listener) {
        displayListener = listener;
    }

    /** MediaPlayer has no separate hardware path that could fail, so this listener never hears. */
    public void setOnHardDecoddErrorListener(OnHardDecodeErrorListner listener) {
    }

    /** A stall is the start of buffering; it goes to the block listener besides the info one. */
    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        super.setOnInfoListener(new OnInfoListener() {
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MEDIA_INFO_BUFFERING_START && blockListener != null) {
                    blockListener.onBlock(FFMpegPlayer.this, extra);
                }
                return listener != null && listener.onInfo(mp, what, extra);
            }
        });
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        lastUrl = uri.toString();
        displayed = false;
        super.setDataSource(context, uri);
    }

    /** The first start shows the first frame; with hardware decoding on, that is its success. */
    @Override
    public void start() {
        // As on a device, start() while playing changes nothing.
        if (isPlaying()) {
            return;
        }
        super.start();
        if (!displayed) {
            displayed = true;
            if (displayListener != null) {
                displayListener.onDisplay(this);
            }
            if (hardwareDecode == 1 && successListener != null) {
                successListener.onSuccess();
            }
        }
    }

    public String getLastUrl() {
        return lastUrl;
    }

    public String getVersion() {
        return VERSION;
    }
}
