/*
 * Runs the home tab: a row of category tabs above a ViewPager of ChooseListFragment pages that
 * play content. The tab list always starts with a fixed entry, then adds categories saved in
 * preferences, and a fresh list is requested from the server when the screen is created. Each
 * category string has the form "id;name": buildTabs uses the name and onActivityResult parses the
 * id into one fragment per page. Playback follows the visible page, using currentPage and lastPage
 * to stop the old fragment and resume the new one. The login receiver and the message handler live
 * from onCreate to onDestroy.
 */
package com.brasaren.leying.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.ChooseListFragment;
import com.brasaren.leying.ui.widget.CategoryHorizontalScrollView;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.IChooseListPlayListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TabHomeActivity extends MainTabActivity implements IChooseListPlayListener {
	List<TextView> tabViews;
	LinearLayout tabContainer;
	ViewPager viewPager;
	CategoryHorizontalScrollView categoryScrollView;

	/**
	 * Category entries as "id;name" strings; the first is always the fixed entry with id -1.
	 */
	ArrayList<String> categories = null;
	ArrayList<String> globalData = null;

	FragmentActivity activity;
	FragmentViewPagerAdapter pagerAdapter;
	/**
	 * Index of the highlighted tab, read from the tab view's Integer tag in selectTab.
	 */
	int selectedIndex = 0;
	public boolean isRefreshing = false;

	/**
	 * Page indexes used to pick which fragment to resume and which to stop; values past the
	 * adapter's count are skipped.
	 */
	int currentPage = 0;
	int lastPage = 0;
	boolean tabClicked;
	String updateVersion;
	private Handler uiHandler;
	private ImageView backButton;
	HintUtils hintUtils;
	
	/**
	 * When true, the next category result from request code 0 also selects, enlarges and scrolls
	 * to the returned "sel" tab, then clears itself.
	 */
	boolean pendingSelect;
	
	private BroadcastReceiver loginReceiver = new HomeLoginReceiver(this);

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.home_main);
		// The update check may run on any network, and its result goes to HomeUpdateListener and
		// HomeUpdateDialogListener.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.setUpdateCheckConfig(false);
		UmengUpdateAgent.update(getApplicationContext());
		UmengUpdateAgent.setUpdateAutoPopup(false);
		// Needs the layout set above, because the hint panel is looked up inside it.
		hintUtils = new HintUtils(findViewById(R.id.panel_hint));
		UmengUpdateAgent.setUpdateListener(new HomeUpdateListener(this));
		UmengUpdateAgent.setDialogListener(new HomeUpdateDialogListener(this));
		uiHandler = new HomeMessageHandler(this);
		
		tabContainer = (LinearLayout) findViewById(R.id.panel_tab);
		viewPager = (ViewPager) findViewById(R.id.vp_main);
		tabViews = new ArrayList<TextView>();
		
		backButton = (ImageView) findViewById(R.id.tab_main_back);
		categoryScrollView = (CategoryHorizontalScrollView)findViewById(R.id.category_panel);
		
		backButton.setOnClickListener(new HomeCategoryClickListener(this));
		viewPager.setOnPageChangeListener(new HomePageChangeListener(this));
		
		categories = new ArrayList<String>();
		globalData = new ArrayList<String>();
		// The fixed first category is added before the saved ones, so it always sits at index 0.
		categories.add("-1;推荐");

		String category = SharedPreManager.getInstance().getString(
				"category", "");

		// The saved value is comma-separated; any entry that equals the bare fixed label is
		// dropped so the tab is not shown twice. For example "3;News,推荐,5;Sports" yields the fixed
		// entry, then "3;News" and "5;Sports".
		if (!TextUtils.isEmpty(category) && category.length() > 0) {
			String[] entries = category.split(",");
			for (String s : entries) {
				if (!"推荐".equals(s)) {
					categories.add(s);
				}
			}
		}

		// Tabs are built from local data first, so the row is filled before loadCategories gets a
		// reply.
		buildTabs(categories, true);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.brasaren.leying.action.login.success");
		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		registerReceiver(loginReceiver, filter);
		loadCategories();
	}

	/**
	 * Sends a JSON request with no parameters to the categories endpoint on the shared Volley
	 * queue; HomeCategoryCallback handles the reply.
	 */
	final void loadCategories() {
		RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
				this);
		listener.setCallback(new HomeCategoryCallback(this));
		JsonObjectRequest request = HttpRequest.sendJsonRequest(
				RequestApi.getCategoriesConfig(), null, listener);
		AppContext.getRequestQueue().add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(loginReceiver);
		activity = null;
		backButton = null;
		tabContainer = null;
		viewPager = null;
		pagerAdapter = null;
		// Pending handler messages, including any Runnable queued by onChoose, are dropped before
		// the handler reference is cleared.
		uiHandler.removeCallbacksAndMessages(null);
		uiHandler = null;
		categories = null;
		globalData = null;
		if(tabViews != null)
		{
			tabViews.clear();
			tabViews = null;
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UmengAnalyticsUtil.pauseSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Playback is resumed on return only when the Wi-Fi auto-play preference is on, and only
		// if currentPage is a valid adapter index.
		if ( SharedPreManager.getInstance().isWifiAuto() )
		{
			ChooseListFragment fragment = null;
			if(pagerAdapter != null && currentPage < pagerAdapter.getCount())
			{
				fragment = (ChooseListFragment)pagerAdapter.getItem(currentPage);
			}
			if(fragment != null )
			{
				fragment.resumePlayback();
			}
		}
		UmengAnalyticsUtil.resumeSession(this);

	}

	/**
	 * The view must be one of tabViews, with the Integer tag set in buildTabs. Every tab is reset
	 * to the default color, then only this one is highlighted.
	 */
	final void selectTab(View view) {
		for (int i = 0; i < tabViews.size(); i++)
			tabViews.get(i).setTextColor(getResources().getColor(R.color.def));
		TextView tab = (TextView) view;
		selectedIndex = (Integer) view.getTag();
		tab.setTextColor(getResources().getColor(R.color.tabhost_text_hover));
	}

	/**
	 * Pauses the page that was shown before and resumes the current one.
	 */
	final void switchPagePlayback() {
		ChooseListFragment lastFragment;
		// Requires pagerAdapter to be set. Indexes outside the adapter are skipped rather than
		// cast.
		if (lastPage < pagerAdapter.getCount()) {
			lastFragment = (ChooseListFragment) pagerAdapter.getItem(lastPage);
		} else {
			lastFragment = null;
		}
		if (lastFragment != null) {
			lastFragment.stopPlayback();
		}
		ChooseListFragment currentFragment;
		if (currentPage < pagerAdapter.getCount()) {
			currentFragment = (ChooseListFragment) pagerAdapter.getItem(currentPage);
		} else {
			currentFragment = null;
		}
		if (currentFragment != null) {
			currentFragment.resumePlayback();
		}
	}

	/**
	 * Rebuilds every tab view from the "id;name" entries. An entry without a semicolon throws
	 * ArrayIndexOutOfBoundsException. The isMain flag only enlarges the first tab's text.
	 */
	final void buildTabs(List<String> uCategories, boolean isMain) {
		tabViews.clear();
		tabContainer.removeAllViews();
		// Tab widths are text width plus padding. With tabhost_padding 10px, first_tabhost_padding
		// 6px and a 40px label, the first tab is 40+16 = 56px wide and any other tab is 40+20 =
		// 60px.
		int firstTabLeftPadding = 0;
		int otherTabLeftPadding = 0;
		int tabPadding = (int) getResources().getDimension(
				R.dimen.tabhost_padding);
		for (int i = 0; i < uCategories.size(); i++) {
			TextView tab = new TextView(this);
			tab.setTextColor(getResources().getColor(R.color.tabhost_text));
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
					.getDimension(R.dimen.tabhost_text));
			tab.setGravity(Gravity.CENTER);

			String uCategory = uCategories.get(i);
			String uCategory_name = uCategory.split(";")[1];
			tab.setText(uCategory_name);
			// The position tag is what selectTab reads back as selectedIndex.
			tab.setTag(i);
			tabViews.add(tab);

			int textLength = 0;
			if (i == 0) {
				// The first tab starts highlighted, matching selectedIndex's initial value of 0.
				tab.setTextColor(getResources().getColor(R.color.tabhost_text_hover));
				firstTabLeftPadding = tabPadding
						+ (int) (getResources().getDimension(
								R.dimen.first_tabhost_padding));
				textLength = (int) (tab.getPaint().measureText(uCategory_name) + firstTabLeftPadding);
				if(isMain){
					tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                            .getDimension(R.dimen.first_tabhost_text));
				}
			} else {
				otherTabLeftPadding = tabPadding * 2;
				textLength = (int) (tab.getPaint().measureText(uCategory_name) + otherTabLeftPadding);
			}

			tab.setOnClickListener(new HomeTabClickListener(this));

			LinearLayout.LayoutParams lp;
			if (i == 0) {
				lp = new LinearLayout.LayoutParams(textLength,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			} else {

				lp = new LinearLayout.LayoutParams(textLength,
						LinearLayout.LayoutParams.WRAP_CONTENT);
			}
			lp.gravity = Gravity.CENTER;
			tabContainer.addView(tab, lp);
		}
	}

	@Override
	public final void onChoose(Runnable r) {
		// Removing message 100 before sending means only the most recent Runnable stays queued;
		// what it does is up to HomeMessageHandler.
		uiHandler.removeMessages(100);
		uiHandler.obtainMessage(100, r).sendToTarget();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 0 is handled.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			ArrayList<String> uCategories = data
					.getStringArrayListExtra("userData");
			ArrayList<String> list = data
					.getStringArrayListExtra("globalData");
			int selIndex = data.getIntExtra("sel", 0);
			if (uCategories != null) {
				List<Fragment> fragments = new ArrayList<Fragment>();
				for (String s : uCategories) {
					// Each page's fragment id is the part before the semicolon, so "12;Movies"
					// creates a fragment for id 12.
					ChooseListFragment fragment = new ChooseListFragment(
							Integer.parseInt(s.split(";")[0]));
					fragments.add(fragment);
				}
				categories = uCategories;
				// isMain is false here, so the first tab is not enlarged; the pending-select block
				// enlarges the chosen tab instead.
				buildTabs(categories, false);

				// A new adapter replaces the old one, so every page is rebuilt from the returned
				// list.
				pagerAdapter = new FragmentViewPagerAdapter(
						getSupportFragmentManager(), fragments);
				viewPager.setAdapter(pagerAdapter);
				if(pendingSelect){
					pendingSelect = false;
					if(tabViews != null && tabViews.size() > selIndex){
						selectTab(tabViews.get(selIndex));
					}
					viewPager.setCurrentItem(selIndex);
					TextView tab = tabViews.get(selIndex);
					tab.setTextSize(TypedValue.COMPLEX_UNIT_PX,
								getResources().getDimension(R.dimen.first_tabhost_text));
					// The scroll is posted 500 ms later, after the new tab row has been laid out.
					categoryScrollView.postDelayed(new HomeTabScrollRunnable(this), 500);
				}
				// Playback starts on the page at "sel", which defaults to 0.
				ChooseListFragment curFragment = (ChooseListFragment) fragments
						.get(selIndex);
				curFragment.resumePlayback();
			}
			// globalData is replaced only when the result carries that extra.
			if (list != null) {
				globalData = list;
			}
		}
	}

}
