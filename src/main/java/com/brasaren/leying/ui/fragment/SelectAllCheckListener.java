/*
 * Select-all box for edit-and-delete lists. After a click, the box's new checked state is passed
 * to getSelectedCount, and the label and delete button follow that state.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class SelectAllCheckListener implements View.OnClickListener {

    final EditDelAbsListViewBaseFragment fragment;

    SelectAllCheckListener(EditDelAbsListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        boolean checked = ((CompoundButton) v).isChecked();
        // Called for both states, but the returned size is used only when checked, to enable
        // delete with that count.
        int size = fragment.getSelectedCount(checked);
        if (checked) {
            fragment.selectAllBox.setText("取消全选");
            fragment.updateDeleteButton(size);

        } else {
            fragment.selectAllBox.setText("全选");
            fragment.disableDeleteButton();
        }

    }
}
