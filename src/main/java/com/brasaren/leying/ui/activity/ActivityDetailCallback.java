/*
 * Reacts to the result of the activity-detail request on an ActivityDetailActivity. A failure
 * hides the content and footer and attaches a retry handler. A success shows the loaded detail and
 * hands the bean to the activity for filling in.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.model.bean.ActivityDetailBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class ActivityDetailCallback implements INetworkCallBack<ActivityDetailBean>{
	
	/**
	 * The screen whose views and fields both callbacks update directly.
	 */
	final ActivityDetailActivity activity;
	
	ActivityDetailCallback(ActivityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFail(HttpException error) {
        // The footer and content are hidden before the state-2 hint is shown, so only the hint
        // stays visible.
        activity.footerLayout.setVisibility(View.GONE);
        activity.hintUtils.showState(2);
        activity.hintUtils.getRetryView().setOnClickListener(
            new ActivityDetailFailRetryListener(this));
        activity.contentLayout.setVisibility(View.INVISIBLE);
	}

	@Override
	public final void onSuccess(ActivityDetailBean bean, int totalCount,
			int totalPage) {
		activity.hintUtils.showState(0);
		activity.contentLayout.setVisibility(View.VISIBLE);
		// The footer is shown only when fromType equals "FROM_FIND"; any other value, including
		// null, hides it.
		activity.footerLayout.setVisibility(!"FROM_FIND".equals(activity.fromType) ? View.GONE : View.VISIBLE);
		activity.titleBar.setTitleText(bean.title);

		// The bean is stored before fillData runs; ActivityRegisterCallback and
		// JoinCountdownRunnable later read activityBean.
		activity.activityBean = bean;
		activity.fillData();
	}

}
