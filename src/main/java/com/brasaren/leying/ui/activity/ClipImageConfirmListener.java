package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;

final class ClipImageConfirmListener implements View.OnClickListener {
	final ClipImageActivity activity; 

	ClipImageConfirmListener(ClipImageActivity paramClipImageActivity) {
		activity = paramClipImageActivity;
	}

	public final void onClick(View paramView) {
		activity.progressBar.setVisibility(View.VISIBLE);
		
		//clip crop image
		Bitmap image = activity.clipLayout.clip();
		String str = Environment.getExternalStorageDirectory() + "/cover_temp.jpg";
 		
		//storage bitmap
		ClipImageActivity.saveBitmap(image, str);
		Intent intent = new Intent();
		intent.putExtra("crop_image", str);
		activity.setResult(-1, intent);
		activity.finish();
	}
}
