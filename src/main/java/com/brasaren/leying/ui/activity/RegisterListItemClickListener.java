/*
 * Opens ActivityDetailActivity for the tapped registered activity, passing its id and FROM_TYPE
 * set to FROM_MINE.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.RegisterActivityBean;
import com.brasaren.leying.utils.CommonUtils;

final class RegisterListItemClickListener
        implements android.widget.AdapterView.OnItemClickListener
{
    final MyRegisterListActivity activity;

    RegisterListItemClickListener(MyRegisterListActivity myRegisterListActivity)
    {
        activity = myRegisterListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        RegisterActivityBean bean = (RegisterActivityBean) parent.getItemAtPosition(position);
        // A tap whose position yields a null item opens nothing.
        if (bean != null)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("id", bean.id);
            bundle.putString("FROM_TYPE", "FROM_MINE");
            CommonUtils.startActivity(bundle, activity, ActivityDetailActivity.class);
        }
    }
}
