/*
 * Opens LeyingdanDetailActivity for a tapped leyingdan row and passes the row's id under
 * "video_list_id".
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.activity.LeyingdanDetailActivity;
import com.brasaren.leying.utils.CommonUtils;

final class LeyingdanItemClickListener implements AdapterView.OnItemClickListener {

    final LeyingdanListFragment fragment;

    LeyingdanItemClickListener(LeyingdanListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from getItemAtPosition, so the position includes any header views the
        // ListView adds. A null item does nothing.
        LeyingdanBean leyingdanBean = (LeyingdanBean) parent.getItemAtPosition(position);
        if (leyingdanBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("video_list_id", leyingdanBean.getId());
            CommonUtils.startActivity(bundle, fragment.getActivity(), LeyingdanDetailActivity.class);
        }
    }
}
