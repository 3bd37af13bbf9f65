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
    public final void onLoadingCancelled(String arg0, View arg1) {
        
    }

    @Override
    public final void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
        // Halving each side quarters the pixel count before blurring, e.g. 800x600 becomes
        // 400x300.
        Bitmap smallBitmap = Bitmap.createScaledBitmap(bitmap,
                bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
        // Kept on the activity so the blurred header need not be rebuilt.
        activity.cachedBitmap = GaussianBlurUtils.blur(smallBitmap, 30);
        activity.headerImage.setImageBitmap(activity.cachedBitmap);
    }

    @Override
    public final void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        
    }

    @Override
    public final void onLoadingStarted(String arg0, View arg1) {
        
    }
}
