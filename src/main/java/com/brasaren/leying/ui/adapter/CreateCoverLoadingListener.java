/*
 * Turns a loaded cover image into the adapter's default cover by composing it with the create-list
 * selected icon, caches the result and its URL in the adapter, and shows it in the target view.
 * The cancel, failure and start callbacks do nothing.
 */
package com.brasaren.leying.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

// 创建默认封面
final class CreateCoverLoadingListener implements ImageLoadingListener {

	final MyLeyingdanCreateAdapter adapter;

	CreateCoverLoadingListener(MyLeyingdanCreateAdapter myLeyingdanCreateAdapter) {
		adapter = myLeyingdanCreateAdapter;
	}

	@Override
	public final void onLoadingCancelled(String url, View view) {
	}

	@Override
	public final void onLoadingComplete(String url, View view, Bitmap bitmap) {
		// The composed bitmap is rebuilt only for a new URL or when none is cached, so repeated
		// loads of the same URL reuse one bitmap.
		if(!url.equals(adapter.defaultCoverUrl) || adapter.defaultCover == null){
			adapter.defaultCoverUrl = url;
			adapter.defaultCover = BitmapUtils.composeBitmap(adapter.context, bitmap, R.drawable.icon_create_leyingdan_selected);
		}
		if(adapter.defaultCover != null){
			((ImageView) view).setImageBitmap(adapter.defaultCover);
		}
	}

	@Override
	public final void onLoadingFailed(String url, View view, FailReason reason) {
	}

	@Override
	public final void onLoadingStarted(String url, View view) {
	}
}
