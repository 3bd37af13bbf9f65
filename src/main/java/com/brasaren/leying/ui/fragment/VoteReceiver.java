/*
 * Marks a liked video in the choose list when a broadcast carries its vid in "good_vid".
 */
package com.brasaren.leying.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.StringUtils;

final class VoteReceiver extends BroadcastReceiver {

    final ChooseListFragment fragment;

    VoteReceiver(ChooseListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 获得被赞的vid
        String vid = intent.getStringExtra("good_vid");
        // Blank ids are ignored, and link items are skipped. Only the first VideoBean with a
        // matching vid is set to voted 1, and the loop stops there, so a duplicate further down
        // stays unchanged.
        if (!StringUtils.isBlank(vid)) {
            for (int i = 0; i < fragment.videoList.size(); i++) {
                Object object = fragment.videoList.get(i);
                // 将被赞的好料置为已赞状态
                if (object instanceof VideoBean) {
                    VideoBean videoBean = (VideoBean) object;
                    if (vid.equals(videoBean.getVid())) {
                        videoBean.setVoted(1);
                        break;
                    }
                }
            }
        }
    }

}
