/*
 * Lists the locations of the activity whose id arrives in the "id" extra, and pages through them
 * with nextUrl. request sends each page to a LocationListCallback with a clear flag: refreshData
 * passes true, the first load and loadMoreData pass false. registerLocation submits a registration
 * for the same activityId and passes the chosen list position on to LocationRegisterCallback.
 */
package com.brasaren.leying.ui.activity;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.ui.widget.TitlebarMenu;
import com.brasaren.leying.utils.http.HttpRequest;

public class SelectLocationRegisterActivity extends AbsListViewActivity {
	String nextUrl;
	int activityId;
	LocationListAdapter adapter;

	// 提交所选的活动地点
	static void registerLocation(SelectLocationRegisterActivity activity, int position) {
		// Uses activity.activityId, so it relies on onCreate having already read the extra.
		HttpRequest.sendGsonRequest(RequestApi.getActivityRegInfoConfig(activity.activityId),
				null, new LocationRegisterCallback(activity, position));
	}

	// 加载下一页数据（不清空列表）
	static void requestPage(SelectLocationRegisterActivity activity, RequestConfig config) {
		activity.request(false, config);
	}

	/**
	 * The clear flag goes to the callback unchanged.
	 */
	final void request(final boolean clear, RequestConfig rc) {
		HttpRequest.sendGsonRequest(rc, null, new LocationListCallback(this,
				clear));
	}

	@Override
	protected final AbsListView createListView() {
		ListView listView = new ListView(this);
		return listView;
	}

	@Override
	protected final void refreshData() {
		// Reloads the first page for the same activityId, with clear set to true.
		request(true, RequestApi.getActivityLocationConfig(activityId));
	}

	@Override
	protected final void loadMoreData() {
		RequestConfig reqConfig = RequestApi
				.getActivityLocationConfig(activityId);
		// Paging replaces the URL with the value kept in nextUrl.
		reqConfig.url = nextUrl;
		request(false, reqConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置TitlebarMenu
		TitlebarMenu menu = getTitlebarMenu();
		menu.setTitleText("选择活动地点");
		menu.initLeftImgView(R.drawable.btn_back);
		menu.setLeftImgViewOnClickListener(new SelectLocationBackListener(this));

		Bundle bundle = getIntent().getExtras();
		// Read before the first request because every location config is built from it.
		activityId = bundle.getInt("id");
		// The request is sent before the adapter is attached.
		request(false, RequestApi.getActivityLocationConfig(activityId));
		adapter = new LocationListAdapter(this);
		listView.setAdapter(adapter);
	}
}
