/*
 * Shows a full-screen, title-less pager of five guide images. Only the last image is clickable,
 * and its listener is given this activity. Each image is decoded through MemoryUtils and
 * center-cropped to fill its page.
 */
package com.brasaren.leying.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.adapter.ListPageAdapter;
import com.brasaren.leying.utils.MemoryUtils;

import java.util.ArrayList;

/**
 * 新手引导页
 */

public class GuideActivity extends Activity {
	private ViewPager viewPager;
	OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);

	/**
	 * 创建ImageView
	 */
	private static ImageView createGuideImage(Context context, @DrawableRes int resId) {
		ImageView image = new ImageView(context);
		Bitmap bitmap = MemoryUtils.readBitmap(context, resId);
		image.setImageBitmap(bitmap);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		return image;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 下面代码实现隐藏状态栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Window features must be requested before setContentView, which is why these calls come
		// first.
		setContentView(2130903044);
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		ArrayList<ImageView> imageList = new ArrayList<ImageView>();
		imageList.add(createGuideImage(this, 2130837594));
		imageList.add(createGuideImage(this, 2130837595));
		imageList.add(createGuideImage(this, 2130837596));
		imageList.add(createGuideImage(this, 2130837597));
		ImageView lastImage = createGuideImage(this, 2130837598);
		// Only the final image gets a click listener; the first four pages can only be swiped.
		lastImage.setOnClickListener(new GuideFinishListener(this));
		imageList.add(lastImage);
		ListPageAdapter pagerAdapter = new ListPageAdapter(this, imageList);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

}
