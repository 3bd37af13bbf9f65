package com.brasaren.leying.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.brasaren.leying.model.bean.VideoBean;

/**
 * Called to play a video inline, with the clicked view and the frame that holds the player.
 */
public abstract interface ChooseMultipleListAdapter$PlayVideoCallBack
{
  public abstract void onPlayVideo(VideoBean videoBean, View view, FrameLayout container);
}
