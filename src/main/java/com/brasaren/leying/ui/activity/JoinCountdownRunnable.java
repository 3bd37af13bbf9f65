/*
 * Updates the registration countdown on ActivityDetailActivity once a second through the
 * activity's handler. It counts toward the join start, then toward the join end. After the end it
 * shows a closed label and stops.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.StringUtils;

import java.util.Date;

final class JoinCountdownRunnable implements Runnable{
	
	final ActivityDetailActivity activity;
	
	JoinCountdownRunnable(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Nothing is shown or rescheduled unless both join dates are set.
		if (activity.activityBean.join_start != null && activity.activityBean.join_end != null) {
			Date now = new Date(System.currentTimeMillis());
			if (now.getTime() < activity.activityBean.join_start.getTime()) {
				// For example, with join_start 5,000 ms ahead, formatDuration receives about 5000
				// and the start label is shown.
				String countStr = StringUtils.formatDuration(activity.activityBean.join_start.getTime() - System.currentTimeMillis());
				activity.dateLabel.setText("距活动报名开始:   ");
				activity.countLabel.setText(countStr);
				// Reposts itself one second later, so the label keeps ticking until a branch stops
				// it.
				activity.handler.postDelayed(this, 1000);
			} else if (now.getTime() > activity.activityBean.join_end.getTime()) {
				activity.dateLabel.setText("活动报名已结束");
				activity.countLabel.setText("");
				// This branch does not repost and calls cancelUpdate, so the loop ends here.
				activity.cancelUpdate();
			} else {
				String countStr = StringUtils.formatDuration(activity.activityBean.join_end.getTime() - System.currentTimeMillis());
				activity.dateLabel.setText("距活动报名结束:   ");
				activity.countLabel.setText(countStr);
				activity.handler.postDelayed(this, 1000);
			}
			// Runs on every tick, including the last, so the join button follows the current
			// phase.
			activity.updateJoinButton();
		}
	}

}
