/*
 * Handles a button on the app update dialog by saving the offered version, so the home update
 * listener does not show the dialog for that version again.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.umeng.update.UmengDialogButtonListener;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

final class HomeUpdateDialogListener implements UmengDialogButtonListener {
    /**
     * Held as a soft reference so it does not keep the home screen alive. Once the reference is
     * cleared, clicks do nothing.
     */
    private Reference<TabHomeActivity> activityRef;


    public HomeUpdateDialogListener(TabHomeActivity activity) {
        activityRef = new SoftReference<TabHomeActivity>(activity);
    }
    @Override
    public final void onClick(int status) {
        TabHomeActivity activity = activityRef.get();
        if (activity != null) {
            // Statuses 6 and 7 both save the version; any other status saves nothing.
            switch (status) {
                case 6:
                    SharedPreManager.getInstance();
                    SharedPreManager.setVersion(activity.updateVersion);
                    break;
                case 7:
                    SharedPreManager.getInstance();
                    SharedPreManager.setVersion(activity.updateVersion);
                    break;
            }
        }
    }
}
