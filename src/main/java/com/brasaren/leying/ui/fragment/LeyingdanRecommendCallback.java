/*
 * Handles one page of leyingdan data, both for pull-to-refresh and for load-more. On success it
 * stores the next-page cursor in lastId, which also decides whether more pages exist, and adds
 * rows to the adapter. For the "recommend" list, the first load or a refresh also inserts section
 * header beans. On failure it keeps the existing rows and shows a toast, or shows the error hint
 * when the list is empty.
 */
package com.brasaren.leying.ui.fragment;

import android.text.TextUtils;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.LeyingdanRecommendListBean;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class LeyingdanRecommendCallback implements INetworkCallBack<LeyingdanRecommendListBean> {

    final LeyingdanListFragment fragment;
    final boolean refresh;

    LeyingdanRecommendCallback(LeyingdanListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public final void onFail(HttpException e) {
        int errorType = HintUtils.getErrorType(e);
        // hasData picks the feedback: with rows, the hint is set to 0 and a toast is shown; with
        // no rows, the hint shows the error type.
        boolean hasData = fragment.adapter.getItems().size() > 0;
        // 没有缓存则显示网络错误界面
        fragment.hintUtils.showHint(hasData ? 0 : errorType);

        // 如果有缓存,弹出网络错误toast
        if (hasData) {
            fragment.hintUtils.showErrorToast(errorType);
        }

        if (refresh) {
            fragment.refreshLayout.refreshComplete();
        }
        fragment.loadMoreContainer.loadMoreError();
    }

    @Override
    public final void onSuccess(LeyingdanRecommendListBean leyingdanRecommendListBean, int what, int fileTotal) {
        if (refresh) {
            // 刷新完毕隐藏刷卡
            fragment.refreshLayout.refreshComplete();
            // 清除原有数据
            fragment.adapter.clear();
        }

        // An empty or missing next cursor ends paging.
        fragment.lastId = leyingdanRecommendListBean.meta.getNext();
        fragment.loadMoreContainer.setHasMore(!TextUtils.isEmpty(fragment.lastId));
        fragment.loadMoreContainer.finishLoadMore();


        // A null list counts as 0, so 0 recommend and 0 results give the empty hint, and any
        // single item is enough for data.
        boolean hasData = (leyingdanRecommendListBean.recommend == null ? 0 : leyingdanRecommendListBean.recommend.size()) +
                (leyingdanRecommendListBean.results == null ? 0 : leyingdanRecommendListBean.results.size()) > 0;
        if (hasData) {
            fragment.hintUtils.showHint(0);
        } else {
            fragment.hintUtils.showEmptyHint(R.drawable.default_image, R.string.data_null);
        }

        // 有数据
        if (hasData) {
            // 检查是否有和推荐列表有关的头部
            if ("recommend".equals(fragment.listType) && (fragment.firstLoad || refresh)) {
                fragment.firstLoad = false;
                if (leyingdanRecommendListBean.recommend != null && leyingdanRecommendListBean.recommend.size() > 0) {
                    // 将推荐列表置前
                    LeyingdanBean leyingdanBean = new LeyingdanBean();
                    leyingdanBean.setType(1);   // 乐影单推荐
                    fragment.adapter.addItemAtTop(leyingdanBean);
                    fragment.adapter.addAll(leyingdanRecommendListBean.recommend);
                }
                if (leyingdanRecommendListBean.results != null && leyingdanRecommendListBean.results.size() > 0) {
                    // 插入“影单动态”头部
                    LeyingdanBean leyingdanBean = new LeyingdanBean();
                    leyingdanBean.setType(2);  // 影单动态
                    // Appended after the recommend block, so the results below follow their header.
                    fragment.adapter.add(leyingdanBean);
                }
            }

            fragment.adapter.addAll(leyingdanRecommendListBean.results);
        }
    }
}
