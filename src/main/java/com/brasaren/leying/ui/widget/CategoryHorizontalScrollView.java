/*
 * HorizontalScrollView that measures itself narrower than the width it is offered by the category
 * delete button's width plus its side margin on both sides, leaving room for that button beside
 * it.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.brasaren.leying.R;

public class CategoryHorizontalScrollView extends HorizontalScrollView {

    public CategoryHorizontalScrollView(Context context) {
        super(context);
    }

    public CategoryHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	int resIntrinsicWidth = getResources().getDrawable(
				R.drawable.category_delete_btn).getIntrinsicWidth();
		int deleteBtnMargin = (int) getResources().getDimension(
				R.dimen.choose_scroll_view_margin_side);
		
		int addWidth = resIntrinsicWidth + deleteBtnMargin * 2;
		
		// Keeps the parent's mode and reduces only the size: 720 px offered with a 40 px button
		// and 10 px margins measures against 720 - 60 = 660.
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - addWidth, MeasureSpec.getMode(widthMeasureSpec));
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
