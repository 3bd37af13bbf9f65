// Replacement for the letv component utils library (not served): bitmap helpers.
package com.letv.component.utils;

import android.graphics.Bitmap;

public class BitmapUtils {

	/** The bitmap scaled to the given size, filtered. */
	public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
