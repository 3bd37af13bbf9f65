/*
 * Ends PlayerActivity in response to player events. When canSetSmallScreen is set, the current
 * video is returned to the caller under the videoBean extra with RESULT_OK before finishing.
 * Otherwise the activity just finishes. Back clicks do nothing here.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

/**
 * 视频播放页退出/切换视频的回调逻辑
 */
final class PlayerCallbackListener implements IVideoPlayerCallBackListener
{
    final PlayerActivity activity;

    PlayerCallbackListener(PlayerActivity playerActivity)
    {
        activity = playerActivity;
    }

    @Override
    public final void onBackClick()
    {
    }

    /**
     * With canSetSmallScreen, the chosen video is returned to the caller as RESULT_OK before
     * finishing; otherwise the activity just finishes.
     */
    @Override
    public final void onPlayVideoClick(VideoBean videoBean)
    {
        if (activity.canSetSmallScreen)
        {
            Intent intent = new Intent(activity, TabHomeActivity.class);
            intent.putExtra("videoBean", videoBean);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

    @Override
    public final void onPlayerExit(VideoBean videoBean)
    {
        // Exit takes the same path as choosing a video. The result is set before finish so that
        // the caller receives it.
        if (activity.canSetSmallScreen)
        {
            Intent intent = new Intent(activity, TabHomeActivity.class);
            intent.putExtra("videoBean", videoBean);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
