/*
 * Switches the main screen's tab host to the tapped tab and updates the four icon and label pairs
 * so that only the chosen pair is selected. Each view id maps to one tag: tab_home to home,
 * tab_sns to sns, tab_discovery to discovery and tab_mine to mine. These tags must match the tags
 * registered on the tab host, and any other id changes nothing.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.R;

/**
 * Tab点击监听器
 */
final class MainTabClickListener implements View.OnClickListener
{
    final MainActivity activity;

    MainTabClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        int id = v.getId();
        // A clicked view that is already in the selected state is ignored.
        if (!v.isSelected())
        {
            if (id == R.id.tab_home)
            {
                activity.tabHost.setCurrentTabByTag("home");
                // Each branch sets all eight views, not only the new pair, so the previous
                // selection is cleared whichever tab it was. Adding a tab means adding its pair to
                // every branch.
                activity.homeIcon.setSelected(true);
                activity.homeLabel.setSelected(true);
                activity.snsIcon.setSelected(false);
                activity.snsLabel.setSelected(false);
                activity.discoveryIcon.setSelected(false);
                activity.discoveryLabel.setSelected(false);
                activity.mineIcon.setSelected(false);
                activity.mineLabel.setSelected(false);
            } else if (id == R.id.tab_sns)
            {
                activity.tabHost.setCurrentTabByTag("sns");
                activity.homeIcon.setSelected(false);
                activity.homeLabel.setSelected(false);
                activity.snsIcon.setSelected(true);
                activity.snsLabel.setSelected(true);
                activity.discoveryIcon.setSelected(false);
                activity.discoveryLabel.setSelected(false);
                activity.mineIcon.setSelected(false);
                activity.mineLabel.setSelected(false);
            } else if (id == R.id.tab_discovery)
            {
                activity.tabHost.setCurrentTabByTag("discovery");
                activity.homeIcon.setSelected(false);
                activity.homeLabel.setSelected(false);
                activity.snsIcon.setSelected(false);
                activity.snsLabel.setSelected(false);
                activity.discoveryIcon.setSelected(true);
                activity.discoveryLabel.setSelected(true);
                activity.mineIcon.setSelected(false);
                activity.mineLabel.setSelected(false);
            } else if (id == R.id.tab_mine)
            {
                activity.tabHost.setCurrentTabByTag("mine");
                activity.homeIcon.setSelected(false);
                activity.homeLabel.setSelected(false);
                activity.snsIcon.setSelected(false);
                activity.snsLabel.setSelected(false);
                activity.discoveryIcon.setSelected(false);
                activity.discoveryLabel.setSelected(false);
                activity.mineIcon.setSelected(true);
                activity.mineLabel.setSelected(true);
            }
        }
    }
}
