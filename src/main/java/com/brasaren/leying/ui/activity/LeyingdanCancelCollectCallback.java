/*
 * Handles the reply to removing a list from favourites. On success it broadcasts the bean under
 * the collect_leyingdan action. On failure it marks the list favoured again. Both paths make the
 * favourite button clickable again.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

final class LeyingdanCancelCollectCallback implements INetworkCallBack {
    final LeyingdanDetailActivity activity;     // Activity

    LeyingdanCancelCollectCallback(LeyingdanDetailActivity leyingdanDetailActivity) {
        this.activity = leyingdanDetailActivity;
    }

    @Override
    public final void onFail(HttpException error) {
        activity.favouriteButton.setClickable(true);
        // The removal failed, so the favoured state is shown again.
        activity.markFavoured();
    }

    @Override
    public final void onSuccess(Object result, int totalCount, int totalPage) {
        Intent intent = new Intent("com.brasaren.leying.collect_leyingdan");
        intent.putExtra("changeLyd", activity.leyingdanBean);
        activity.sendBroadcast(intent);
        activity.favouriteButton.setClickable(true);
    }
}
