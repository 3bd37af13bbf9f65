/*
 * After each edit of the title, shows or hides the clear button and decides whether the title can
 * be saved. It stores the answer in the activity's changed flag, which the save button reads, and
 * colors the right title-bar button to match.
 */
package com.brasaren.leying.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.StringUtils;

final class TitleEditTextWatcher implements TextWatcher {
    final LeyingdanDetailTitleEditActivity activity;

    TitleEditTextWatcher(LeyingdanDetailTitleEditActivity leyingdanDetailTitleEditActivity) {
        this.activity = leyingdanDetailTitleEditActivity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        final String editText = activity.titleEditText.getText().toString();
        TitlebarMenu titleBarMenu = activity.getTitlebarMenu();

        // The clear button appears only while the text is non-blank; INVISIBLE keeps its space in
        // the layout.
        if (!(StringUtils.isBlank(editText))) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
        // The text is savable only when it is non-blank and differs from the current title, so
        // typing the same title back turns saving off.
        if (!StringUtils.isBlank(editText)
                && !editText.equals(activity.leyingdanBean.getTitle())) {
            activity.changed = true;
            titleBarMenu.setRightButtonTextColor(activity.getResources()
                    .getColor(R.color.general));
        } else {
            activity.changed = false;
            titleBarMenu.setRightButtonTextColor(activity.getResources()
                    .getColor(R.color.light_black));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }
}
