/*
 * Shows a dialog menu with three choices: take a photo, pick an image from the gallery, or cancel.
 * A tap on camera or album starts the matching activity for a result through the host Activity,
 * with request code 2 for camera and 1 for album. The dialog is then dismissed. The view fields
 * are filled only when getContentView inflates the layout.
 */
package com.brasaren.leying.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brasaren.leying.R;

import java.io.File;

public class ImageSelectPanel extends MenuPanel implements View.OnClickListener {
    private TextView camera, album, cancel;

    public ImageSelectPanel(Context context) {
        super(context, null);
    }

    public ImageSelectPanel(Context context, View animView) {
        super(context, null);
    }

    /**
     * mContext must be an Activity or this cast throws ClassCastException; the chosen image
     * arrives in that Activity's onActivityResult with request code 1.
     */
    private void startAlbum() {
        final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }

    private void startCapture() {
        // The camera app writes the full image to cover_temp.jpg at the external storage root, so
        // the result for request code 2 should be read from that file; each capture overwrites it.
        Intent intent = new Intent( "android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "cover_temp.jpg")));
        ((Activity) mContext).startActivityForResult(intent, 2);
    }

    @Override
    public void closeView() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    @Override
    protected View getContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_image, null);
        camera = (TextView) contentView.findViewById(R.id.dialog_select_image_camera);
        album = (TextView) contentView.findViewById(R.id.dialog_select_image_album);
        cancel = (TextView) contentView.findViewById(R.id.dialog_select_image_cancel);

        camera.setOnClickListener(this);
        album.setOnClickListener(this);
        cancel.setOnClickListener(this);
        return contentView;
    }

    @Override
    public boolean isShow() {
        // With no dialog yet, this reports not showing rather than failing.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    @Override
    public void onClick(View view) {
        // Cancel only skips starting an activity and still reaches closeView; unknown ids return
        // before closing.
        switch (view.getId()) {
            case R.id.dialog_select_image_camera:
                startCapture();
                break;

            case R.id.dialog_select_image_album:
                startAlbum();
                break;

            case R.id.dialog_select_image_cancel:
                break;

            default:
                return;
        }
        closeView();
    }

    @Override
    public void show() {
        if (mDialog != null)
            mDialog.show();
    }
}
