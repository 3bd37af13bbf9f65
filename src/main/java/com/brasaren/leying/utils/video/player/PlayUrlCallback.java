/*
 * Handles the play-address request for VideoPlayerController: on success it stores both returned
 * links on the video, picks one, turns it into a play id through the CDE helper and starts
 * playback; any failure releases the player and shows the error layout.
 */
package com.brasaren.leying.utils.video.player;

import android.text.TextUtils;

import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.letv.pp.func.CdeHelper;

import org.json.JSONObject;

final class PlayUrlCallback implements INetworkCallBack {
    final VideoPlayerController controller;

    PlayUrlCallback(VideoPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFail(HttpException exception) {
        controller.release();
        controller.showErrorLayout(true);
    }

    /**
     * The raw callback type delivers an Object, which must be a JSONObject here or the cast
     * throws.
     */
    @Override
    public final void onSuccess(Object response, int totalCount, int totalPage) {
        JSONObject json = (JSONObject) response;
        // optString yields an empty string for a missing key, so an absent link falls through to
        // the backup or to the error branch; e.g. an empty play_link with a non-empty
        // play_link_bak plays the backup.
        controller.videoBean.setPlay_link(json.optString("play_link"));
        controller.videoBean.setPlay_link_bak(json.optString("play_link_bak"));
        // 优先使用主播放地址，否则使用备用地址
        String url = "";
        if (!TextUtils.isEmpty(controller.videoBean.getPlay_link())) {
            url = controller.videoBean.getPlay_link();
        } else if (!TextUtils.isEmpty(controller.videoBean.getPlay_link_bak())) {
            url = controller.videoBean.getPlay_link_bak();
        }
        if (!TextUtils.isEmpty(url)) {
            CdeHelper cdeHelper = MainActivity.getCdeHelper();
            // If the CDE helper is not ready, nothing can play: playback stops and the error
            // layout offers a retry.
            if (cdeHelper.isReady()) {
                controller.playId = cdeHelper.getLinkshellUrl(url);
                controller.playCachedUrl();
            } else {
                controller.release();
                controller.showErrorLayout(true);
            }
        } else {
            controller.release();
            controller.showErrorLayout(true);
        }
    }
}
