/*
 * Fills each row of the registered activities list from a RegisterActivityBean. The image is
 * loaded by URL through the shared image loader, then the service name, title, start time and
 * location summary are set as text.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.RegisterActivityBean;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.letv.utils.imageloader.DefaultImageLoader;

final class RegisterListAdapter extends QuickAdapter
{

    final MyRegisterListActivity activity;

    RegisterListAdapter(MyRegisterListActivity myRegisterListActivity, Context context)
    {
        super(context, R.layout.list_item_register);
        activity = myRegisterListActivity;
    }

    @Override
    protected final void convert(BaseAdapterHelper helper, Object item)
    {
        RegisterActivityBean bean = (RegisterActivityBean) item;
        ImageView imageView = (ImageView) helper.getView(R.id.register_activity_img);
        DefaultImageLoader.getInstance(context).getImageLoader().displayImage(bean.img_url, imageView);
        ((TextView) helper.getView(R.id.register_activity_location)).setText(bean.service_info.name);
        helper.setText(R.id.register_activity_title, bean.title);
        helper.setText(R.id.register_activity_time, bean.starttime);
        helper.setText(R.id.register_activity_name, bean.location_summary);
    }


}
