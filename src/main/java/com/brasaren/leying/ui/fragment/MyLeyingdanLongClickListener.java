/*
 * A long press outside edit mode asks for confirmation before cancelling the collection, and hands
 * the row position to a PositionClickListener.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.utils.DialogUtils;

final class MyLeyingdanLongClickListener implements AdapterView.OnItemLongClickListener {

    final MyLeyingdanCollectFragment fragment;

    MyLeyingdanLongClickListener(MyLeyingdanCollectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.editMode) {
            DialogUtils.createConfirmDialog(fragment.getActivity(), "确定要取消收藏此乐影单吗？", new PositionClickListener(this, position)).show();
        }
        // Returns true in both modes, so the long press is consumed and no item click follows it.
        return true;
    }
}
