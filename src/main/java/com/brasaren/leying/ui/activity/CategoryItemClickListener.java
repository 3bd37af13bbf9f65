/*
 * Handles a tap on a category row by moving that category from the activity's global list into its
 * user list, up to 20 entries. It then refreshes both adapters and flags the change.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.ToastUtils;

final class CategoryItemClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;

	CategoryItemClickListener(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View view) {

		// check category count
		if (adapter.activity.userData.size() >= 20) {

			// Once 20 categories are chosen, a toast is shown and nothing moves.
			ToastUtils.showShortToast(adapter.context, R.string.action_choose_category_toast);
			return;

		}

		int position = Integer.valueOf(view.getTag().toString()).intValue();
		// The row position comes from the label tag set in CategoryAdapter.getView.
		if (position < adapter.activity.globalData.size()) {

			// add category to user data
			adapter.activity.userData.add(adapter.getItem(position).toString());

			// remove this category from global data
			adapter.activity.globalData.remove(position);
			adapter.activity.userAdapter.notifyDataSetChanged();

			adapter.notifyDataSetChanged();
			ChooseCategoryActivity.markCategoryChanged();

		}

	}
}
