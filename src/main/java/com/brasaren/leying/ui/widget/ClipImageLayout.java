package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 图片裁剪：图片在正方形裁剪框下，可拖动、双指缩放，clip()得到框内的图。
 * <p>
 * The frame is the largest centred square with a 20dp margin at the sides; the picture always
 * covers it, so the clip has no empty part.
 */
public class ClipImageLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {

	private final ImageView imageView;
	private final ScaleGestureDetector scaleDetector;
	private final Matrix matrix = new Matrix();
	private final RectF frame = new RectF();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float margin;
	private Bitmap bitmap;
	private float lastX;
	private float lastY;

	public ClipImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		scaleDetector = new ScaleGestureDetector(context, this);
		// The margin in pixels; for example, at density 3 it is 60 px.
		margin = 20 * getResources().getDisplayMetrics().density;
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		imageView.setImageBitmap(bitmap);
		fitFrame();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Example: a 1080 x 1920 view at density 3 gives size 1080 - 120 = 960, so the frame spans
		// 60..1020 across and 480..1440 down.
		float size = Math.min(w, h) - 2 * margin;
		frame.set((w - size) / 2, (h - size) / 2, (w + size) / 2, (h + size) / 2);
		fitFrame();
	}

	/**
	 * Scales the picture to just cover the frame and centres it there.
	 */
	private void fitFrame() {
		// The bitmap may arrive before layout and layout before the bitmap. Each path calls this,
		// and only the second call, when both exist, fits.
		if (bitmap == null || frame.isEmpty()) {
			return;
		}
		// max, not min, so the shorter side fills the frame and the longer one overflows. Example:
		// an 800 x 400 picture in a 960 frame gives scale 2.4, a 1920 x 960 picture.
		float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
		matrix.setScale(scale, scale);
		matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
				frame.centerY() - bitmap.getHeight() * scale / 2);
		imageView.setImageMatrix(matrix);
	}

	/**
	 * After a move or zoom: grows the picture back to cover the frame and pulls its edges over the
	 * frame's.
	 */
	private void keepCovering() {
		// Needs a bitmap. Touch returns early without one, so neither drag nor scale gets here
		// first.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		if (rect.width() < frame.width() || rect.height() < frame.height()) {
			float scale = Math.max(frame.width() / rect.width(), frame.height() / rect.height());
			// Scaling about the frame centre keeps the picture around the frame. The rect is
			// mapped again because the scale changed it.
			matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
			rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
			matrix.mapRect(rect);
		}
		// After the step above the picture is at least frame-sized, so at most one edge per axis
		// lies inside the frame and one shift fixes it.
		float dx = rect.left > frame.left ? frame.left - rect.left
				: rect.right < frame.right ? frame.right - rect.right : 0;
		float dy = rect.top > frame.top ? frame.top - rect.top
				: rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
		matrix.postTranslate(dx, dy);
		imageView.setImageMatrix(matrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		// The detector gets every event, including the moves that are then handled as drags.
		scaleDetector.onTouchEvent(event);
		// The last pointer that stays is followed; a pointer going up or down only resets the
		// start point.
		int last = event.getPointerCount() - 1;
		if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == last) {
			// Example: when the second of two fingers lifts, its index is 1, so index 0 is read.
			last--;
		}
		float x = event.getX(last);
		float y = event.getY(last);
		// No drag while a pinch runs, so the picture does not also move with the fingers' shift.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()) {
			matrix.postTranslate(x - lastX, y - lastY);
			keepCovering();
		}
		// Stored on every event, including down, so the first move starts from the touch point and
		// not from an old one.
		lastX = x;
		lastY = y;
		return true;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(),
				detector.getFocusY());
		keepCovering();
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		// Returning true lets the detector go on to report onScale for this gesture.
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector) {
	}

	/**
	 * Dims the picture outside the frame and outlines the frame.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		paint.setStyle(Paint.Style.FILL);
		// Translucent black to dim the area outside the frame.
		paint.setColor(0xaa000000);
		// Four bands surround the frame. The top and bottom bands are full width; the side bands
		// span only the frame's height, so no area is dimmed twice.
		canvas.drawRect(0, 0, getWidth(), frame.top, paint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		// The outline is a tenth of the 20dp margin, that is 2dp.
		paint.setStrokeWidth(margin / 10);
		paint.setColor(0xffffffff);
		canvas.drawRect(frame, paint);
	}

	/**
	 * The part of the picture inside the frame, at the size the frame has on screen.
	 */
	public Bitmap clip() {
		// The size is in screen pixels, not the picture's own. Needs a set picture and a laid-out
		// view, since a zero-size frame cannot make a bitmap.
		Bitmap clipped = Bitmap.createBitmap((int) frame.width(), (int) frame.height(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(clipped);
		// Moving by the frame's corner puts the frame at the new bitmap's origin, so the on-screen
		// matrix can be reused as is.
		canvas.translate(-frame.left, -frame.top);
		canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return clipped;
	}
}
