/*
 * Shows the signed-in user's registered activities in a list, with a divider style set when the
 * list is built. Every load goes through request, which sends the request and hands the result to
 * a RegisterListCallback along with a clear flag. refreshData asks for the first page again with
 * clear set to true. The first load in onCreate and loadMoreData both pass false, and loadMoreData
 * reuses the base config but points it at nextUrl.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.RegisterActivityBean;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.http.HttpRequest;
import com.joanzapata.android.QuickAdapter;

public class MyRegisterListActivity extends AbsListViewActivity {
	QuickAdapter<RegisterActivityBean> adapter;
	/**
	 * Only read in this class, by loadMoreData; nothing here assigns it.
	 */
	String nextUrl;

	// 加载下一页数据（不清空列表）
	static void requestPage(MyRegisterListActivity activity, RequestConfig config) {
		// Same as loadMoreData except that the caller supplies the config, so it need not rebuild
		// one from nextUrl.
		activity.request(false, config);
	}

	/**
	 * The clear flag goes to the callback unchanged: true from refreshData, false from the first
	 * load and from paging.
	 */
	final void request(final boolean clear, RequestConfig rc) {
		HttpRequest.sendGsonRequest(rc, null, new RegisterListCallback(this,
				clear));
	}

	@Override
	protected final AbsListView createListView() {
		ListView listView = new ListView(this);
		listView.setDividerHeight((int) getResources().getDimension(
				R.dimen.no_padding_5));
		listView.setDivider(getResources().getDrawable(
				R.color.divider_center_list_view));
		return listView;
	}

	@Override
	protected final void refreshData() {
		request(true, RequestApi.getRegisteredActivitiesConfig());
	}

	@Override
	protected final void loadMoreData() {
		RequestConfig reqConfig = RequestApi.getRegisteredActivitiesConfig();
		// The next page is requested by replacing the URL with the value kept in nextUrl, so a null
		// nextUrl leaves the request without a usable URL.
		reqConfig.url = nextUrl;
		request(false, reqConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置TitlebarMenu
		TitlebarMenu menu = getTitlebarMenu();
		menu.setTitleText("我的活动");
		menu.initLeftImgView(R.drawable.btn_back);
		menu.setLeftImgViewOnClickListener(new MyRegisterBackClickListener(this));

		adapter = new RegisterListAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new RegisterListItemClickListener(this));
		// The first page is loaded with clear set to false, because the list starts out empty.
		request(false, RequestApi.getRegisteredActivitiesConfig());
	}
}
