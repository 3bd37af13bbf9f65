/*
 * Refresh hook: each call lowers the list's video count by one, for example from 3 to 2, and asks
 * the detail activity to show its empty footer.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.interfaces.ILeyingdanDetailRefresh;

final class LeyingdanDetailRefreshListener implements ILeyingdanDetailRefresh {
    final LeyingdanDetailActivity activity;       // Activity

    LeyingdanDetailRefreshListener(LeyingdanDetailActivity leyingdanDetailActivity) {
        this.activity = leyingdanDetailActivity;
    }

    @Override
    public final void refresh() {
        activity.leyingdanBean.setVideo_count(activity.leyingdanBean.getVideo_count() - 1);
        activity.showEmptyFooter();
    }
}
