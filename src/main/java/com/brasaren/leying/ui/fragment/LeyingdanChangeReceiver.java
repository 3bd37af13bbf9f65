/*
 * Keeps a leyingdan list in step with broadcasts. A changed collection replaces the matching row.
 * A newly created leyingdan is inserted at the top, but only on the "latest" list.
 */
package com.brasaren.leying.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasaren.leying.model.bean.LeyingdanBean;

final class LeyingdanChangeReceiver extends BroadcastReceiver {

    final LeyingdanListFragment fragment;

    LeyingdanChangeReceiver(LeyingdanListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // 乐影单收藏变化
        if ("com.brasaren.leying.collect_leyingdan".equals(intent.getAction())) {
            LeyingdanBean changeLyd = (LeyingdanBean) intent.getSerializableExtra("changeLyd");
            // Rows are matched by indexOf, which uses LeyingdanBean.equals; a bean not found (-1)
            // is ignored.
            int index = fragment.adapter.getItems().indexOf(changeLyd);
            if (index != -1) {
                fragment.adapter.set(index, changeLyd);
            }
        } else if ("com.brasaren.leying.create_leyingdan".equals(intent.getAction())) {
            if ("latest".equals(fragment.listType)) {
                LeyingdanBean newLyd = (LeyingdanBean) intent.getSerializableExtra("newLyd");
                // Other list types ignore creations, so the new item shows up there only after a
                // reload.
                fragment.adapter.addItemAtTop(newLyd);
            }
        }
    }

}
