package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.ui.widget.CategoryDragGridView;
import com.brasaren.leying.utils.ToastUtils;

final class CategoryItemClickListener implements View.OnClickListener {
	final CategoryAdapter adapter;

	CategoryItemClickListener(CategoryAdapter paramCategoryAdapter) {
		adapter = paramCategoryAdapter;
	}

	public final void onClick(View paramView) {

		// check category count
		if (adapter.activity.userData.size() >= 20) {

			ToastUtils.showShortToast(adapter.context, 2131361814);
			return;

		}

		int i = Integer.valueOf(paramView.getTag().toString()).intValue();
		if (i < adapter.activity.globalData.size()) {

			// add category to user data
			adapter.activity.userData.add(adapter.getItem(i).toString());

			// remove this category from global data
			adapter.activity.globalData.remove(i);
			adapter.activity.userAdapter.notifyDataSetChanged();

			adapter.self.notifyDataSetChanged();
			ChooseCategoryActivity.markCategoryChanged();

		}

	}
}

/**
 * -1 means no item was hit and is ignored.
 */
final class CategoryItemClickListener2 implements CategoryDragGridView.OnClickListener{
	
	final ChooseCategoryActivity activity;
	
	CategoryItemClickListener2(ChooseCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(int position) {
		if (position == -1) {
			return;
		}
		if (activity.userData != null && !activity.userData.isEmpty()) {
			// Stores the tapped index before saving so the save can use it.
			ChooseCategoryActivity.selectedIndex = position;
			activity.saveAndFinish();
		} else {
			activity.finish();
			activity.overrideExitAnimation();
		}
	}

}
