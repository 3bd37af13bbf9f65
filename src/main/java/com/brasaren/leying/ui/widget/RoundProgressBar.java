/*
 * Draws a ring centred in the largest square that fits the view: a full circle in the divider
 * colour as the track, then a red arc sweeping progress percent of 360 degrees. setProgress clamps
 * the value and redraws, and onDraw rebuilds the oval from the current size on every draw.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.brasaren.leying.R;

/**
 * Round download progress: a ring with the done part (progress of 100) drawn over it clockwise
 * from the top.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final float roundWidth;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 2dp stroke; only the paint's colour changes during a draw.
		roundWidth = 2 * getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(roundWidth);
	}

	/**
	 * Kept between 0 and 100.
	 */
	public void setProgress(int progress) {
		// For example, 150 becomes 100 and -5 becomes 0.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A stroke is centred on its path, so the oval is inset by half the width to keep the ring
		// inside the square.
		float half = roundWidth / 2;
		float size = Math.min(getWidth(), getHeight());
		oval.set((getWidth() - size) / 2 + half, (getHeight() - size) / 2 + half,
				(getWidth() + size) / 2 - half, (getHeight() + size) / 2 - half);
		paint.setColor(getResources().getColor(R.color.divider));
		canvas.drawOval(oval, paint);
		paint.setColor(getResources().getColor(R.color.base_red));
		// Progress 25 sweeps 90 degrees, from -90 (top) to 0 (right); dividing by 100f keeps
		// fractions of a degree.
		canvas.drawArc(oval, -90, 360 * progress / 100f, false, paint);
	}
}
