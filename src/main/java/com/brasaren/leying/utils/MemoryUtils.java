package com.brasaren.leying.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 节省内存地读取图片资源
 */
public class MemoryUtils {

	/**
	 * Decodes the resource's own pixels from its stream, without the density scaling that
	 * decodeResource applies, so large pictures (splash, guide pages) take no more memory than
	 * their file holds.
	 */
	public static Bitmap readBitmap(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			// Closed whether decoding returns or throws; a failed close is only printed, so the
			// bitmap still goes back.
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same as readBitmap.
	 */
	public static Bitmap loadBitmap(Context context, int resId) {
		return readBitmap(context, resId);
	}
}
