/*
 * Handles taps on rows of the created list: in edit mode it toggles the row's selection, otherwise
 * it records the tapped position on the fragment and opens the detail screen for that item's id,
 * started for a result under request code 301.
 */
package com.brasaren.leying.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.activity.LeyingdanDetailActivity;

// 乐影单列表选项卡的点击监听者
final class MyLeyingdanItemClickListener implements AdapterView.OnItemClickListener {
	final MyLeyingdanCreatedFragment fragment;

	MyLeyingdanItemClickListener(MyLeyingdanCreatedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.editMode) {
			// Position 0 is never toggled, so tapping it in edit mode does nothing.
			if (position > 0) {
				fragment.createdAdapter.toggleSelection(position);
			}
		} else {
			fragment.selectedPosition = position;
			Intent intent = new Intent(fragment.getActivity(), LeyingdanDetailActivity.class);
			intent.putExtra("video_list_id", ((LeyingdanBean) fragment.createdAdapter.getItem(position)).getId());
			fragment.startActivityForResult(intent, 301);
		}
	}
}
