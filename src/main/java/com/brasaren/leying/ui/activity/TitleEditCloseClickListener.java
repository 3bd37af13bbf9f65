package com.brasaren.leying.ui.activity;

import android.view.View;

/**
 * Closes the title editor without saving, so the caller receives the default canceled result.
 */
final class TitleEditCloseClickListener implements View.OnClickListener {
    final LeyingdanDetailTitleEditActivity activity;

    TitleEditCloseClickListener(LeyingdanDetailTitleEditActivity leyingdanDetailTitleEditActivity) {
        this.activity = leyingdanDetailTitleEditActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
