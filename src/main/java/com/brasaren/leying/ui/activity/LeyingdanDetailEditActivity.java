/*
 * Hub screen for one list: it shows the title, description and cover, and passes a single bean to
 * the editor screens and back. Tapping the title or description row opens the matching editor with
 * request code 100, and the bean it returns replaces the current one. Tapping the cover opens an
 * image selection panel. Results with code 1 (gallery) or 2 (camera) send an image path to
 * ClipImageActivity, and code 3 delivers the cropped file, which is displayed and then uploaded on
 * a new thread by uploadTask. Pressing back returns the current bean with RESULT_OK.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.widget.ImageSelectPanel;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.letv.utils.imageloader.DefaultImageLoader;

public class LeyingdanDetailEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This same reference is handed to the editors, replaced by their results and returned to the
     * caller on back.
     */
    LeyingdanBean leyingdanBean;
    private TextView descText;
    private ImageView coverImage;
    private TextView titleText;
    private RelativeLayout coverLayout;
    private LinearLayout descLayout;
    private RelativeLayout titleLayout;
    private LinearLayout panelContainer;
    /**
     * Created on the first cover tap and reused for later taps.
     */
    private ImageSelectPanel imageSelectPanel;

    /**
     * Does nothing while the bean is null. When refreshCover is false, only the text is updated
     * and the cover view keeps whatever bitmap it already shows.
     */
    private void refreshViews(boolean refreshCover) {
      if (leyingdanBean != null) {
        titleText.setText(leyingdanBean.getTitle());
        descText.setText(leyingdanBean.getDesc());
          if (refreshCover) {
        	  DefaultImageLoader.getInstance(LeyingdanDetailEditActivity.this).getImageLoader().displayImage(leyingdanBean.getCover(), coverImage);
        }
      }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Any result other than RESULT_OK is ignored for every request code.
      if (resultCode == RESULT_OK) {
        switch (requestCode) {
          // picked from the gallery
          case 1:
            // The uri is resolved to a file path through the media DATA column; with no cursor or
            // no row there is no picture to clip.
            Uri uri = data.getData();
            String[] proj = { MediaStore.Images.Media.DATA };
            Cursor cursor = this.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) {
              break;
            }
            if (!cursor.moveToFirst()) {
              cursor.close();
              break;
            }
            // This reads the file path from the single projected column, then closes the cursor
            // before the cropper is started.
            String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
            cursor.close();
            ClipImageActivity.start(LeyingdanDetailEditActivity.this, imagePath);
            break;

          // taken with the camera
          case 2:
            // The camera result carries no data here. The picture is read from this fixed file
            // under external storage, so the camera must have been told to write to this same
            // path.
            String capturePath = Environment.getExternalStorageDirectory() + "/cover_temp.jpg";
            ClipImageActivity.start(LeyingdanDetailEditActivity.this, capturePath);
            break;

          // cropped cover ready
          case 3:
            // The path is kept in a field alongside uploadTask, which was built with this
            // activity. The bitmap is decoded and shown first so the new cover appears before the
            // upload runs.
            croppedImagePath = data.getStringExtra("crop_image");
            Bitmap bitmap = BitmapFactory.decodeFile(croppedImagePath);
            coverImage.setImageBitmap(bitmap);
            // Each cropped cover starts a fresh thread that runs the same runnable instance.
            new Thread(uploadTask).start();
            break;

          // title or description edited
          case 100:
            // Only this case checks data for null before reading extras from it.
            if (data != null) {
              // The editors return the updated bean under "leyingdanBean"; the cover is not
              // reloaded because only text changed.
              leyingdanBean = (LeyingdanBean) data.getExtras().getSerializable("leyingdanBean");
              refreshViews(false);
            }
            break;
        }
      }
    }

    @Override
    public void onBackPressed() {
      // RESULT_OK is set even when nothing was edited, so the caller always receives the current
      // bean.
      Intent intent = new Intent(this, LeyingdanDetailActivity.class);
      intent.putExtra("leyingdanBean", leyingdanBean);
      setResult(RESULT_OK, intent);
      finish();
    }

    String croppedImagePath;
    /**
     * Built at field initialization with this activity, so the runnable exists before any crop
     * result arrives.
     */
    Runnable uploadTask = new CoverUploadRunnable(this);

    @Override
    public void onClick(View view) {
      switch (view.getId()) {
        case R.id.leyingdan_detail_edit_cover_layout:
          if (imageSelectPanel == null) {
            imageSelectPanel = new ImageSelectPanel(this, panelContainer);
          }
          imageSelectPanel.show();
          break;

        case R.id.leyingdan_detail_edit_title_layout:
          Intent titleIntent = new Intent(this, LeyingdanDetailTitleEditActivity.class);
          titleIntent.putExtra("leyingdanBean", leyingdanBean);
          // Both editors share request code 100 because they return the same bean extra, which is
          // handled identically.
          startActivityForResult(titleIntent, 100);
          break;

        case R.id.leyingdan_detail_edit_desc_layout:
          Intent descIntent = new Intent(this, LeyingdanDetailDescEditActivity.class);
          descIntent.putExtra("leyingdanBean", leyingdanBean);
          startActivityForResult(descIntent, 100);
          break;

      }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(2130903080);

      Intent fromIntent = getIntent();
      if (fromIntent != null) {
        // The bean is read under "LeyingdanDetailBean", a different key from the "leyingdanBean"
        // key used with the editors and in the back result.
        leyingdanBean = (LeyingdanBean) fromIntent.getExtras().getSerializable("LeyingdanDetailBean");
      }

      coverLayout = (RelativeLayout) findViewById(R.id.leyingdan_detail_edit_cover_layout);
      coverLayout.setOnClickListener(this);
      titleLayout = (RelativeLayout) findViewById(R.id.leyingdan_detail_edit_title_layout);
      titleLayout.setOnClickListener(this);
      descLayout = (LinearLayout) findViewById(R.id.leyingdan_detail_edit_desc_layout);
      descLayout.setOnClickListener(this);

      coverImage = (ImageView) findViewById(R.id.leyingdan_detail_cover_image);
      titleText = (TextView) findViewById(R.id.leyingdan_detail_title_text);
      descText = (TextView) findViewById(R.id.leyingdan_detail_desc_text);
      panelContainer = (LinearLayout) findViewById(R.id.panel_container);

      TitlebarMenu titlebar = getTitlebarMenu();
      titlebar.setTitleText("详细信息");
      titlebar.setLeftImageViewBg(2130837531);
      // The left image acts as the exit control through its own listener, rather than through
      // onBackPressed.
      titlebar.setLeftImgViewOnClickListener(new LeyingdanEditDoneClickListener(this));
      // The first display loads the cover as well as the text.
      refreshViews(true);
    }
}
