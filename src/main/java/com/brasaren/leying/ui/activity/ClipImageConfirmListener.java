/*
 * On confirm, crops the image from the clip layout and writes it to a fixed file on external
 * storage. It returns that path to the caller under the "crop_image" extra with RESULT_OK.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

final class ClipImageConfirmListener implements View.OnClickListener {
	final ClipImageActivity activity; 

	ClipImageConfirmListener(ClipImageActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		activity.progressBar.setVisibility(View.VISIBLE);
		
		//clip crop image
		Bitmap image = activity.clipLayout.clip();
		// The same path is used every time, so a new crop overwrites the previous file.
		String imagePath = Environment.getExternalStorageDirectory() + "/cover_temp.jpg";
 		
		//storage bitmap
		ClipImageActivity.saveBitmap(image, imagePath);
		Intent intent = new Intent();
		intent.putExtra("crop_image", imagePath);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
