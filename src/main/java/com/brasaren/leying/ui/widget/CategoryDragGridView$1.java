package com.brasaren.leying.ui.widget;

/**
 * Delayed long-press action: marks the drag as started, hides the pressed item and shows its
 * floating copy.
 */
class CategoryDragGridView$1 implements Runnable {
   final CategoryDragGridView gridView;

   CategoryDragGridView$1(CategoryDragGridView gridView) {
	  this.gridView = gridView;
   }

   @Override
   public void run() {
      gridView.isDrag = true;
      // 4 is View.INVISIBLE, so the slot keeps its space.
      gridView.mStartDragItemView.setVisibility(4);
      gridView.createDragImage(gridView.mDragBitmap, gridView.mDownX, gridView.mDownY);
   }
}
