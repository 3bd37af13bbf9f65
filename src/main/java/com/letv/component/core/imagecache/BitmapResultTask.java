/*
 * Main-thread callback that passes a load result to its loader's showBitmap, unless the loader was
 * cancelled meanwhile.
 */
package com.letv.component.core.imagecache;

final class BitmapResultTask implements Runnable{

	final BitmapLoader loader;
	private final LoadedBitmap result;

	BitmapResultTask(BitmapLoader loader, LoadedBitmap result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		if(!loader.cancelled){
			loader.showBitmap(result);
		}
	}

}
