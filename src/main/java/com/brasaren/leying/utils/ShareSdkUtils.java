package com.brasaren.leying.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Shares a title, link, text and cover through the one-key share sheet. A progress dialog shows
 * from the sheet until the share ends or no platform is chosen. The context is held weakly, so a
 * pending share does not keep a closed screen alive.
 */
public class ShareSdkUtils {

	final Reference<Context> contextRef;

	OnekeyShare oneKeyShare;

	private ProgressDialog progressDialog;

	private String imageUrl;

	public ShareSdkUtils(Context context) {
		contextRef = new WeakReference<Context>(context);
	}

	/**
	 * The text for each platform is filled in by ShareButtonClickListener once a platform is
	 * chosen.
	 */
	public void share(String title, String titleUrl, String text, String imageUrl) {
		// Once the screen is gone, nothing is shown and no dialog is created.
		Context context = contextRef.get();
		if (context == null) {
			return;
		}
		// Kept for initShare, which puts it on the sheet.
		this.imageUrl = imageUrl;
		// The application context, so the SDK is given no reference to the screen.
		ShareSDK.initSDK(context.getApplicationContext());
		// A new sheet for each share; cancel dismisses only the latest one.
		oneKeyShare = new OnekeyShare();
		oneKeyShare.setOnShareButtonClickListener(new ShareButtonClickListener(this, title, titleUrl, text));
		oneKeyShare.setOnClickNoShareListener(new ShareCloseProgListener(this));
		// Made once and reused, so it stays bound to the context of the first share.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("请稍候");
		}
		progressDialog.show();
		oneKeyShare.show(context);
	}

	/**
	 * What every platform shares alike: the cover, and the result told by a toast.
	 */
	final void initShare(final Context context) {
		oneKeyShare.setImageUrl(imageUrl);
		// Every outcome closes the dialog; a cancelled share shows no toast.
		oneKeyShare.setCallback(new PlatformActionListener() {
			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				closeProgressDialog();
				Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onError(Platform platform, int action, Throwable t) {
				closeProgressDialog();
				Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform platform, int action) {
				closeProgressDialog();
			}
		});
	}

	final void closeProgressDialog() {
		// Closing again, as when a callback comes after cancel, does nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Drops a share still being chosen: the sheet and the progress dialog close.
	 */
	public void cancel() {
		if (oneKeyShare != null) {
			oneKeyShare.dismiss();
		}
		closeProgressDialog();
	}

	/**
	 * Called when the screen stops.
	 */
	public void stop() {
		cancel();
	}
}
