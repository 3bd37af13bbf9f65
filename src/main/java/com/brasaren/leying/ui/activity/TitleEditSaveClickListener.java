/*
 * Save button of the title editor. It acts only when the title is marked as changed, and it
 * rejects a title wider than 10, as measured by StringUtils.getStringWidth, with a toast.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.ToastUtils;

final class TitleEditSaveClickListener implements View.OnClickListener {
    final LeyingdanDetailTitleEditActivity activity;

    TitleEditSaveClickListener(LeyingdanDetailTitleEditActivity leyingdanDetailTitleEditActivity) {
        this.activity = leyingdanDetailTitleEditActivity;
    }

    @Override
    public final void onClick(View v) {
        // When changed is false, a tap does nothing. TitleEditTextWatcher and the clear button
        // keep this flag current.
        if (activity.changed) {
            if (StringUtils.getStringWidth(activity.titleEditText.getText().toString()) > 10.0F) {
                ToastUtils.show(activity, "乐影单名称不能超过10个字");
            } else {
                activity.submitTitle();
            }
        }
    }
}
