/*
 * Shows the full category list and the user's draggable list, and returns the user's list when the
 * screen closes. Each entry is a string whose part before the first ";" is an id; entries with an
 * empty id or "-1" are skipped when saving. saveAndFinish, reached from the back key, acts on the
 * static categoryChanged flag, which markCategoryChanged sets. When the flag is set, it posts the
 * ids if the network is up, then stores the entries locally. It then returns both lists and the
 * selected index as the result. The flags and the selected index are static, so every instance of
 * this screen shares them.
 */
package com.brasaren.leying.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.widget.CategoryDragGridView;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择频道
 *
 */
public class ChooseCategoryActivity extends BaseFragmentActivity {

	/**
	 * 标记分类已改动
	 */
	static boolean markCategoryChanged() {
		// Being static, this flag can be set without a reference to the activity; the method
		// always returns true.
		categoryChanged = true;
		return true;
	}

	/**
	 * 保存修改并退出
	 */
	final void saveAndFinish() {
		// With an empty or null user list nothing is saved and the screen just closes.
		if (userData != null && !userData.isEmpty()) {
			// Drag mode is switched off in both the static flag and the grid before the lists are
			// read.
			if (needDrag) {
				needDrag = false;
				userGrid.setNeedDrag(needDrag);
			}
			String tag_id = "";
			for (String info : userData) {
				// Example: entries "3;News", "-1;More" and "7;Sports" give tag_id "3,7," here, and
				// the trim below turns it into "3,7".
				String id = info.split(";")[0];
				tag_id = !TextUtils.isEmpty(id) && !id.equals("-1") ? tag_id
						+ id + "," : tag_id;
			}
			if (tag_id.length() != 0) {
				tag_id = tag_id.substring(0, tag_id.length() - 1);
			}

			if (categoryChanged) {
				// Without a network the server post is skipped, but the local copy below is still
				// written and the flag cleared.
				if (CommonUtils.isNetworkAvailable()) {
					RequestListener<JSONObject> listener = new RequestListener<JSONObject>(
							this);
					listener.setCallback(new ChooseCategoryActivityCallback(this));
					RequestConfig config = RequestApi.saveCategoriesConfig();
					Map<String, String> parameters = new HashMap<String, String>();
					parameters.put("category", tag_id);
					JsonObjectRequest request = HttpRequest
							.sendJsonRequest(config, parameters, listener);
					// sendJsonRequest only builds the request here; it is queued on the
					// application's shared request queue.
					AppContext.getRequestQueue().add(request);
				}

				// Locally the full entries are kept, not just the ids: the example above stores
				// "3;News,7;Sports" under "category".
				String tag_array = "";
				for (String info : userData) {
					String id = info.split(";")[0];
					tag_array = !TextUtils.isEmpty(id) && !id.equals("-1") ? tag_array
							+ info + "," : tag_array;
				}
				String saved = tag_array.length() != 0 ? tag_array.substring(0,
						tag_array.length() - 1) : tag_array;
				SharedPreManager.getInstance();
				SharedPreManager.putString("category", saved);
				categoryChanged = false;
			}

			Intent intent = new Intent();
			intent.putStringArrayListExtra("userData", userData);
			intent.putStringArrayListExtra("globalData", globalData);
			intent.putExtra("sel", selectedIndex);// 默认选中项
			setResult(RESULT_OK, intent);
			finish();
			overrideExitAnimation();
		} else {
			// With no user categories the screen closes without setting a result.
			finish();
			overrideExitAnimation();
		}
	}

	/**
	 * 关闭窗体动画显示
	 */
	final void overrideExitAnimation() {
		overridePendingTransition(android.R.anim.fade_in, R.anim.activity_bottom_out);// 显示动画
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dragchannelview);
		// 分类列表名称
		TextView channelsCategoryTv = (TextView) findViewById(R.id.channel_category_textview);
		// 关闭按钮
		ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
		ivClose.setOnClickListener(new ChooseCategoryDoneListener(this));

		// 取得默认选中频道
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			userData = bundle.getStringArrayList("userData");
			globalData = bundle.getStringArrayList("globalData");
			// finish does not return early, so setup goes on with empty lists substituted just
			// below, giving the adapters non-null data.
			if (userData == null && globalData == null) {
				finish();
				overrideExitAnimation();
			}
			if (userData == null)
				userData = new ArrayList<String>();
			if (globalData == null)
				globalData = new ArrayList<String>();
			// getInt yields 0 when "sel" is absent.
			selectedIndex = bundle.getInt("sel");
		}
		// 内容管理表格
		GridView otherChannelsGridView = (GridView) findViewById(R.id.categorylist_gridview);
		globalAdapter = new CategoryAdapter(this, this,
				globalData);
		otherChannelsGridView.setAdapter(globalAdapter);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The global grid gets the same top margin as the user grid below, which also gets a
		// bottom margin.
		params.topMargin = (int) getResources().getDimension(
				R.dimen.categoty_top_margin);
		otherChannelsGridView.setLayoutParams(params);
		// 频道列表
		TextView mineChannelsTv = (TextView) findViewById(R.id.usercategory_textview);
		userGrid = (CategoryDragGridView) findViewById(R.id.myCategory_gridview);
		TextView finishTv = (TextView) findViewById(R.id.title_category);
		// The title text's listener receives the global grid and both header texts.
		finishTv.setOnClickListener(new EditModeToggleListener(this, otherChannelsGridView, channelsCategoryTv, mineChannelsTv));
		needDrag = false;
		userAdapter = new CategoryListAdapter(this,
				this, userData);
		userGrid.setAdapter(userAdapter);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.topMargin = (int) getResources().getDimension(
				R.dimen.categoty_top_margin);
		params2.bottomMargin = (int) getResources().getDimension(
				R.dimen.categoty_top_margin);
		userGrid.setLayoutParams(params2);
		// 设置拖动监听
		userGrid.setOnClickListener(new UserCategoryClickListener(this));
		userGrid.setOnChangeListener(new CategoryChangeListener(this));
        }
	/**
	 * 是否需要拖动
	 */
	static boolean needDrag = false;
	/**
	 * 全部分类列表
	 */
	ArrayList<String> globalData;
	/**
	 * 默认选中索引
	 */
	static int selectedIndex = 0;
	/**
	 * 用户管理表格
	 */
	CategoryDragGridView userGrid;
	/**
	 * 全部分类adapter
	 */
	BaseAdapter globalAdapter;
	/**
	 * 用户分类adapter
	 */
	BaseAdapter userAdapter;
	/**
	 * 用户分类列表
	 */
	ArrayList<String> userData;
	/**
	 * 分类是否有改动
	 */
	static boolean categoryChanged = false;


	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result;

		// Only a key-up with repeat count 0 saves, and the event is then reported as consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			result = true;
			saveAndFinish();
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
}
