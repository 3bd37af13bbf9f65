/*
 * Reacts to three broadcasts for one VideoPlayerPlayView, reading and driving the state of that
 * view's controller. When audio becomes noisy, active playback is paused and the play icon is
 * updated. A connectivity change resumes or stops the controller's play id in the CdeHelper held
 * by MainActivity, depending on availability, network type and a stored preference. A
 * download-completed broadcast refreshes the layout when the finished vid matches the loaded
 * video.
 */
package com.brasaren.leying.utils.video.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.utils.NetworkUtils;
import com.letv.pp.func.CdeHelper;

/**
 * Handles audio-becoming-noisy, network connection change and download completed broadcasts for the play view.
 */
final class PlayerConnectionReceiver extends BroadcastReceiver {

    /**
     * The view whose controller, context and layout every branch reads or updates; it is set once
     * by the constructor.
     */
    final VideoPlayerPlayView playView;

    PlayerConnectionReceiver(VideoPlayerPlayView playView) {
        this.playView = playView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // Pauses only when a player exists, is playing and allows pausing;
            // updatePlayIcon(true) then keeps the icon in step with the paused state.
            if (playView.controller != null && playView.controller.mediaPlayer != null && playView.controller.mediaPlayer.isPlaying()
                    && playView.controller.mediaPlayer.canPause()) {
                playView.controller.pause();
                playView.controller.updatePlayIcon(true);
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // Without a CdeHelper the connectivity change is ignored entirely.
            final CdeHelper cdeHelper = MainActivity.getCdeHelper();
            if (cdeHelper != null) {
                if (NetworkUtils.isNetworkAvailable(playView.context)) {
                    // Network type 2 resumes play; type 1 resumes only when the isNotWifi
                    // preference is set and stops otherwise; any other type leaves play untouched.
                    if (NetworkUtils.getNetworkType(playView.context) == 2) {
                        cdeHelper.resumePlay(playView.controller.playId);
                    } else if (NetworkUtils.getNetworkType(playView.context) == 1) {
                        if (SharedPreManager.getInstance().isNotWifi()) {
                            cdeHelper.resumePlay(playView.controller.playId);
                        } else {
                            cdeHelper.stopPlay(playView.controller.playId);
                        }
                    }
                } else {
                    cdeHelper.stopPlay(playView.controller.playId);
                }
            }
        }
        //下载完成时
        else if ("com.brasaren.leying.download.video.completed".equals(intent.getAction())) {
            String vid = intent.getStringExtra("vid");
            if (playView.controller != null && playView.controller.downloadButton != null && playView.controller.videoBean != null && vid.equals(playView.controller.videoBean.getVid())) {
                playView.updateLayout();
            }
        }
    }
}
