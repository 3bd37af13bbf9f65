/*
 * Decides when a list inside a load-more container may start pull-to-refresh and forwards the
 * refresh to AbsListViewActivity. The frame calls checkCanDoRefresh to ask whether a pull may
 * begin, then calls onRefreshBegin, which hands the work to refreshData.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.levp.loadmore.LoadMoreContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

final class AbsListViewPtrHandler implements PtrHandler { 
    final AbsListViewActivity activity;
    
    AbsListViewPtrHandler(AbsListViewActivity absListViewActivity) {
        this.activity = absListViewActivity;
    }

    @Override
    public final void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshData();
    }

    @Override
    public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Assumes the content view is a LoadMoreContainer whose first child is the AbsListView;
        // any other layout fails this cast.
        final AbsListView absListView = (AbsListView) ((LoadMoreContainer) content).getChildAt(0);
        
        // No list means refresh cannot start; a list with no rows is at its top, so it can.
        if (absListView == null) {
            return false;
        }
        if (absListView.getChildAt(0) == null) {
            return true;
        }
        // A pull may start only when row 0 is the first visible position and its top sits exactly
        // at the list's top padding, meaning the list is scrolled fully up.
        return absListView.getFirstVisiblePosition() == 0
                && absListView.getChildAt(0).getTop() == absListView
                        .getPaddingTop();
    }
}
