// Replacement for the load-more list library (com.levp.loadmore): a GridView with header and footer
// views, each spanning a whole row.
package com.levp.loadmore;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GridViewWithHeaderAndFooter extends GridView {

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private RowAdapter rowAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(new FullWidthLayout(view));
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(new FullWidthLayout(view));
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        rowAdapter = adapter == null ? null : new RowAdapter(adapter);
        super.setAdapter(rowAdapter);
    }

    /** Holds a header or footer at the width of the whole grid, over the row's empty cells. */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(View view) {
            super(view.getContext());
            addView(view);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth()
                    - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Cells: a row per header (the header in the first cell, empty cells after it), the items with
     * the last row filled up when footers follow, then a row per footer.
     */
    private final class RowAdapter extends BaseAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        RowAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        private int columns() {
            return Math.max(1, getNumColumns());
        }

        private int itemCells() {
            int count = adapter.getCount();
            return footers.isEmpty() ? count : (count + columns() - 1) / columns() * columns();
        }

        /** The position in the wrapped adapter, or -1 for a header, footer or filler cell. */
        private int itemPosition(int position) {
            int index = position - headers.size() * columns();
            return index >= 0 && index < adapter.getCount() ? index : -1;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public int getCount() {
            return (headers.size() + footers.size()) * columns() + itemCells();
        }

        @Override
        public Object getItem(int position) {
            int index = itemPosition(position);
            return index < 0 ? null : adapter.getItem(index);
        }

        @Override
        public long getItemId(int position) {
            int index = itemPosition(position);
            return index < 0 ? -1 : adapter.getItemId(index);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int index = itemPosition(position);
            return index >= 0 && adapter.isEnabled(index);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int index = itemPosition(position);
            return index < 0 ? IGNORE_ITEM_VIEW_TYPE : adapter.getItemViewType(index);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int index = itemPosition(position);
            if (index >= 0) {
                return adapter.getView(index, convertView, parent);
            }
            int headerCells = headers.size() * columns();
            int footerStart = headerCells + itemCells();
            if (position < headerCells && position % columns() == 0) {
                return headers.get(position / columns());
            }
            if (position >= footerStart && (position - footerStart) % columns() == 0) {
                return footers.get((position - footerStart) / columns());
            }
            View filler = new View(parent.getContext());
            filler.setVisibility(INVISIBLE);
            return filler;
        }
    }
}
