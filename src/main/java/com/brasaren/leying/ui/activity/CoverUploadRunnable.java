/*
 * Runnable that uploads the cropped cover image of the list being edited, sent under the field
 * name "cover", to that list's edit endpoint with update_type=cover.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.utils.http.HttpUploadFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

final class CoverUploadRunnable implements Runnable {
    final LeyingdanDetailEditActivity activity;
    
    CoverUploadRunnable(final LeyingdanDetailEditActivity leyingdanDetailEditActivity) {
        this.activity = leyingdanDetailEditActivity;
    }

    @Override
    public final void run() {
        // The query is appended with "?", so this relies on the configured edit URL having no
        // query string of its own.
        String url = RequestApi.editVideoListConfig(
                activity.leyingdanBean.getId()).url
                + "?update_type=cover";
        // The reply body is never read; the stream is only closed, and an IOException from close
        // is just printed.
        InputStream reply = HttpUploadFile.uploadFile(new File(activity.croppedImagePath),
                "cover", url);
        // Closing the reply hands its pooled connection back for the next upload.
        if (reply != null) {
            try {
                reply.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
