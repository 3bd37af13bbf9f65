/*
 * Shows three list pages, recommended, hot and latest, each a LeyingdanListFragment, in a
 * ViewPager under three tab views. Tab index 0, 1 and 2 maps to page 0, 1 and 2; a tap moves the
 * pager to that page, and selectTab keeps exactly one tab in the selected state.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.LeyingdanListFragment;

import java.util.ArrayList;
import java.util.List;

public class TabLeyingdanActivity extends MainTabActivity {

	private TextView tabRecommend;
	private TextView tabHot;
	private TextView tabLatest;
	private ViewPager viewPager;

	/**
	 * All three tabs are cleared first, so any index outside 0–2 leaves none selected.
	 */
	public final void selectTab(int index) {
		tabRecommend.setSelected(false);
		tabHot.setSelected(false);
		tabLatest.setSelected(false);
		switch (index) {
		case 0:
			tabRecommend.setSelected(true);
			break;
		case 1:
			tabHot.setSelected(true);
			break;
		case 2:
			tabLatest.setSelected(true);
			break;
		}
	}

	public void click(View view) {
		int nextPage = -1;
		switch (view.getId()) {
		case R.id.tab_recommend:
			nextPage = 0;
			tabRecommend.setSelected(true);
			break;
		case R.id.tab_hot:
			tabHot.setSelected(true);
			nextPage = 1;
			break;
		case R.id.tab_latest:
			nextPage = 2;
			tabLatest.setSelected(true);
			break;
		}
		// selectTab clears the selection made in the switch and then sets it again, so it decides
		// the final state. An unmatched view id leaves nextPage at -1.
		selectTab(nextPage);
		viewPager.setCurrentItem(nextPage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置当前布局
		setContentView(R.layout.leyingdan_tabhost);

		tabRecommend = (TextView) findViewById(R.id.tab_recommend);
		tabHot = (TextView) findViewById(R.id.tab_hot);
		tabLatest = (TextView) findViewById(R.id.tab_latest);
		tabRecommend.setSelected(true);
		viewPager = (ViewPager) findViewById(R.id.tab_vp_main);
		// 创建所属Adapter的数据源
		List<Fragment> fragments = new ArrayList<Fragment>();
		Fragment tabRecommendFragment = LeyingdanListFragment
				.newInstance("recommend");
		Fragment tabHotFragment = LeyingdanListFragment
				.newInstance("hot");
		Fragment tabLatestFragment = LeyingdanListFragment
				.newInstance("latest");
		fragments.add(tabRecommendFragment);
		fragments.add(tabHotFragment);
		fragments.add(tabLatestFragment);
		// 设置FragmentPagerAdapter
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(new FragmentViewPagerAdapter(getSupportFragmentManager(),
				fragments));

		viewPager.setOnPageChangeListener(new LeyingdanPageChangeListener(this));

	}
}
