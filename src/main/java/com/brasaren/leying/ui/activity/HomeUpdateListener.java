/*
 * Handles the result of the update check for the home screen. It records a boolean flag in
 * preferences and shows the update dialog unless the offered version was already saved through the
 * dialog listener.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

final class HomeUpdateListener implements UmengUpdateListener {
    /**
     * Held as a soft reference so it does not keep the home screen alive. Once the reference is
     * cleared, results are dropped.
     */
    private Reference<TabHomeActivity> activityRef;


    public HomeUpdateListener(TabHomeActivity activity) {
        activityRef = new SoftReference<TabHomeActivity>(activity);
    }

    @Override
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        TabHomeActivity activity = activityRef.get();
        if (activity != null) {
            switch (updateStatus) {
                // Status 0 stores the offered version on the activity, sets the flag to true, and
                // shows the dialog only when the saved version differs. Status 1 sets the flag to
                // false, and other statuses change nothing. getVersion must not return null.
                case 0:
                    activity.updateVersion = updateInfo.version;
                    SharedPreManager.getInstance();
                    SharedPreManager.putBoolean("app_update_version", true);
                    SharedPreManager.getInstance();
                    if (!SharedPreManager.getVersion().equals(activity.updateVersion)) {
                        UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
                    }
                    break;
                case 1:
                    SharedPreManager.getInstance();
                    SharedPreManager.putBoolean("app_update_version", false);
                    break;
            }
        }
    }
}
