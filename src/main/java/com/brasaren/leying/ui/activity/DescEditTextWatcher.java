/*
 * After each edit, works out whether the description can be saved. It stores the answer in the
 * activity's changed flag, which the save button reads, colors the right title-bar button to
 * match, and refreshes the counter.
 */
package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.StringUtils;

final class DescEditTextWatcher implements TextWatcher {
    final LeyingdanDetailDescEditActivity activity;  // Activity

    DescEditTextWatcher(LeyingdanDetailDescEditActivity leyingdanDetailDescEditActivity) {
        this.activity = leyingdanDetailDescEditActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final String editText = activity.descEditText.getText().toString();
        TitlebarMenu titleBarMenu = activity.getTitlebarMenu();

        // The text counts as savable only when it is non-blank and differs from the stored
        // description. Clearing the field, or typing the original text back, turns saving off
        // again.
        if (!StringUtils.isBlank(editText)
                && !editText.equals(activity.leyingdanBean.getDesc())) {
            activity.changed = true;
            titleBarMenu.setRightButtonTextColor(activity.getResources()
                    .getColor(R.color.general));
        } else {
            activity.changed = false;
            titleBarMenu.setRightButtonTextColor(activity.getResources()
                    .getColor(R.color.light_black));
        }

        // The counter is refreshed on every edit, whether or not the text is savable.
        activity.updateCounter();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
}
