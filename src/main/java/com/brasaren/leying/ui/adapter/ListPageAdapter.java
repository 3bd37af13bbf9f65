/*
 * Pager adapter whose pages are ready-made ImageViews from the caller's list. Each page is added
 * to the container when needed and removed when destroyed. The view itself serves as the page key,
 * which is why isViewFromObject is an identity check.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ListPageAdapter extends PagerAdapter {
    private List<ImageView> images = null;
    private Context context;

    public ListPageAdapter(Context context, List<ImageView> images) {
        this.images = images;
        this.context = context;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
