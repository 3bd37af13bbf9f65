/*
 * Closes the description editor without saving, so the caller receives Android's default canceled
 * result and no bean.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

final class DescEditCloseClickListener implements View.OnClickListener {
    final LeyingdanDetailDescEditActivity activity;       // Activity

    DescEditCloseClickListener(LeyingdanDetailDescEditActivity leyingdanDetailDescEditActivity) {
        this.activity = leyingdanDetailDescEditActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
