/*
 * Finishes SettingsActivity when the back view is tapped, and does nothing else.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class SettingsBackListener implements android.view.View.OnClickListener
{
    final SettingsActivity activity;

    SettingsBackListener(SettingsActivity settingsActivity)
    {
        activity = settingsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.finish();
    }
}
