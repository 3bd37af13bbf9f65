/*
 * Click handler bound to one list position; a click asks the owner's fragment adapter to select
 * the item at that position.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;

final class PositionClickListener implements View.OnClickListener {
   final MyLeyingdanLongClickListener owner;
   final int position;

   PositionClickListener(MyLeyingdanLongClickListener owner, int position) {
	  this.owner = owner;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      owner.fragment.collectAdapter.selectItem(this.position);
   }
}
