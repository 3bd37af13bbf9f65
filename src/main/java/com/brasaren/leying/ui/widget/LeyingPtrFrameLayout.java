/*
 * Pull-to-refresh frame layout whose two constructors both install a LeyingPtrHeader as its header
 * view and as a UI handler, so the header is shown during a pull and receives the refresh state
 * callbacks.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 基于{@link PtrFrameLayout}封装的刷新加载框架布局
 */
public class LeyingPtrFrameLayout extends PtrFrameLayout {

    LeyingPtrHeader leyingPtrHeader;

    public LeyingPtrFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public LeyingPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    /**
     * 设置上下拉刷新的头部视图
     */
    private void initViews() {

        leyingPtrHeader = new LeyingPtrHeader(getContext());
        setHeaderView(leyingPtrHeader);
        addPtrUIHandler(leyingPtrHeader);



    }
}
