/*
 * Shares the current video from the detail screen with its title, share link and image link, and
 * does nothing until a video is set.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.ShareSdkUtils;

final class VideoShareClickListener implements View.OnClickListener {
    final VideoDetailActivity videoDetailActivity;

    VideoShareClickListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    public final void onClick(View view) {
        if (videoDetailActivity.video != null) {
            // The share helper is created on first use and kept on the activity. The title gets a
            // fixed prefix, and the third argument is an empty string.
            if (videoDetailActivity.shareUtils == null) {
                videoDetailActivity.shareUtils = new ShareSdkUtils(videoDetailActivity);
            }
            videoDetailActivity.shareUtils.share("【乐影】" + videoDetailActivity.video.getTitle(), videoDetailActivity.video
                    .getShare_link(), "", videoDetailActivity.video.getImagelink());
        }
    }
}
