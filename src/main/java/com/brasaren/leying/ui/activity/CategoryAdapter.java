/*
 * List adapter over category strings for ChooseCategoryActivity. It inflates one row per item and
 * reuses rows through a CategoryViewHolder kept in the view tag. Each row shows the text after the
 * semicolon. Each row's label carries its position as a tag and gets a CategoryItemClickListener,
 * which reads that tag to move the item into the user's list.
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

final class CategoryAdapter extends BaseAdapter {

	final ChooseCategoryActivity activity;

	public CategoryAdapter(ChooseCategoryActivity activity, Context context, List items) {

		this.activity = activity;

		this.context = context;
		this.items = items;
	}

	Context context;
	private List<String> items;

	@Override
	public final int getCount() {
		// A null or empty list counts as zero rows, so the list view renders nothing instead of
		// failing.
		return (this.items != null) && (!this.items.isEmpty()) ? this.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return (this.items != null) && (!this.items.isEmpty()) ? this.items.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		CategoryViewHolder holder = null;

		// Only a fresh row is inflated and given a holder; a recycled row already carries its
		// holder in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.context).inflate(R.layout.listitem_category, null);
			holder = new CategoryViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.listitemCategory_icon);
			holder.label = (TextView) convertView.findViewById(R.id.listitemCategory_label);

			convertView.setTag(holder);
		} else {
			holder = (CategoryViewHolder) convertView.getTag();
		}

		String item = getItem(position).toString();
		if (item != null) {

			// CategoryItemClickListener parses this position tag to find the tapped item.
			holder.label.setTag(position);
			holder.label.setBackgroundResource(R.drawable.item_category);

			// The label text is set only when the item splits into exactly two parts; for example,
			// "12;Film" shows "Film".
			String[] strs = item.split(";");
			if (strs.length == 2)
				holder.label.setText(strs[1]);

			holder.label.setOnClickListener(new CategoryItemClickListener(this));

		}

		return convertView;

	}

}
