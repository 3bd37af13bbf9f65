/*
 * Opens the matching screen when a discovery list row is tapped, choosing it by the tapped item's
 * activity type.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.ActivityItemBean;
import com.brasaren.leying.utils.CommonUtils;

final class DiscoveryItemClickListener implements AdapterView.OnItemClickListener {
    final TabDiscoveryActivity discoveryActivity;

    DiscoveryItemClickListener(TabDiscoveryActivity discoveryActivity) {
        this.discoveryActivity = discoveryActivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        // Reads the row's bean from the adapter; a null item does nothing.
        ActivityItemBean itemBean = (ActivityItemBean) adapterView.getItemAtPosition(pos);
        if (itemBean != null) {
            Intent intent;
            // Type 0 opens the activity detail screen with the item id and a FROM_TYPE extra of
            // FROM_FIND. Type 2 opens a web view with the item's title and url in a bundle. Any
            // other type is ignored and no screen opens.
            if (itemBean.activity_type == 0) {
                intent = new Intent(discoveryActivity, ActivityDetailActivity.class);
                intent.putExtra("id", itemBean.id);
                intent.putExtra("FROM_TYPE", "FROM_FIND");
                discoveryActivity.startActivity(intent);
            } else if (itemBean.activity_type == 2) {
                Bundle bundle = new Bundle();
                bundle.putString("title", itemBean.title);
                bundle.putString("url", itemBean.url);
                CommonUtils.startActivity(bundle, discoveryActivity, WebViewActivity.class);
            }
        }
    }
}
