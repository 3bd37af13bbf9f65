/*
 * Save button of the description editor. It acts only when the text is marked as changed, and it
 * rejects text wider than 140, as measured by StringUtils.getStringWidth, with a toast.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;

final class DescEditSaveClickListener implements View.OnClickListener {
    final LeyingdanDetailDescEditActivity activity;      // Activity

    DescEditSaveClickListener(LeyingdanDetailDescEditActivity leyingdanDetailDescEditActivity) {
        this.activity = leyingdanDetailDescEditActivity;
    }

    @Override
    public final void onClick(View v) {
        // When changed is false, a tap does nothing. DescEditTextWatcher keeps this flag current.
        if (activity.changed) {
            if (StringUtils.getStringWidth(activity.descEditText.getText().toString()) > 140.0F) {
                ToastUtils.show(activity, "字数超过限制");
            } else {
                activity.submitDesc();
            }
        }
    }
}
