/*
 * Stores the result of the update check on the settings screen.
 */
package com.brasaren.leying.ui.activity;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

final class SettingsUpdateListener implements UmengUpdateListener {

    /**
     * A soft reference, so once the screen is collected, results do nothing.
     */
    private Reference<SettingsActivity> activityRef;
    public SettingsUpdateListener(SettingsActivity activity) {
        activityRef = new SoftReference<SettingsActivity>(activity);
    }
    public final void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        SettingsActivity activity = activityRef.get();
        if (activity != null) {
            // Status 0 keeps the response in updateInfo and status 1 clears it to null. Any other
            // status leaves the previous value.
            switch (updateStatus) {
                case 0:
                    activity.updateInfo = updateInfo;
                    break;
                case 1:
                    activity.updateInfo = null;
                    break;
            }
        }
    }
}
