/*
 * Binds each activity entry of the discovery list into one row of the list_activities_item layout.
 * It loads the entry's image through the shared image loader and fills the title, intro, price and
 * sign-up count texts.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
import android.widget.ImageView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ActivityItemBean;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.letv.utils.imageloader.DefaultImageLoader;

final class ActivityListAdapter extends QuickAdapter {
    final TabDiscoveryActivity discoveryActivity;

    ActivityListAdapter(TabDiscoveryActivity discoveryActivity, Context context) {
        super(context, R.layout.list_activities_item);
        this.discoveryActivity = discoveryActivity;
    }

    /**
     * Each item must be an ActivityItemBean or the cast throws. A price of 0 shows a fixed label
     * instead of the number, while any other price, e.g. 30, shows as the string 30. The sign-up
     * count is followed by a fixed suffix.
     */
    protected final void convert(BaseAdapterHelper helper, Object item) {
        ActivityItemBean itemBean = (ActivityItemBean) item;
        ImageView imageView = (ImageView) helper.getView(R.id.activityImage);
        DefaultImageLoader.getInstance(context).getImageLoader().displayImage(itemBean.img_url, imageView);
        helper.setText(R.id.activityTitletxt, itemBean.title);
        helper.setText(R.id.activityContent, itemBean.intro);
        helper.setText(R.id.activityPrice, itemBean.price == 0 ? "免费" : "" + itemBean.price);
        helper.setText(R.id.activityPeople, itemBean.reg_cnt + "人报名");
    }
}
