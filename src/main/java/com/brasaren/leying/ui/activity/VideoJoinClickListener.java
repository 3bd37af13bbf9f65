/*
 * Join button handler on the video detail screen. Logged-in users get a join menu for the current
 * video, and others are sent to login.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.view.View;

import com.brasaren.leying.ui.widget.JoinMenuSelectPanel;
import com.brasaren.leying.utils.CommonUtils;

final class VideoJoinClickListener implements View.OnClickListener {
    final VideoDetailActivity videoDetailActivity;

    VideoJoinClickListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    public final void onClick(View view) {
        if (CommonUtils.isLoggedIn()) {
            // The panel is created once and then reused, and the video id is set again on each
            // tap. The video must not be null.
            if (videoDetailActivity.joinMenuPanel == null) {
                videoDetailActivity.joinMenuPanel = new JoinMenuSelectPanel(videoDetailActivity);
            }
            videoDetailActivity.joinMenuPanel.setVideoId(videoDetailActivity .video.getVid());
            videoDetailActivity.joinMenuPanel.show();
        } else {
            // Request code 100 identifies the login result when it comes back to the detail
            // screen.
            Intent intent = new Intent(videoDetailActivity, LoginActivity.class);videoDetailActivity.startActivityForResult(intent, 100);
        }
    }
}
