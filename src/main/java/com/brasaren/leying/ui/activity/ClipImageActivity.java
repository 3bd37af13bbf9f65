/*
 * Shows a picture from a file path in a clip layout, upright and scaled down to what the screen
 * needs, so the user can crop and confirm it. start opens it for a result with request code 3.
 * onCreate reads the EXIF rotation, decodes a sampled bitmap, rotates it if needed and hands it to
 * ClipImageLayout, closing at once if decoding fails. saveBitmap writes a bitmap out as PNG,
 * replacing any file at the path.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.widget.ClipImageLayout;
import com.brasaren.leying.ui.widget.TitlebarMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *  图片上传截图
 *
 */
public class ClipImageActivity extends
		BaseActivity {
	/**
	 * 剪切选择widget
	 */
	ClipImageLayout clipLayout = null;
	
	/**
	 * 以startActivityForResult方式启动，请求码为3
	 */
	public static void start(Activity activity, String path) {
		Intent intent = new Intent(activity, ClipImageActivity.class);
		intent.putExtra("path", path);
		// The caller's onActivityResult sees this screen's result under request code 3.
		activity.startActivityForResult(intent, 3);
	}

	/**
	 * 得到bitmap
	 */
	private static Bitmap decodeBitmap(String path) {
		// A null path or a file that cannot be opened leaves this null, which makes onCreate close
		// the screen.
		Bitmap bitmap = null;
		if (path != null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The size is read first; the picture is then decoded halved as long as its shorter
			// side stays at least the screen's width, which is the most the clip frame takes.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = 1;
			int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
			// Example: a 4000x3000 photo on a 1080-pixel-wide screen. Since 3000/2 = 1500 is at
			// least 1080, the sample size doubles to 2. Since 3000/4 = 750 is less than 1080, the
			// loop stops and a 2000x1500 bitmap is decoded.
			while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= screenWidth) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			// The purgeable and shareable flags let older platforms reclaim the decoded pixel
			// memory; newer platforms ignore them.
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inDither = false;
			options.inPurgeable = true;
			FileInputStream is = null;
			try {
				is = new FileInputStream(path);
				// Decoding from the file descriptor uses the same options, so the sample size
				// found above applies.
				bitmap = BitmapFactory.decodeFileDescriptor(is.getFD(), null,
						options);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (is != null)
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
			}
		}
		return bitmap;
	}

	/**
	 * 将bitmap以PNG格式保存到指定路径
	 */
	static void saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		// Any existing file is deleted first so the new PNG replaces it completely.
		if (file.exists()) {
			file.delete();
		}
		FileOutputStream os = null;
		try {
			file.createNewFile();
			os = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			os.flush();
		} catch (IOException e) {
			// Write failures are only logged; the caller gets no signal and may be left with an
			// empty or partial file.
			e.printStackTrace();
		} finally {
			if (os != null)
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}
	
	/**
	 * 旋转角度
	 */
	private static int readRotation(String path) {
		int rotation = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three pure rotation tags map to an angle. Normal or flipped orientations, a
			// missing tag or an unreadable file all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90: {
				rotation = 90;
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_180: {
				rotation = 180;
				break;
			}
			case ExifInterface.ORIENTATION_ROTATE_270: {
				rotation = 270;
				break;
			}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return rotation;
	}

	/**
	 * 进度条
	 */
	ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.clip_activity_layout);

		clipLayout = (ClipImageLayout) findViewById(R.id.clipImageLayout);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		
		TitlebarMenu titlebar = getTitlebarMenu();
		// The title is left blank, and the left icon and the right "使用" button are wired to their
		// listeners.
		titlebar.setTitleText("");
	    titlebar.initLeftImgView(R.drawable.title_close_bg);
	    titlebar.setLeftImgViewOnClickListener(new ClipImageBackListener(this));
		
	    titlebar.initRightBtn(0, "使用");
	    titlebar.setRightBtnListener(new ClipImageConfirmListener(this));

		Intent intent = getIntent();
		String imgPath = intent.getStringExtra("path");
		// The rotation is read from the file itself, since the decoded bitmap carries no EXIF
		// data.
		int rotation = readRotation(imgPath);
		Bitmap bitmap = decodeBitmap(imgPath);
		if (bitmap != null) {
			if (rotation == 0)
				clipLayout.setImageBitmap(bitmap);
			else {
				Matrix matrix = new Matrix();
				// For example, a 90 degree tag on a 4000x3000 decoded bitmap yields a 3000x4000 one
				// that appears upright.
				matrix.postRotate(rotation);
				Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
						bitmap.getWidth(), bitmap.getHeight(), matrix, false);
				// Only the rotated copy is shown, so the decoded original is freed at once.
				if (resizedBitmap != bitmap) {
					bitmap.recycle();
				}
				clipLayout.setImageBitmap(resizedBitmap);
			}
		} else {
			// Without a bitmap there is nothing to crop, so the screen closes with no result set.
			finish();
		}
	}
}
