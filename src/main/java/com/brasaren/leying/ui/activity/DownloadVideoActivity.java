/*
 * Hosts two download-video list pages in a ViewPager, with two tab labels, one edit toggle, a
 * bottom bar and an SD card storage readout. Each page has its own editing flag. A click on the
 * toggle flips the flag of the page being shown and passes it to that page's fragment, and
 * fragments report changes back through onItemSelectionChanged with their tab index. Switching
 * tabs recolours the labels, enables the toggle only when the new page has items, and then cancels
 * any edit in progress. Storage figures arrive through onCapacityChanged after onCreate registers
 * with the capacity manager, and onDestroy unregisters it.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.DownloadVideoListFragment;
import com.brasaren.leying.utils.download.video.SDCardCapacityManager;
import com.brasaren.leying.utils.interfaces.IDownloadVideoEditStateChangedListener;
import com.brasaren.leying.utils.interfaces.ISDCardCapacityChangedListener;

import java.util.ArrayList;

public class DownloadVideoActivity extends BaseFragmentActivity
        implements View.OnClickListener, IDownloadVideoEditStateChangedListener, ISDCardCapacityChangedListener {
	private ViewPager viewPager;
	private FragmentViewPagerAdapter pagerAdapter;
	private ArrayList<Fragment> fragments;
	private DownloadVideoListFragment firstListFragment;
	private DownloadVideoListFragment secondListFragment;

	/**
	 * 点击返回按钮时，如果正在编辑则退出编辑状态，否则直接退出activity
	 */
	private void handleBack() {
		// Back leaves the screen only when neither page is editing; otherwise it turns editing off
		// on each page that has it and stays, so exiting takes a second press.
		if (!firstEditing && !secondEditing) {
			finish();
		} else {
			if (firstEditing) {
				firstEditing = false;
				firstListFragment.setEditMode(false);
			}
			if (secondEditing) {
				secondEditing = false;
				secondListFragment.setEditMode(false);
			}
		}
	}

	/**
	 * 处理第一栏切换
	 */
	final void selectFirstTab() {
		// The toggle text is set from this page's stored flag first; finishEditing then cancels
		// editing on both pages and clears both flags.
		currentTab = TAB_FIRST;
		setEditMode(firstEditing);
		tabFirst.setTextColor(getResources().getColor(2131165200));
		tabSecond.setTextColor(getResources().getColor(2131165278));
		// An empty page gets a disabled, greyed toggle because it has nothing to edit.
		if (firstListFragment.getItemCount() == 0) {
			onSelectAllChanged(false);
		} else {
			onSelectAllChanged(true);
		}
		finishEditing();
	}

	/**
	 * 处理第二栏切换
	 */
	final void selectSecondTab() {
		currentTab = TAB_SECOND;
		setEditMode(secondEditing);
		tabFirst.setTextColor(getResources().getColor(2131165278));
		tabSecond.setTextColor(getResources().getColor(2131165200));
		if (secondListFragment.getItemCount() == 0) {
			onSelectAllChanged(false);
		} else {
			onSelectAllChanged(true);
		}
		finishEditing();
	}

	/**
	 * onEditCancel is called only on fragments whose flag is set, and each such flag is then
	 * cleared.
	 */
	private void finishEditing() {
		if (firstEditing) {
			firstListFragment.onEditCancel();
			firstEditing = false;
		}
		if (secondEditing) {
			secondListFragment.onEditCancel();
			secondEditing = false;
		}
	}

	private TextView tabFirst;
	private TextView tabSecond;
	private CheckBox editButton;
	private ImageView backButton;
	private LinearLayout editBar;
	private TextView storageText;
	private ProgressBar storageProgress;
	private SDCardCapacityManager capacityManager;
	/**
	 * Per-page edit flags, set by the toggle click and onItemSelectionChanged and cleared by back
	 * and tab switches.
	 */
	private boolean firstEditing;
	/**
	 * Holds TAB_FIRST or TAB_SECOND; getEditState returns this value.
	 */
	private int currentTab = 0;
	private boolean secondEditing;

	@Override
	public final int getEditState() {
		return currentTab;
	}

	@Override
	public final void onCapacityChanged(double total, double available, double progress) {
		// Each size is divided by 1024 before formatting and shown with a G suffix; a total of
		// 30720 becomes 30.0 before the manager's format is applied.
		storageText
				.setText("总空间 " + capacityManager.getSizeFormat().format(total / 1024) + "G / 剩余 "
						+ capacityManager.getSizeFormat().format(available / 1024) + "G");
		// The fraction is scaled by 100 and truncated, so 0.375 becomes 37.
		storageProgress.setProgress((int) (progress * 100));
	}

	@Override
	public final void setEditMode(boolean editing) {
		if (editing) {
			editButton.setText("完成");
			editBar.setVisibility(View.GONE);
		} else {
			editButton.setText("编辑");
			editBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onItemSelectionChanged(boolean editing, int tab) {
		// Any tab value other than TAB_SECOND updates the first page's flag.
		if (tab == DownloadVideoActivity.TAB_SECOND) {
			this.secondEditing = editing;
		} else {
			this.firstEditing = editing;
		}
	}

	@Override
	public final void onSelectAllChanged(boolean enable) {
		editButton.setEnabled(enable);
		if (enable) {
			editButton.setTextColor(getResources().getColorStateList(2131165300));
		} else {
			editButton.setTextColor(getResources().getColor(2131165202));
		}
	}

	@Override
	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.video_download_list_tag_first:
			viewPager.setCurrentItem(0);
			selectFirstTab();
			break;
		case R.id.video_download_list_tag_second:
			viewPager.setCurrentItem(1);
			selectSecondTab();
			break;
		case R.id.video_download_list_edit_all:
			// The page to toggle comes from the pager's current item, not from currentTab.
			if (viewPager.getCurrentItem() == 0) {
				firstEditing = !firstEditing;
				firstListFragment.setEditMode(firstEditing);
			} else if (viewPager.getCurrentItem() == 1) {
				secondEditing = !secondEditing;
				secondListFragment.setEditMode(secondEditing);
			}
			break;
		case R.id.titlebar_return:
			handleBack();
			break;
		}
	}

	private static final int TAB_FIRST = 0;
	private static final int TAB_SECOND = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903064);
		backButton = (ImageView) findViewById(R.id.titlebar_return);
		editBar = (LinearLayout) findViewById(R.id.video_download_list_edit_bottom_bar);
		tabFirst = (TextView) findViewById(R.id.video_download_list_tag_first);
		tabSecond = (TextView) findViewById(R.id.video_download_list_tag_second);
		editButton = (CheckBox) findViewById(R.id.video_download_list_edit_all);
		viewPager = (ViewPager) findViewById(R.id.video_download_list_viewpager);
		// Each fragment gets its tab index, matching the TAB_FIRST and TAB_SECOND values that
		// onItemSelectionChanged compares against.
		firstListFragment = new DownloadVideoListFragment(TAB_FIRST);
		secondListFragment = new DownloadVideoListFragment(TAB_SECOND);
		fragments = new ArrayList<Fragment>();
		fragments.add(firstListFragment);
		fragments.add(secondListFragment);
		pagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new DownloadVideoPageChangeListener(this));
		tabFirst.setOnClickListener(this);
		tabSecond.setOnClickListener(this);
		editButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		storageText = (TextView) findViewById(R.id.video_download_list_storage_status);
		storageProgress = (ProgressBar) findViewById(R.id.video_download_list_storage_progress);
		// The listener is added before requestUpdate, so the first capacity result can reach
		// onCapacityChanged; onDestroy removes it again.
		capacityManager = SDCardCapacityManager.getInstance(getApplicationContext());
		capacityManager.addListener(this);
		capacityManager.requestUpdate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		capacityManager.removeListener(this);
	}
}
