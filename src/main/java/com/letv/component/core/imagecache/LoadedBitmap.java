/*
 * Pairs a decoded bitmap with its URL for showBitmap's tag check.
 */
package com.letv.component.core.imagecache;

import android.graphics.Bitmap;

final class LoadedBitmap{
	Bitmap bitmap = null;
	String url = "";
}
