/*
 * Applies the registered activities response to MyRegisterListActivity, for both a fresh load and
 * later pages. With refresh set, pull-to-refresh ends and the adapter is emptied before results
 * are added; otherwise results are appended. Success sets hint state 0 and stores the next-page
 * URL. Failure sets hint state 2 and makes the hint view a retry button.
 */
package com.brasaren.leying.ui.activity;

import android.text.TextUtils;

import com.brasaren.leying.model.bean.RegisterActivityListBean;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class RegisterListCallback
        implements INetworkCallBack<RegisterActivityListBean>
{
    final MyRegisterListActivity activity;
    final boolean refresh;

    RegisterListCallback(MyRegisterListActivity myRegisterListActivity, boolean clear)
    {
        activity = myRegisterListActivity;
        refresh = clear;
    }

    @Override
    public final void onFail(HttpException error)
    {
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(2);
        activity.hintUtils.getStateView().setOnClickListener(new RegisterListRetryListener(this));
    }

    @Override
    public final void onSuccess(RegisterActivityListBean listBean, int totalCount, int totalPage)
    {
        if (refresh)
        {
            activity.refreshLayout.refreshComplete();
            activity.adapter.clear();
        }
        activity.hintUtils.setState(0);
        // The next-page URL from meta decides paging; an empty or null value means no more
        // pages.
        activity.nextUrl = listBean.meta.getNext();
        activity.loadMoreContainer.setHasMore(!TextUtils.isEmpty(activity.nextUrl));
        activity.loadMoreContainer.loadMoreFinish();
        // A null or empty results list adds nothing, but load-more has already been marked
        // finished above.
        if (listBean.results != null && listBean.results.size() > 0)
        {
            activity.adapter.addAll(listBean.results);
        }
    }
}
