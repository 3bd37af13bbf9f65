/*
 * Reads the updated count from a reply and shows the settings badge on the my screen when it is
 * above zero. Failures are ignored.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import org.json.JSONException;
import org.json.JSONObject;

final class MyUpdateCountCallback implements INetworkCallBack {
    final TabMyActivity myActivity;

    MyUpdateCountCallback(TabMyActivity myActivity) {this.myActivity = myActivity;}
    @Override
    public final void onFail(HttpException error) {
    }

    @Override
    public final void onSuccess(Object response, int totalCount, int totalPage) {
        JSONObject json = (JSONObject) response;
        if (json != null) {
            try {
                // A missing or non-integer updated_count throws, and the exception is only logged.
                // The badge is never hidden here, so a count of 0 leaves a badge that is already
                // shown.
                myActivity.updateCount = json.getInt("updated_count");
                if (myActivity.updateCount > 0) {
                    myActivity.settingsBadge.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
