/*
 * Opens the category-choosing screen from the home screen, passing the current tabs, the extra
 * global categories and the selected tab index.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.TabAnimationUtil;

final class HomeCategoryClickListener implements View.OnClickListener {
    final TabHomeActivity homeActivity;

    HomeCategoryClickListener(TabHomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    public final void onClick(View view) {
        boolean isCategoryEmpty = true;
        boolean isGlobalEmpty = true;
        Bundle bundle = new Bundle();
        // Each list goes into the bundle only when it has entries. If both lists are null or
        // empty, nothing opens. pendingSelect is set only when the screen really opens.
        if (homeActivity.categories != null && homeActivity.categories.size() > 0) {
            isCategoryEmpty = false;
            bundle.putStringArrayList("userData", homeActivity.categories);
        }
        bundle.putInt("sel", homeActivity.selectedIndex);
        if (homeActivity.globalData != null && homeActivity.globalData.size() > 0) {
            isGlobalEmpty = false;
            bundle.putStringArrayList("globalData", homeActivity.globalData);
        }
        if (!isCategoryEmpty || !isGlobalEmpty) {
            homeActivity.pendingSelect = true;
            TabAnimationUtil.applyAnimation();
            CommonUtils.launchActivity(bundle, homeActivity.activity, ChooseCategoryActivity.class);
        }
    }
}
