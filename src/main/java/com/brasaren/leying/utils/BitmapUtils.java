package com.brasaren.leying.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

/**
 * 图片合成
 */
public class BitmapUtils {

	/**
	 * A copy of the picture with the icon drawn over its centre; null when the icon cannot be
	 * decoded.
	 */
	public static Bitmap composeBitmap(Context context, Bitmap bitmap, int iconResId) {
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), iconResId);
		if (icon == null) {
			return null;
		}
		// A mutable copy, so the caller's bitmap stays unchanged and the canvas can draw into the
		// copy.
		Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		// An icon larger than the picture gets negative offsets and is cut off on both sides.
		new Canvas(result).drawBitmap(icon, (result.getWidth() - icon.getWidth()) / 2f,
				(result.getHeight() - icon.getHeight()) / 2f, null);
		return result;
	}

	public static Bitmap overlayBitmap(Context context, Bitmap bitmap, int iconResId) {
		return composeBitmap(context, bitmap, iconResId);
	}
}
