/*
 * Click handler that calls the settings screen's static logout method with the screen it was built
 * with.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class SettingsButtonClickListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    SettingsButtonClickListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View v) {
        SettingsActivity.logout(this.settingsActivity);
    }
}
