package com.brasaren.leying.ui.activity;

import com.brasaren.leying.ui.widget.CategoryDragGridView;

import java.util.Collections;

/**
 * Moves an item from one position to another by adjacent swaps, keeping the selected index on the
 * same category.
 */
final class CategoryChangeListener implements CategoryDragGridView.OnChangeListener{
	
	final ChooseCategoryActivity activity;
	
	CategoryChangeListener(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onChange(int from, int to) {
		// The moved item is saved first and put back at `to` at the end; e.g. from 1 to 3,
		// [a,b,c,d] becomes [a,c,d,b].
		String temp = activity.userData.get(from);
		if (from < to) {
			for (int i = from; i < to; i++) {
				Collections.swap(activity.userData, i, i + 1);
			}
		} else if (from > to) {
			for (int i = from; i > to; i--) {
				Collections.swap(activity.userData, i, i - 1);
			}
		}
		if (from == ChooseCategoryActivity.selectedIndex) {
			ChooseCategoryActivity.selectedIndex = to;
		} else if (Math.min(from, to) <= ChooseCategoryActivity.selectedIndex
				&& ChooseCategoryActivity.selectedIndex <= Math.max(from, to)) {
			// The selected category lies in the moved range, which shifts one step toward from.
			if (from < to) {
				ChooseCategoryActivity.selectedIndex--;
			} else if (from > to) {
				ChooseCategoryActivity.selectedIndex++;
			}
		}
		activity.userData.set(to, temp);
		activity.userAdapter.notifyDataSetChanged();
		// Marked on every move, so leaving the screen saves the new order.
		ChooseCategoryActivity.markCategoryChanged();
	}

}
