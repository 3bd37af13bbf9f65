/*
 * Pull-to-refresh handler for edit-and-delete lists. A refresh calls the fragment's onPullRefresh,
 * and a pull is allowed only when the list is at its very top.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.ListView;

import com.levp.loadmore.LoadMoreContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class EditDelPtrHandler implements PtrHandler {

    final EditDelAbsListViewBaseFragment fragment;

    EditDelPtrHandler(EditDelAbsListViewBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        fragment.onPullRefresh();

    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
        // The content view must be a LoadMoreContainer whose first child is a ListView, or these
        // casts throw.
        LoadMoreContainer loadMoreContainer = (LoadMoreContainer) view;
        ListView content = (ListView) loadMoreContainer.getChildAt(0);
        if (content == null || content.getChildAt(0) == null) {
            return false;
        }
        // At the top means row 0 is the first visible row and its top edge sits exactly at the
        // list's top padding, not partly scrolled out.
        return content.getFirstVisiblePosition() == 0
                && content.getChildAt(0).getTop() == content.getPaddingTop();
    }
}
