/*
 * Base class for menus shown in a dialog pinned to the bottom of the screen. Each constructor
 * stores the context, theme and dismiss listener, then builds the dialog at once, asking the
 * subclass for its content view. Subclasses supply show, closeView, isShow and getContentView, and
 * work with mDialog. Because initDialog runs inside the superclass constructor, getContentView is
 * called before the subclass's own field initializers and constructor body have run, so it cannot
 * depend on anything they set.
 */
package com.brasaren.leying.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;

/**
 * description：菜单的基类
 */
public abstract class MenuPanel {

    protected Dialog mDialog;
    public Context mContext;
    private DialogInterface.OnDismissListener dismissListener;

    private int dialogStyle;

    public MenuPanel(Context context,int dialogStyle, DialogInterface.OnDismissListener dismissListener) {
        mContext = context;
        this.dialogStyle = dialogStyle;
        this.dismissListener = dismissListener;
        initDialog();
    }

    /**
     * Uses the Translucent_NoTitle style as the default theme.
     */
    public MenuPanel(Context context,DialogInterface.OnDismissListener dismissListener) {
        mContext = context;
        this.dialogStyle = R.style.Translucent_NoTitle;
        this.dismissListener = dismissListener;
        initDialog();
    }

    /**
     * Does nothing by default; subclasses that show a title override it.
     */
    public void setTitle(String title) {

    }

    public abstract void show();

    public abstract void closeView();

    public abstract boolean isShow();

    /**
     * Does nothing by default; subclasses may override it.
     */
    public void show(View withButtons) {
    }

    protected abstract View getContentView();


    protected void initDialog(){

        mDialog = new CustomDialog(mContext,dialogStyle);

        View contentView = getContentView();
        // The window attributes are edited in place and then handed to onWindowAttributesChanged,
        // so the bottom gravity and offsets are applied to the window.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.x = 0;// 设置x坐标
        params.y = -1000;// 设置y坐标
        params.gravity = Gravity.BOTTOM;
        // Stretches the content to the screen width recorded in AppContext so the menu spans the
        // full bottom edge.
        contentView.setMinimumWidth(AppContext.screenWidth);
        mDialog.onWindowAttributesChanged(params);
        mDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog

        mDialog.setCancelable(true);
        mDialog.setContentView(contentView);
        // A null listener leaves the dialog without a dismiss callback.
        if(dismissListener!=null){
            mDialog.setOnDismissListener(dismissListener);
        }
    }

    /**
     * Dialog whose window resizes for the soft keyboard and opens with the keyboard hidden.
     */
    class CustomDialog extends Dialog {
        /* (non-Javadoc)
         * @see android.app.Dialog#Dialog(android.content.Context, boolean, android.content.DialogInterface.OnCancelListener)
         */
        public CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        /* (non-Javadoc)
         * @see android.app.Dialog#Dialog(android.content.Context, int)
         */
        public CustomDialog(Context context, int theme) {
            super(context, theme);

        }

        /* (non-Javadoc)
         * @see android.app.Dialog#Dialog(android.content.Context)
         */
        public CustomDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Set in onCreate, once the dialog's window is in use.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

}
