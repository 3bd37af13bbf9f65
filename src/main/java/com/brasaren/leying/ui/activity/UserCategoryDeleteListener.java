/*
 * Handles a click on a category's delete icon. It first ends any drag on the activity's userGrid,
 * and if the grid still reports a drag it only clears that flag. Otherwise it moves the category
 * text from userData to globalData and refreshes both adapters. It then keeps selectedIndex on a
 * valid row, recolours the selected label and marks the categories changed.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaren.leying.R;

final class UserCategoryDeleteListener implements View.OnClickListener {
	final CategoryListAdapter adapter;
	final int position;
	final String text;
	final View view;
	final ViewGroup parent;

	UserCategoryDeleteListener(CategoryListAdapter adapter,int position,String text,View view,ViewGroup parent){
		this.adapter = adapter;
		this.position = position;
		this.text = text;
		this.view = view;
		this.parent = parent;
	}


	@Override
	public final void onClick(View v) {
		adapter.activity.userGrid.onStopDrag();
		if(adapter.activity.userGrid.isDrag()){
			adapter.activity.userGrid.setDrag(false);
		}else{
			// Deleting position 2 while 4 is selected shifts the selection to 3, so the same entry
			// stays selected. Deleting the selected row itself moves the selection to the previous
			// row.
			if(ChooseCategoryActivity.selectedIndex>=position){
        		ChooseCategoryActivity.selectedIndex-=1;
        	}
        	adapter.activity.userData.remove(position);
			adapter.notifyDataSetChanged();
			adapter.activity.globalData.add(text);
			adapter.activity.globalAdapter.notifyDataSetChanged();
        	// Rebinds the clicked row's view to the data at selectedIndex and forces its label
        	// into the highlighted colour.
        	TextView tView = (TextView) adapter.getView(ChooseCategoryActivity.selectedIndex, view, parent).findViewById(R.id.category_item_label);
        	tView.setTextColor(adapter.context.getResources()
    				.getColor(R.color.edit_info_text_selected));
        	ChooseCategoryActivity.markCategoryChanged();
		}

	}
}
