/*
 * Binds each location item to a list row. The row shows the name, a register button set by the
 * registration window, a formatted time range, the address and the head counts. The button's click
 * goes to LocationRegisterClickListener. join_start and join_end are copied onto each item by
 * LocationListCallback before it reaches this adapter, so items added any other way must carry
 * them too.
 */
package com.brasaren.leying.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.LocationInfoBean;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 活动地点列表适配器
 */
final class LocationListAdapter
        extends QuickAdapter
{
    /**
     * Kept so that each row's click listener can pass this activity to the registration call.
     */
    final SelectLocationRegisterActivity activity;

    public LocationListAdapter(SelectLocationRegisterActivity activity)
    {
        super(activity, R.layout.list_item_location);
        this.activity = activity;
    }

    @Override
    protected final void convert(BaseAdapterHelper helper, Object item)
    {
        LocationInfoBean bean = (LocationInfoBean) item;
        helper.setText(R.id.location_name, bean.name);
        Button button = (Button) helper.getView(R.id.register_bt);
        // The listener is attached before any setClickable(false) on purpose. Setting a click
        // listener makes a view clickable, so the later call is what disables the button for slots
        // that are not yet open, ended or full.
        button.setOnClickListener(new LocationRegisterClickListener(this, bean));
        Date now = new Date(System.currentTimeMillis());
        if (now.getTime() < bean.join_start.getTime())
        {
            button.setText("未开始");
            button.setClickable(false);
        } else if (now.getTime() > bean.join_start.getTime() && now.getTime() < bean.join_end.getTime())
        {
            // Once registrations reach max_cnt, the label stays 报名 but the button is disabled.
            if (bean.reg_cnt >= bean.max_cnt)
            {
                button.setText("报名");
                button.setClickable(false);
            } else
            {
                button.setText("报名");
                button.setClickable(true);
            }
        } else
        {
            button.setText("已结束");
            button.setClickable(false);
        }

        TextView locationTime = (TextView) helper.getView(R.id.location_time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String startTime = sdf.format(bean.start);
        // If the start and end fall on the same day, the end is printed as HH:mm only, such as
        // 09:00 - 18:00. On different days in the same year, the end drops the year. Across years,
        // both ends use the full format.
        if (bean.start.getYear() != bean.end.getYear())
        {
            locationTime.setText("活动时间:    " + startTime + " - " + sdf.format(bean.end));
        } else if (bean.start.getMonth() == bean.end.getMonth() && bean.start.getDate() == bean.end.getDate())
        {
            // 同一天内结束时只显示结束的时分
            locationTime.setText("活动时间:    " + startTime + " - " + new SimpleDateFormat("HH:mm").format(bean.end));
        } else
        {
            locationTime.setText("活动时间:   " + startTime + " - " + new SimpleDateFormat("MM月dd日 HH:mm").format(bean.end));
        }

        // A missing addr_info shows the label with an empty address instead of failing.
        helper.setText(R.id.location_info, "活动地点:    " + (bean.addr_info == null ? "" : bean.addr_info.address));
        helper.setText(R.id.max_people_cnt, bean.max_cnt + "");
        helper.setText(2131230749, bean.reg_cnt + "");
        helper.setText(R.id.min_people_cnt, "(最低限额" + bean.min_cnt + "人)");
    }


}
