/*
 * Binds a list of category strings to rows that show a delete icon and a label. Each string holds
 * fields separated by ';', and the label is the second field. Rendering reads the static
 * ChooseCategoryActivity.needDrag and selectedIndex, so the activity must update them and call
 * notifyDataSetChanged for rows to change. In drag mode each icon gets a
 * UserCategoryDeleteListener, which edits the activity's lists through this adapter.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;

import java.util.List;

final class CategoryListAdapter extends BaseAdapter {
	final ChooseCategoryActivity activity;
	private List<String> items;
	Context context;

	public CategoryListAdapter(ChooseCategoryActivity activity,Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		// A null list and an empty list both count as zero rows.
		return items != null && !items.isEmpty() ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items != null && !items.isEmpty() ? items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}


	@Override
	public final View getView(int position, View convertView, final ViewGroup parent) {
		View view = null;
		CategoryViewHolder holder = null;
		if (convertView == null) {
			view =  LayoutInflater.from(context).inflate(R.layout.selection_item, null);
            holder = new CategoryViewHolder();
			holder.icon = (ImageView) view.findViewById(R.id.category_item_icon);
			holder.label = (TextView) view.findViewById(R.id.category_item_label);
			view.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
			view = convertView;
		}

        final String text = this.getItem(position).toString();
        if(text!=null){
			if(ChooseCategoryActivity.needDrag){//显示出删除按钮，同时加入点击监听器
				if(position != 0 ){
					holder.icon.setVisibility(View.VISIBLE);
				}
				// The listener captures this row's position, text and view, so a click can remove
				// that entry and repaint the selected row.
				holder.icon.setOnClickListener(new UserCategoryDeleteListener(this,position,text,view,parent));
			} else {//隐藏删除按钮
				holder.icon.setVisibility(View.GONE);
			}

        	// The first category's icon is always disabled, so even in drag mode a click on it is
        	// not delivered.
        	if(position ==0){
        		holder.icon.setEnabled(false);
        	}else{
        		holder.icon.setEnabled(true);
        	}

        	if(position==ChooseCategoryActivity.selectedIndex){//选中显示高亮字体
        		holder.label.setTextColor(context.getResources().getColor(R.color.edit_info_text_selected));
        	}else{//非选中显示普通字体
        		holder.label.setTextColor(context.getResources().getColor(R.color.edit_info_text));
        	}
            // Shows only the second ';' field; for example "12;Sports" shows "Sports".
            holder.label.setText(text.split(";")[1]);
        }

		return view;
	}
}
