package com.brasaren.leying.ui.activity;

import android.widget.CompoundButton;

import com.brasaren.leying.model.storage.SharedPreManager;

final class SettingsFirstSwitchListener
        implements android.widget.CompoundButton.OnCheckedChangeListener
{
    final SettingsActivity activity;

    SettingsFirstSwitchListener(SettingsActivity settingsactivity)
    {
        activity = settingsactivity;
    }

    /**
     * Writes the first switch's state directly to the not-wifi preference.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        SharedPreManager.getInstance().setNotWifi(flag);
    }
}
