package com.brasaren.leying.ui.widget;

/**
 * Reports that the dragged item moved from one position to another.
 */
public interface CategoryDragGridView$OnChangeListener {
   void onChange(int from, int to);
}
