/*
 * Click listener for the delete button of an edit-and-delete list; each click calls
 * onSelectionAction on the fragment's adapter.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

final class EditDelDeleteClickListener implements View.OnClickListener {

    final EditDelAbsListViewBaseFragment fragment;

    EditDelDeleteClickListener(EditDelAbsListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(View v) {
        fragment.adapter.onSelectionAction();
    }
}
