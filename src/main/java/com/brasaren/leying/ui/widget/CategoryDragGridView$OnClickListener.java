package com.brasaren.leying.ui.widget;

/**
 * Reports a touch at a grid position, INVALID_POSITION when not on an item.
 */
public interface CategoryDragGridView$OnClickListener {
   void onClick(int position);
}
