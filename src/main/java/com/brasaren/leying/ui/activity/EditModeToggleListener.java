/*
 * Toggles the category screen between viewing and drag-to-reorder editing. It flips the static
 * ChooseCategoryActivity.needDrag flag, switches the texts, and shows or hides the other-category
 * grid and its hint.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brasaren.leying.R;

final class EditModeToggleListener implements View.OnClickListener{
	
	final ChooseCategoryActivity activity;
	/**
	 * The hint and grid may be null and are null-checked before each use; actionView is assumed
	 * non-null.
	 */
	final TextView hintView;
	final TextView actionView;
	final GridView gridView;
	
	EditModeToggleListener(ChooseCategoryActivity activity, GridView gridView, TextView hintView,
			TextView actionView) {
		this.activity = activity;
		this.gridView = gridView;
		this.hintView = hintView;
		this.actionView = actionView;
	}

	@Override
	public final void onClick(View v) {
		TextView tv = (TextView) v;
		// Both setters receive the new value before the flag itself is flipped at the end.
		tv.setSelected(!ChooseCategoryActivity.needDrag);
		activity.userGrid.setNeedDrag(!ChooseCategoryActivity.needDrag);
		// This branch runs on the old value, so false→true shows "finish" and hides the other
		// categories, and true→false shows "edit" and brings them back.
		if (ChooseCategoryActivity.needDrag) {
			tv.setText(R.string.edit);
			if (gridView != null) {
				gridView.setVisibility(View.VISIBLE);
			}
			if (hintView != null) {
				hintView.setVisibility(View.VISIBLE);
			}
			actionView.setText(R.string.action_edit);
		} else {
			tv.setText(R.string.finish);
			if (gridView != null) {
				gridView.setVisibility(View.GONE);
			}
			if (hintView != null) {
				hintView.setVisibility(View.GONE);
			}
			actionView.setText(R.string.action_quit_edit);
		}
		// The flag is flipped last so the branch above still sees the old value.
		ChooseCategoryActivity.needDrag = !ChooseCategoryActivity.needDrag;
		// Redraws the user grid so its items reflect the new drag mode.
		activity.userAdapter.notifyDataSetChanged();
	}

}
