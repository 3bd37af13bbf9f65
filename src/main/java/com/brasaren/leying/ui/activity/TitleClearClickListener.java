/*
 * Clear button of the title editor. It empties the field, marks the title as unchanged and greys
 * out the save button.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.R;

final class TitleClearClickListener implements View.OnClickListener {
    final LeyingdanDetailTitleEditActivity activity;

    TitleClearClickListener(LeyingdanDetailTitleEditActivity leyingdanDetailTitleEditActivity) {
        this.activity = leyingdanDetailTitleEditActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.titleEditText.setText("");
        // Empty text can never be saved, so the changed flag is reset together with the field.
        activity.changed = false;
        activity.getTitlebarMenu().setRightButtonTextColor(
                activity.getResources().getColor(R.color.light_black));
    }
}
