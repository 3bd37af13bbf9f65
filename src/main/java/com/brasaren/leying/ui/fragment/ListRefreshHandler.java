/*
 * Connects a pull-to-refresh frame to an AbsListViewFragment by forwarding each refresh start to
 * the fragment's onRefresh. A pull is allowed only while the wrapped list sits at its very top.
 * The fragment is held through a soft reference, so a refresh is dropped without notice once that
 * reference is cleared.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.levp.loadmore.LoadMoreContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

/**
 * 列表下拉刷新接口实现类，由具体类来实现
 *
 */
final class ListRefreshHandler implements PtrHandler{
	private Reference<AbsListViewFragment> fragmentRef;

	public ListRefreshHandler(AbsListViewFragment fragment) {
		fragmentRef = new SoftReference<AbsListViewFragment>(fragment);
	}

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		AbsListViewFragment fragment = fragmentRef.get();
		if (null != fragment) {
			fragment.onRefresh();
		}

	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View view, View header) {
		// The content view must be a LoadMoreContainer whose first child is the list; any other
		// layout fails this cast.
		AbsListView listView = (AbsListView) ((LoadMoreContainer) view)
				.getChildAt(0);
		if (listView != null && listView.getChildAt(0) != null) {
			// Both checks are needed, because a first row that is partly scrolled away still
			// reports first position 0.
			return listView.getFirstVisiblePosition() == 0
					&& listView.getChildAt(0).getTop() == listView
							.getPaddingTop();
		}
		// A list with no rows on screen is at its top.
		return listView != null;
	}

}
