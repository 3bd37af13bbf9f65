package com.letv.component.core.imagecache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.io.File;

public class BitmapManager {
	
	private static LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(30);
	
	public static void put(Bitmap bitmap,String url){
		if(bitmap  == null){
			return;
		}
		// For a URL with no matching local file, lastModified is 0, so the key becomes "url,0".
		File file = new File(url);
		url = url + ","+ file.lastModified();
		cache.put(url, bitmap);
	}

	/**
	 * The bitmap put for this URL, or null; the key is built the same way as in put.
	 */
	public static Bitmap get(String url){
		return cache.get(url + "," + new File(url).lastModified());
	}
}
