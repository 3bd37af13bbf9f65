// Replacement for the image loader helper (com.letv.utils.imageloader): hands on to Universal
// Image Loader, giving the app's default configuration and display options.
package com.letv.utils.imageloader;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class DefaultImageLoader {

    private static DefaultImageLoader instance;

    private Context context;
    private final Map<String, DisplayImageOptions> options = new HashMap<>();

    /** One helper for the process; it works with the application context last given. */
    public static synchronized DefaultImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new DefaultImageLoader();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    /** A configuration for this app's context; the caller adds options and builds it. */
    public ImageLoaderConfiguration.Builder getConfigurationBuilder() {
        return new ImageLoaderConfiguration.Builder(context).threadPoolSize(3)
                .denyCacheImageMultipleSizesInMemory().memoryCacheSizePercentage(15);
    }

    /**
     * Options showing imageRes while loading, for an empty URL and on failure; cache keeps the image
     * in memory and on disk.
     */
    public DisplayImageOptions createDisplayImageOptions(boolean cache, int imageRes) {
        return new DisplayImageOptions.Builder().showImageOnLoading(imageRes)
                .showImageForEmptyUri(imageRes).showImageOnFail(imageRes)
                .cacheInMemory(cache).cacheOnDisk(cache).build();
    }

    public DisplayImageOptions createDisplayOptions(boolean cache, int imageRes) {
        return createDisplayImageOptions(cache, imageRes);
    }

    /** The same options for the same arguments, made once. */
    public synchronized DisplayImageOptions getDisplayOptions(boolean cache, int imageRes) {
        String key = cache + ":" + imageRes;
        DisplayImageOptions result = options.get(key);
        if (result == null) {
            result = createDisplayImageOptions(cache, imageRes);
            options.put(key, result);
        }
        return result;
    }
}
