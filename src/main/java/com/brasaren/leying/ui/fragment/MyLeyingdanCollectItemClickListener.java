/*
 * Handles taps on the collected-leyingdan list. In edit mode a tap toggles that row's selection.
 * Otherwise it opens LeyingdanDetailActivity with the row's list id under "video_list_id".
 */
package com.brasaren.leying.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.LeyingdanCollectBean;
import com.brasaren.leying.ui.activity.LeyingdanDetailActivity;

final class MyLeyingdanCollectItemClickListener implements AdapterView.OnItemClickListener {

    final MyLeyingdanCollectFragment fragment;

    MyLeyingdanCollectItemClickListener(MyLeyingdanCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.editMode) {
            fragment.collectAdapter.toggleSelection(position);
        } else {
            Intent intentToDetail = new Intent(fragment.getActivity(), LeyingdanDetailActivity.class);
            // The extra carries getList_id of the row's LeyingdanCollectBean, under the same key
            // that LeyingdanItemClickListener uses.
            int listId = ((LeyingdanCollectBean) fragment.collectAdapter.getItem(position)).getList_id();
            intentToDetail.putExtra("video_list_id", listId);
            fragment.startActivity(intentToDetail);
        }
    }

}
