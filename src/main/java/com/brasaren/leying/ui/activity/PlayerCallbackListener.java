package com.brasaren.leying.ui.activity;

import android.content.Intent;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.interfaces.IVideoPlayerCallBackListener;

/**
 * 视频播放页退出/切换视频的回调逻辑
 */
final class PlayerCallbackListener implements IVideoPlayerCallBackListener
{
    final PlayerActivity activity;

    PlayerCallbackListener(PlayerActivity playeractivity)
    {
        activity = playeractivity;
    }

    @Override
    public final void onBackClick()
    {
    }

    /**
     * With canSetSmallScreen, the chosen video is returned to the caller as RESULT_OK (-1) before
     * finishing; otherwise the activity just finishes.
     */
    @Override
    public final void onPlayVideoClick(VideoBean videobean)
    {
        if (activity.canSetSmallScreen)
        {
            Intent intent = new Intent(activity, TabHomeActivity.class);
            intent.putExtra("videoBean", videobean);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }

    /**
     * Same result handling as a play click, so both exit paths return the current video.
     */
    @Override
    public final void onPlayerExit(VideoBean videobean)
    {
        if (activity.canSetSmallScreen)
        {
            Intent intent = new Intent(activity, TabHomeActivity.class);
            intent.putExtra("videoBean", videobean);
            activity.setResult(-1, intent);
        }
        activity.finish();
    }
}
