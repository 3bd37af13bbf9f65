/*
 * Sends a vote for the current video when tapped, but only if its isVoted value is 0.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class VideoVoteClickListener implements View.OnClickListener {
    final VideoDetailActivity videoDetailActivity;

    VideoVoteClickListener(VideoDetailActivity videoDetailActivity) {
        this.videoDetailActivity = videoDetailActivity;
    }

    public final void onClick(View view) {
        if (videoDetailActivity.video.isVoted() == 0) {
            // Passes the tapped view along with the video id; the video must not be null.
            videoDetailActivity.voteGood(view, videoDetailActivity.video.getVid());
        }
    }
}
