/*
 * Header view for a pull-to-refresh frame layout: it inflates a layout with an image and a title,
 * and turns the image in step with the pull distance while the user drags. When the pull position
 * crosses the refresh offset, it switches the title between a pull prompt and a release prompt.
 * Once a refresh begins, it spins the image without end. Pull rotation is chained through
 * lastHeadAngle, so each drag step animates from the angle the previous step left behind.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class LeyingPtrHeader extends FrameLayout implements PtrUIHandler {

    ImageView mRotateView;
    TextView mTitleTextView;

    /**
     * Angle in degrees the image was left at by the last pull step, used as the start angle of the
     * next step.
     */
    float lastHeadAngle = 0;
    /**
     * Degrees per unit of pull fraction, as a share of a full turn: with 0.5, a pull fraction of
     * 1.0 turns the image 1.0 * 360 * 0.5 = 180 degrees.
     */
    float rotateHeadDel = 0.5f;
    public LeyingPtrHeader(Context context) {
        super(context);
        initView();
    }

    public LeyingPtrHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        // Inflating with this as root attaches the layout to the header itself, so both lookups
        // below must run after it.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_ptr_leying, this);
        mRotateView = (ImageView) header.findViewById(R.id.header_rotate_iv);
        mTitleTextView = (TextView) header.findViewById(R.id.pulldown_title);

    }

    /**
     * Maps a pull fraction to an angle, for example 0.4 * 360 * 0.5 = 72 degrees. A 1 ms linear
     * animation with fill-after makes the image jump to that angle and stay there.
     */
    public void onHeadPullY(float pullY) {
        RotateAnimation anim = new RotateAnimation(lastHeadAngle, pullY * 360
                        * rotateHeadDel, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(1);
        anim.setFillAfter(true);
        // Updated only after the animation is built, because the constructor above needs the old
        // value as its start angle.
        lastHeadAngle = pullY * 360 * rotateHeadDel;
        mRotateView.startAnimation(anim);
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        final int offsetToRefresh = frame.getOffsetToRefresh();
        final int currentPos = ptrIndicator.getCurrentPosY();
        final int lastPos = ptrIndicator.getLastPosY();

        // Comparing the current and last positions changes the title only on the move that crosses
        // the offset. Going from at-or-above to below shows the pull prompt; going from
        // at-or-below to above shows the release prompt.
        if (currentPos < offsetToRefresh && lastPos >= offsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTitleTextView.setText("下拉可以刷新");
            }
        } else if (currentPos > offsetToRefresh && lastPos <= offsetToRefresh) {
            if (isUnderTouch && status == PtrFrameLayout.PTR_STATUS_PREPARE) {
                mTitleTextView.setText("释放开始刷新");
            }
        }
        // Position changes while not under touch do not rotate the image.
        if (isUnderTouch) {
            onHeadPullY(ptrIndicator.getCurrentPercent());
            invalidate();
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }


    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        mTitleTextView.setText("下拉可以刷新");


        // One full turn every 350 ms around the image centre; starting it replaces the pull-step
        // rotation.
        RotateAnimation anim = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(350);
        // INFINITE repeats forever, so the spin runs until another animation replaces it.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillAfter(true);
        mRotateView.startAnimation(anim);
    }


    /**
     * Left empty, so the image keeps its last animation when the refresh completes.
     */
    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {

    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {

    }
}
