/*
 * Two-page screen listing created and collected lists, with tab labels kept in step with a
 * ViewPager of two fragments. A single edit checkbox switches edit mode on the current page's
 * fragment, but only when that fragment has items. Moving to either tab turns off edit mode on the
 * other fragment, recolors the labels and sets the checkbox color from the new page's item count.
 * The public static selectedTab records the current tab for other classes.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.MyLeyingdanCollectFragment;
import com.brasaren.leying.ui.fragment.MyLeyingdanCreatedFragment;

import java.util.ArrayList;

public class MyLeyingdanActivity extends BaseFragmentActivity implements View.OnClickListener {

	/**
	 * Public and static, so other code can read the current tab; onCreate resets it to 0.
	 */
	public static int selectedTab = 0;
	ImageView backButton;
	FragmentViewPagerAdapter mAdapter;
	ViewPager mViewPager;
	boolean editMode;
	TextView createdTab;
	CheckBox editCheckBox;
	TextView collectTab;
	ArrayList<Fragment> fragments;
	MyLeyingdanCreatedFragment createdFragment;
	MyLeyingdanCollectFragment collectFragment;

	public final void showCreatedTab() {
		selectedTab = 0;

		// One editMode flag serves both pages, so leaving a page in edit mode turns edit mode off
		// on the fragment being left.
		if (editMode) {
			editMode = false;
			collectFragment.setEditMode(editMode);
		}

		createdTab.setTextColor(getResources().getColor(R.color.base_red));
		collectTab.setTextColor(getResources().getColor(R.color.text_gray_light1));
		// With zero items the checkbox only changes color here; the item check in onClick is what
		// keeps edit mode off for an empty list.
		if (createdFragment.getItemCount() > 0) {
			setEditEnabled(true);
		} else {
			setEditEnabled(false);
		}
	}

	/**
	 * This updates only the flag and the checkbox label; the fragments' own edit modes are not
	 * touched.
	 */
	public final void setEditMode(boolean editMode) {
		this.editMode = editMode;
		if (this.editMode) {
			editCheckBox.setText("完成");
		} else {
			editCheckBox.setText("编辑");
		}
	}

	public final void showCollectTab() {
		selectedTab = 1;

		if (editMode) {
			editMode = false;
			createdFragment.setEditMode(editMode);
		}

		createdTab.setTextColor(getResources().getColor(R.color.text_gray_light1));
		collectTab.setTextColor(getResources().getColor(R.color.base_red));
		if (collectFragment.getItemCount() > 0) {
			setEditEnabled(true);
		} else {
			setEditEnabled(false);
		}
	}

	public final void setEditEnabled(boolean enabled) {
		if (enabled) {
			editCheckBox.setTextColor(getResources().getColorStateList(R.color.title_btn_text));
		} else {
			editCheckBox.setTextColor(getResources().getColor(R.color.base_title_btnpress));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back:
				finish();
				return;

			case R.id.created_tab:
				// The page is moved first, then the labels, flag and checkbox color are updated
				// for the new tab.
				mViewPager.setCurrentItem(0);
				showCreatedTab();
				break;

			case R.id.collect_tab:
				mViewPager.setCurrentItem(1);
				showCollectTab();
				break;

			case R.id.editCheckBox:
				// With an empty list, a click flips neither the flag nor the fragment, so edit
				// mode stays as it was.
				if (mViewPager.getCurrentItem() == 0) {
					if (createdFragment.getItemCount() > 0) {
						editMode =  !editMode;
						createdFragment.setEditMode(editMode);
					}
				} else if (1 == mViewPager.getCurrentItem()) {
					if (collectFragment.getItemCount() > 0) {
						editMode =  !editMode;
						collectFragment.setEditMode(editMode);
					}
				}

			// The checkbox case runs on into default, which only breaks.
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myleyingdan_activity);

		backButton = (ImageView) findViewById(R.id.back);
		createdTab = (TextView) findViewById(R.id.created_tab);
		collectTab = (TextView) findViewById(R.id.collect_tab);
		editCheckBox = (CheckBox) findViewById(R.id.editCheckBox);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		createdFragment = new MyLeyingdanCreatedFragment();
		collectFragment = new MyLeyingdanCollectFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(createdFragment);
		fragments.add(collectFragment);
		// A limit of 2 with only two pages keeps both fragments alive, so the page not shown can
		// still be asked for its item count or edit mode.
		mViewPager.setOffscreenPageLimit(2);
		mAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new MyLeyingdanPageChangeListener(this));
		createdTab.setOnClickListener(this);
		collectTab.setOnClickListener(this);
		editCheckBox.setOnClickListener(this);
		backButton.setOnClickListener(this);
		// The static tab index is reset because a previous instance of this screen may have left
		// it at 1.
		selectedTab = 0;
	}
}
