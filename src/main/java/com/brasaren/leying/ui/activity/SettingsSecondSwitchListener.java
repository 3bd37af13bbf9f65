/*
 * Saves the second settings switch at once through SharedPreManager.setWifiAuto on every change,
 * so no separate save step is needed.
 */
package com.brasaren.leying.ui.activity;

import android.widget.CompoundButton;

import com.brasaren.leying.model.storage.SharedPreManager;

final class SettingsSecondSwitchListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SettingsActivity activity;

    SettingsSecondSwitchListener(SettingsActivity settingsActivity)
    {
        activity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SharedPreManager.getInstance().setWifiAuto(isChecked);
    }
}
