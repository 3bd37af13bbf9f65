/*
 * Discovery tab that lists activities. It builds a ListView in code, with margins and a divider,
 * and puts it inside a LoadMoreContainer that sits under a pull-to-refresh frame. Loads go through
 * request, which passes a clear flag to a DiscoveryListCallback. The first load passes false.
 * Refresh and load more are wired through the handler and listener objects, which receive this
 * activity and share nextUrl and the adapter.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.ActivityItemBean;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.joanzapata.android.QuickAdapter;
import com.levp.loadmore.LoadMoreContainer;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
* 发现界面
*/
public class TabDiscoveryActivity extends MainTabActivity {

	protected PtrFrameLayout refreshLayout;
	protected LoadMoreContainer loadMoreContainer;
	HintUtils hintUtils;
	protected ListView listView;
	QuickAdapter<ActivityItemBean> adapter;
	/**
	 * Not assigned in this class; it is kept for the paging listeners that get a reference to this
	 * activity.
	 */
	String nextUrl;

	final void request(final boolean clear, RequestConfig rc) {
		HttpRequest.sendGsonRequest(rc, null, new DiscoveryListCallback(this,
				clear));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discovery);
		((TitlebarMenu) findViewById(R.id.discovery_titlebar_menu))
				.initTitle("发现");

		// 提示
		hintUtils = new HintUtils(
				findViewById(R.id.activity_discovery_root_view));
		// The hint helper is bound to the root view, so it covers the whole screen.
		hintUtils.setHintType(3);

		// 上拉、下拉
		refreshLayout = (PtrFrameLayout) findViewById(R.id.activity_listview_ptr_frame);
		refreshLayout
				.setPtrHandler(new DiscoveryRefreshHandler(this));
		loadMoreContainer = (LoadMoreContainer) findViewById(R.id.activity_listview_load_more_container);
		listView = new ListView(this);
		// The margins and divider height come from dimension resources, so the list is inset from
		// both sides and the top.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.leftMargin = (int) getResources().getDimension(
				R.dimen.no_padding_5);
		params.rightMargin = (int) getResources().getDimension(
				R.dimen.no_padding_5);
		params.topMargin = (int) getResources().getDimension(R.dimen.grid_space);
		listView.setLayoutParams(params);
		listView.setDivider(getResources().getDrawable(R.color.divider));
		listView.setDividerHeight((int) getResources().getDimension(
				R.dimen.grid_space));
		// The list is added before the default footer is set up, so the footer goes with this
		// list.
		loadMoreContainer.addView(listView);


		loadMoreContainer.useDefaultFooter();
		loadMoreContainer
				.setLoadMoreListener(new DiscoveryLoadMoreListener(this));

		// ListView
		adapter = new ActivityListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DiscoveryItemClickListener(this));
		// The first page is requested with clear set to false because the adapter is still empty.
		request(false, RequestApi.getActivityListConfig());
	}
}
