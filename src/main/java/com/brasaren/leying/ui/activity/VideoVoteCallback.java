/*
 * Handles the reply to a vote on the current video. Both outcomes refresh the vote display, and a
 * success also marks the video as voted.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class VideoVoteCallback implements INetworkCallBack{
	
	final VideoDetailActivity activity;
	
	VideoVoteCallback(VideoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException error) {
		activity.refreshVoteState();
	}

	@Override
	public final void onSuccess(Object response, int requestType,
			int dataKey) {
		activity.refreshVoteState();
		// The voted flag is set to 1 only on success and after refreshVoteState has run.
		activity.video.setVoted(1);
	}

}
