package com.brasaren.leying.ui.widget;

import android.view.View;

/**
 * Auto-scroll step: near an edge it reschedules itself every 25 ms and scrolls 80 px; in the
 * middle band it stops.
 */
class CategoryDragGridView$2 implements Runnable {
   final CategoryDragGridView gridView;

   CategoryDragGridView$2(CategoryDragGridView gridView) {
	  this.gridView = gridView;
   }

   @Override
   public void run() {
      int offset = 0;
      if(gridView.moveY > gridView.mUpScrollBorder) {
         // A finger near the bottom moves the item up by 80 px, revealing rows below.
         offset = -80;
         gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25L);
      } else if(gridView.moveY < gridView.mDownScrollBorder) {
         offset = 80;
         gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25L);
      } else {
         offset = 0;
         gridView.mHandler.removeCallbacks(gridView.mScrollRunnable);
      }

      // Swapping again lets items under a stationary finger change while the grid scrolls.
      gridView.onSwapItem(gridView.moveX, gridView.moveY);
      View childView = gridView.getChildAt(gridView.mDragPosition - gridView.getFirstVisiblePosition());
      // If the dragged position has scrolled off screen, childView is null here.
      gridView.smoothScrollToPositionFromTop(gridView.mDragPosition, childView.getTop() + offset);
   }
}
