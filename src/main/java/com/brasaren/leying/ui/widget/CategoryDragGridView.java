/*
 * GridView that lets the user drag items into a new order once needDrag is set. On press,
 * dispatchTouchEvent records the item, copies it to a bitmap and posts DragRunnable for 200 ms
 * later; lifting or leaving the item first cancels it. While dragging, onTouchEvent moves a
 * translucent copy in a window overlay, onSwapItem hides the cell under the finger, reports the
 * move through OnChangeListener and tracks the empty slot, and ScrollRunnable keeps scrolling
 * while the finger stays in the top or bottom quarter. Position 0 is never picked up or swapped
 * into. Without needDrag, each touch event is reported as a position click instead.
 */
package com.brasaren.leying.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

@SuppressLint("NewApi")
public class CategoryDragGridView extends GridView {

    /** 滚动的速度，间隔 */
    private static final int speed = 80;

    /**
     * Hosts the floating drag image as a separate window above the grid.
     */
    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mWindowLayoutParams;
    /**
     * Subtracted when turning screen coordinates into the overlay window's y position.
     */
    private int mStatusHeight;

    /** 正在拖拽的ImageView */
    private ImageView mDragImageView;

    /** 手指按下的点距离item顶部的距离 */
    private int mPoint2ItemTop;
    /** 手指按下的点距离item左边的距离 */
    private int mPoint2ItemLeft;
    /** GridView距离屏幕顶部的偏移 */
    private int mOffset2Top;
    /** GridView距离屏幕左边的偏移 */
    private int mOffset2Left;

    /** 变换过程中空出来的Item位置 */
    int mDragPosition;
    /** 按下时的X坐标 */
    int mDownX;
    /** 按下时的Y坐标 */
    int mDownY;
    /** 移动时手指的坐标 */
    int moveX;
    int moveY;
    /** 滚动的边界 */
    int mDownScrollBorder;
    int mUpScrollBorder;
    /** 被点击的View */
    View mStartDragItemView = null;
    /** 正在拖动的图片 */
    Bitmap mDragBitmap;

    /** 拖动延迟 */
    private static final int DRAG_ITEM_VIEW_DELAY = 200;

    /**
     * Bound to the looper of the thread that builds the view; each constructor in the chain
     * assigns a new one, so the outermost wins.
     */
    Handler mHandler = null;

    /**
     * Set by DragRunnable when the long press completes; onTouchEvent moves the image only while
     * it is true, and ACTION_UP clears it.
     */
    boolean isDrag = false;

    /** 是否需要拖拽 */
    private boolean needDrag = false;

    // Listener
    private OnChangeListener onChangeListener;
    private OnClickListener onClickListener;

    public CategoryDragGridView(Context context) {
        this(context, null);
        mHandler = new Handler();
    }

    public CategoryDragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mHandler = new Handler();
    }

	public CategoryDragGridView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

        mHandler = new Handler();
        mWindowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // getStatusHeight casts the context to Activity, so this view must be built with an
        // Activity context.
        mStatusHeight = getStatusHeight(context);

    }


    /**
     * 生成的拖动Item的图片
     */
    void createDragImage(Bitmap bitmap, int downX, int downY) {
        mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.format = PixelFormat.TRANSLUCENT; // 图片之外的其他地方透明
        mWindowLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Keeps the finger at the same point of the copy: a press at x=150 on an item whose left
        // is 100 gives mPoint2ItemLeft 50; with the grid 20 px from the screen's left, x = 150 -
        // 50 + 20 = 120, the item's screen left.
        mWindowLayoutParams.x = downX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = downY - mPoint2ItemTop + mOffset2Top
                - mStatusHeight;
        mWindowLayoutParams.alpha = 0.55f; // 透明度
        mWindowLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWindowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Neither focusable nor touchable, so touches keep going to the grid underneath.
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        mDragImageView = new ImageView(getContext());
        mDragImageView.setImageBitmap(bitmap);
        mWindowManager.addView(mDragImageView, mWindowLayoutParams);
    }

    /**
     * 获取status bar高度，即系统顶部状态的高度
     */
    private static int getStatusHeight(Context context) {

        int statusHeight = 0;
        Rect frame = new Rect();
        ((Activity) context).getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        // When the visible frame reports a top of 0, reads the platform's internal
        // status_bar_height dimension by reflection; any failure leaves the result at 0.
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimen = dimenClass.newInstance();
                int resId = Integer.parseInt(dimenClass.getField("status_bar_height")
                        .get(dimen).toString());
                statusHeight = context.getResources()
                        .getDimensionPixelSize(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * 是否点击在GridView的item上面
     */
    private boolean isTouchInItem(View dragView, int x, int y) {
        // Bounds are in the grid's coordinates, like the touch point, and both edges count as
        // inside.
        int leftOffset = dragView.getLeft();
        int topOffset = dragView.getTop();
        if (x < leftOffset || x > leftOffset + dragView.getWidth()) {
            return false;
        }

        if (y < topOffset || y > topOffset + dragView.getHeight()) {
            return false;
        }

        return true;
    }

    /**
     * 拖动item
     */
    private void onDragItem(int moveX, int moveY) {
        // Same placement formula as createDragImage, applied to the current finger position.
        mWindowLayoutParams.x = moveX - mPoint2ItemLeft + mOffset2Left;
        mWindowLayoutParams.y = moveY - mPoint2ItemTop + mOffset2Top
                - mStatusHeight;
        mWindowManager.updateViewLayout(mDragImageView, mWindowLayoutParams); // 更新镜像的位置
        onSwapItem(moveX, moveY);

        // Reposted on every move so the edge check runs again; ScrollRunnable keeps reposting
        // itself only while the finger stays near an edge.
        mHandler.post(mScrollRunnable);
    }

    /**
     * 交换item
     */
    void onSwapItem(int moveX, int moveY) {
        // 获取我们手指移动到的那个item position
        int tempPosition = pointToPosition(moveX, moveY);
        // 假如tempPosition 改变了并且tempPosition不等于-1且不为0,则进行交换
        if (tempPosition != mDragPosition && tempPosition != AdapterView.INVALID_POSITION && tempPosition != 0) {
            // 移动到的View隐藏，原来空出的View显示
            View tempView = getChildAt(tempPosition - getFirstVisiblePosition());
            // The item under the finger is on screen; the emptied slot may have scrolled off, where
            // getChildAt returns null.
            tempView.setVisibility(View.INVISIBLE);
            View currentView = getChildAt(mDragPosition - getFirstVisiblePosition());
            if (currentView != null) {
                currentView.setVisibility(View.VISIBLE);
            }
            // 回调
            if (onChangeListener != null) {
                // The grid only toggles visibility; reordering the underlying data is left to this
                // listener.
                onChangeListener.onChange(mDragPosition, tempPosition);
            }
            // The cell under the finger becomes the empty slot compared against on the next swap.
            mDragPosition = tempPosition;
        }
    }

    /**
     * 移除镜像
     */
    private void removeDragImage() {
        // The null check lets onStopDrag run even when no drag image was ever added.
        if (mDragImageView != null) {
            mWindowManager.removeView(mDragImageView);
            mDragImageView = null;
        }
    }

    /**
     * 长按DRAG_ITEM_VIEW_DELAY毫秒后开始拖拽
     */
    private Runnable mDragRunnable = new DragRunnable(this);

    /**
     * 拖拽到边界时自动滚动GridView并交换item
     */
    Runnable mScrollRunnable = new ScrollRunnable(this);

    /**
     * 按下取消相应的操作
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without drag mode every event, moves included, reports a click at its point, possibly
        // INVALID_POSITION, and is consumed without reaching children or onTouchEvent.
        if (!needDrag) {
            if (onClickListener != null) {
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                onClickListener.onClick(position);
            }
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = (int) ev.getX();
                    mDownY = (int) ev.getY();

                    // 得到当前点击的位置是GridView中的哪个Item,然后获取item
                    mDragPosition = pointToPosition(mDownX, mDownY);

                    // 无效的position
                    if (mDragPosition == AdapterView.INVALID_POSITION) {
                        // A press outside any item falls through to normal handling and never arms
                        // a drag.
                        return super.dispatchTouchEvent(ev);
                    }

                    // 屏蔽第一个正在使用的item
                    if (mDragPosition == 0) {
                        // The first item is fixed in place: pressing it never arms a drag.
                        return super.dispatchTouchEvent(ev);
                    }

                    mStartDragItemView = getChildAt(mDragPosition - getFirstVisiblePosition());
                    // The drag starts only if no ACTION_UP or out-of-item move cancels this within
                    // 200 ms.
                    mHandler.postDelayed(mDragRunnable, DRAG_ITEM_VIEW_DELAY);

                    // 计算出当前点击的position和item原左上角点的位置距离
                    mPoint2ItemTop = mDownY - mStartDragItemView.getTop();
                    // These offsets are reused by createDragImage and onDragItem to keep the copy
                    // aligned with the finger.
                    mPoint2ItemLeft = mDownX - mStartDragItemView.getLeft();

                    // 计算出GridView相对屏幕的偏移
                    mOffset2Top = (int) (ev.getRawY() - mDownY);
                    // Raw minus local coordinates gives the grid's position on screen.
                    mOffset2Left = (int) (ev.getRawX() - mDownX);

                    // Edge zones for auto-scroll: a height of 800 gives 200 and 600, so
                    // ScrollRunnable scrolls while moveY is below 200 or above 600.
                    mDownScrollBorder = getHeight() / 4;
                    mUpScrollBorder = getHeight() * 3 / 4;

                    // 获取被点击item的截图
                    mStartDragItemView.setDrawingCacheEnabled(true);
                    // The cache is copied before it is destroyed, so the bitmap stays valid for
                    // DragRunnable.
                    mDragBitmap = Bitmap.createBitmap(mStartDragItemView.getDrawingCache());
                    mStartDragItemView.destroyDrawingCache();

                    break;
                case MotionEvent.ACTION_UP:
                    // Lifting cancels a pending drag start and any auto-scroll; ending an active
                    // drag happens in onTouchEvent.
                    mHandler.removeCallbacks(mDragRunnable);
                    mHandler.removeCallbacks(mScrollRunnable);

                    break;
                case MotionEvent.ACTION_MOVE:

                    int moveX = (int) ev.getX();
                    int moveY = (int) ev.getY();
                    // 手指移出按下的item则取消拖拽的触发
                    if (mStartDragItemView != null) {
                        // Leaving the pressed item before the delay cancels the drag start,
                        // letting ordinary scrolling proceed.
                        if (!isTouchInItem(mStartDragItemView, moveX, moveY)) {
                            mHandler.removeCallbacks(mDragRunnable);
                        }
                    }
                    break;
                default:
                    break;
            }

            // In drag mode events still go through normal dispatch, so children and onTouchEvent
            // receive them.
            return super.dispatchTouchEvent(ev);
        }
	    return true;

    }

    public boolean isDrag() {

        return isDrag;

    }

    /**
     * 停止拖动
     */
    public void onStopDrag() {
        // Shows the cell hidden as the empty slot again; it is null when that position is off
        // screen.
        View view = getChildAt(mDragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        removeDragImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Moves and lifts are consumed only while a drag image exists; otherwise ordinary grid
        // scrolling and clicks apply.
        if (isDrag && mDragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:

                    // Stored in fields because ScrollRunnable reads the latest finger position
                    // between touch events.
                    moveX = (int) ev.getX();
                    moveY = (int) ev.getY();
                    onDragItem(moveX, moveY);
                    break;
                case MotionEvent.ACTION_UP:
                    onStopDrag();
                    isDrag = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public void setNeedDrag(boolean needDrag) {
        this.needDrag = needDrag;
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Starts the drag: marks isDrag, hides the pressed cell and adds the floating copy at the
     * press point, relying on mStartDragItemView and mDragBitmap set at ACTION_DOWN.
     */
    static class DragRunnable implements Runnable {
       final CategoryDragGridView gridView;

       DragRunnable(CategoryDragGridView gridView) {
    	  this.gridView = gridView;
       }

       @Override
       public void run() {
          gridView.isDrag = true;
          // INVISIBLE, so the slot keeps its space.
          gridView.mStartDragItemView.setVisibility(View.INVISIBLE);
          gridView.createDragImage(gridView.mDragBitmap, gridView.mDownX, gridView.mDownY);
       }
    }

    /**
     * Every 25 ms while the finger is in an edge zone, swaps under the finger and scrolls so the
     * dragged cell's top shifts by speed pixels: near the bottom a top of 300 becomes 220, pulling
     * content up.
     */
    static class ScrollRunnable implements Runnable {
       final CategoryDragGridView gridView;

       ScrollRunnable(CategoryDragGridView gridView) {
    	  this.gridView = gridView;
       }

       @Override
       public void run() {
          int offset = 0;
          if(gridView.moveY > gridView.mUpScrollBorder) {
             offset = -speed;
             gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25L);
          } else if(gridView.moveY < gridView.mDownScrollBorder) {
             offset = speed;
             gridView.mHandler.postDelayed(gridView.mScrollRunnable, 25L);
          } else {
             offset = 0;
             // Outside the edge zones it stops reposting, and the scroll call below then leaves
             // the cell where it is.
             gridView.mHandler.removeCallbacks(gridView.mScrollRunnable);
          }

          gridView.onSwapItem(gridView.moveX, gridView.moveY);
          View childView = gridView.getChildAt(gridView.mDragPosition - gridView.getFirstVisiblePosition());
          // If the dragged position has scrolled off screen, childView is null and no scroll follows it.
          if (childView != null) {
             gridView.smoothScrollToPositionFromTop(gridView.mDragPosition, childView.getTop() + offset);
          }
       }
    }

    public interface OnChangeListener {
       void onChange(int from, int to);
    }

    /**
     * Receives pointToPosition results, which can be INVALID_POSITION when the point hits no item.
     */
    public interface OnClickListener {
       void onClick(int position);
    }
}
