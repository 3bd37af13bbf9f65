/*
 * Supplies MaskedImage with a mask: a view-sized ARGB bitmap holding an opaque black oval
 * inscribed in the view's bounds, circular for a square view and elliptical otherwise.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage
{
	
	public CircularImage( Context context )
	{
		super(context);
	}
	
	public CircularImage( Context context, AttributeSet attrs )
	{
		super(context, attrs);
	}
	
	public CircularImage( Context context, AttributeSet attrs, int defStyleAttr )
	{
		super(context, attrs, defStyleAttr);
	}
	
	/**
	 * draw mask
	 *
	 * @return mask bitmap
	 */
	@Override
	public Bitmap createMask()
	{
		// Needs a laid-out view, because Bitmap.createBitmap throws when the width or height is 0.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		
		// Opaque black inside the oval; pixels outside keep the new bitmap's transparent starting
		// value.
		paint.setColor(0xff000000);
		
		float cx = getWidth(), cy = getHeight();
		
		canvas.drawOval(new RectF(0, 0, cx, cy), paint);
		
		return mask;
	}
	
}
