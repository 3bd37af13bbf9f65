/*
 * Base list adapter for screens where rows can be picked in an edit mode and then acted on. It
 * keeps three lists in step: items, one Boolean flag per item in checkedStates, and the chosen
 * indices in selectedPositions. Subclasses read these lists in getView and in onSelectionAction.
 * The listener is asked whether select-all is on and is told the new count after the selection
 * changes. An optional header row at index 0 is skipped by select-all.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.brasaren.leying.utils.interfaces.ISelAndDelListener;

import java.util.ArrayList;
import java.util.List;

public abstract class EditDelAdapter<T> extends BaseAdapter {
    protected List<T> items;
    protected Context context;
    protected boolean editMode = false; // 是否处于编辑状态
    /**
     * One flag per entry in items, at the same index. Only the three-argument constructor creates
     * this list and selectedPositions.
     */
    protected List<Boolean> checkedStates;
    protected List<Integer> selectedPositions;
    protected ISelAndDelListener listener;

    boolean hasHeader = false; // 是否添加header

    /**
     * 执行选择后的动作
     */
    public abstract void onSelectionAction();

    /**
     * Leaves items and both selection lists null, so methods that touch them need the
     * three-argument constructor or a subclass to set them first.
     */
    public EditDelAdapter(Context context) {
        this.context = context;
    }

    public EditDelAdapter(Context context, List<T> items, ISelAndDelListener listener) {
        this.context = context;

        checkedStates = new ArrayList<Boolean>();
        selectedPositions = new ArrayList<Integer>();
        // Copies the caller's list, so later changes to that list don't shift rows here; every
        // copied item starts unchecked.
        this.items = new ArrayList<T>();
        this.items.addAll(items);
        for (int i = 0; i < items.size(); i++) {
            checkedStates.add(false);
        }
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();

    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 添加新的数据
     */
    public final void addItems(List<T> items) {

        // Flags are appended before the items themselves, so getCount() still returns the old size
        // and getCount() + i is the new item's final index: with 3 rows and 2 added under
        // select-all, indices 3 and 4 are selected.
        for (int i = 0; i < items.size(); i++) {
            if (listener.isAllSelected()) {

                // 如果全选情况下并且包含了头部，将第一行默认设为false
                if (hasHeader && checkedStates.size() <= 0) {
                    checkedStates.add(false);
                } else {
                    this.checkedStates.add(true);
                    selectedPositions.add(getCount() + i);
                }
            } else {
                this.checkedStates.add(false);
            }
        }

        // Under select-all this reports the grown count; otherwise it reports the unchanged count.
        listener.onSelectionChanged(listener.isAllSelected(), selectedPositions.size());

        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 切换编辑模式，退出编辑时清除所有选中状态
     */
    public final void setEditMode(boolean mode) {
        editMode = mode;

        if (!mode) {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, false);
            }

            selectedPositions.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * 全选或取消全选，返回选中的数量
     */
    public final int selectAll(boolean isChecked) {
        // Rebuilds the selection from scratch, so the returned count is the number of rows flagged
        // here: 5 rows with a header give 4.
        selectedPositions.clear();

        if (isChecked) {
            int startIndex = 0;
            if (hasHeader) {
                startIndex = 1;
            }

            for (int i = startIndex; i < checkedStates.size(); i++) {
                checkedStates.set(i, true);
                selectedPositions.add(i);
            }
        } else {
            for (int i = 0; i < checkedStates.size(); i++) {
                checkedStates.set(i, false);
            }
        }

        notifyDataSetChanged();

        return selectedPositions.size();
    }

    public final void enableHeader() {
        hasHeader = true;
    }

    /**
     * 将选中的item添加到集合
     */
    public final void selectItem(int position) {
        // Records the position first, then lets the subclass act on the whole selection.
        this.selectedPositions.add(position);
        onSelectionAction();
    }

    /**
     * Empties all three lists together so their lengths stay equal. It doesn't call
     * notifyDataSetChanged.
     */
    public final void clearAll() {
        items.clear();
        checkedStates.clear();
        selectedPositions.clear();
    }
}
