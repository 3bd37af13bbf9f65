/*
 * Background task that empties the image loader's memory and disk caches. It then measures what
 * remains in the disk cache folder and shows that size on the settings screen with a toast.
 */
package com.brasaren.leying.ui.activity;

import android.os.AsyncTask;

import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.utils.SDCardUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.letv.utils.imageloader.DefaultImageLoader;

final class CacheClearTask extends AsyncTask {
    final SettingsActivity settingsActivity;

    CacheClearTask(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    protected final Object doInBackground(Object[] objects) {
        DefaultImageLoader.getInstance(this.settingsActivity.getApplicationContext()).getImageLoader().clearMemoryCache();
        DefaultImageLoader.getInstance(this.settingsActivity.getApplicationContext()).getImageLoader().clearDiskCache();
        // When external storage is not mounted the folder is not read and the fixed text 0 MB is
        // returned; otherwise the cache directory's size is formatted.
        return !SDCardUtils.isMounted() ? "0 MB" : FileManager.formatSize(FileManager.getFolderSize(DefaultImageLoader.getInstance(this.settingsActivity.getApplicationContext()).getImageLoader().getDiskCache().getDirectory()));
    }

    @Override
    protected final void onPostExecute(Object o) {
        // This runs on the UI thread, so the settings text view can be set directly from the
        // string that doInBackground returned.
        String size = (String) o;
        super.onPostExecute(size);
        this.settingsActivity.cacheSizeText.setText(size);
        ToastUtils.showText(this.settingsActivity.getApplicationContext(), "清理成功");
    }
}
