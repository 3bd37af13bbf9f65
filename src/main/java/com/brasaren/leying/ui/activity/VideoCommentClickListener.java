/*
 * Opens the comment dialog of the detail screen's info fragment when tapped, and does nothing
 * while that fragment is null.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class VideoCommentClickListener implements View.OnClickListener {
    final VideoDetailActivity videoDetailActivity;

    VideoCommentClickListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    public final void onClick(View view) {
        if (videoDetailActivity.infoFragment != null) {
            videoDetailActivity.infoFragment.showCommentDialog();
        }
    }
}
