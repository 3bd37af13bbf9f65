/*
 * Turns a loaded cover image into the blurred header background of LeyingdanDetailActivity. Only a
 * completed load does anything; the cancelled, failed and started callbacks are empty.
 */
package com.brasaren.leying.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.brasaren.leying.utils.GaussianBlurUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BlurredCoverLoadingListener implements ImageLoadingListener {
    final LeyingdanDetailActivity activity;

    BlurredCoverLoadingListener(LeyingdanDetailActivity leyingdanDetailActivity) {
        this.activity = leyingdanDetailActivity;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // Halves both dimensions before blurring, so 800x600 becomes 400x300 and the blur runs on
        // a quarter of the pixels; integer division drops the last pixel of an odd size.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        // The blurred bitmap is kept in the activity's cachedBitmap as well as shown in
        // headerImage.
        activity.cachedBitmap = GaussianBlurUtils.blur(smallBitmap, 30);
        activity.headerImage.setImageBitmap(activity.cachedBitmap);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        
    }
}
