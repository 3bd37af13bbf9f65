/*
 * Lists the user's watch records with pull-to-refresh, load-more and edit/delete through the base
 * list fragment's hooks, and keeps the host activity's edit button and editing state in step; the
 * host must be a VideoRecordActivity, as these calls cast to it. loadData and deleteSelected
 * rebuild the list: a logged-in user gets a full sync through VideoRecordSynchronized with
 * RecordSyncListener, while other users get unsynced records from the local DAO straight into the
 * adapter. Pull-refresh and load-more go to the server through requestRecords, which pages with
 * nextPageUrl and passes replies to RecordListCallback. A broadcast receiver for watched-time
 * updates is registered in initViews and removed in onDestroyView.
 */
package com.brasaren.leying.ui.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.VideoRecordActivity;
import com.brasaren.leying.ui.adapter.VideoRecordAdapter;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.video.record.VideoRecordSynchronized;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class VideoRecordFragment extends EditDelAbsListViewBaseFragment {

	ListView recordListView;
	
	VideoRecordAdapter recordAdapter;
	
	/**
	 * Next-page address; requestRecords reads it for a load-more and resets it to empty right
	 * after, so each address serves one request.
	 */
	String nextPageUrl = "";
	
	public VideoRecordFragment() {
	}
	
	/**
	 * The byte argument is not passed on: the base always receives 0, and listMode becomes 1.
	 */
	public VideoRecordFragment(byte needLogin) {
		super((byte) 0);
		listMode = 1;
	}
	
	ArrayList<VideoBean> records;
	
	int listMode = 0;
	
	int selectedPosition = -1;
	
    private void refreshRecords(){
		// 判断用户登录状态
		if(CommonUtils.isLoggedIn()){
			// The sync listener gets this fragment, so the synced result can be shown through it.
			VideoRecordSynchronized.syncAllRecords(getActivity(), new RecordSyncListener(this));
		}else{
			// Not logged in: records come only from the local DAO and go straight to the adapter.
			records = AppContext.getVideoRecordDao().getUnsyncedRecords();
			updateListView();
		}
	}
    
	@Override
	protected final AbsListView createListView() {
		// The list and an empty records list are created together, and the adapter is given this
		// fragment in two argument slots besides the records.
		recordListView = new ListView(getActivity());
		records = new ArrayList<VideoBean>();
		
		recordAdapter = new VideoRecordAdapter(getActivity(), records,this,this);
		setAdapter(recordAdapter);
		recordListView.setOnItemClickListener(new RecordItemClickListener(this));
		recordListView.setOnItemLongClickListener(new RecordItemLongClickListener(this));
		return recordListView;
	}
	
	/**
	 * Created together with the fragment, registered in initViews and unregistered in
	 * onDestroyView.
	 */
	private BroadcastReceiver updateReceiver = new WatchedTimeReceiver(this);
	
	@Override
	protected final void initViews(View contentView) {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.brasaren.leying.UPDATE_WATCHED_TIME_UI");
		// initViews and onDestroyView must run in pairs, as unregisterReceiver throws
		// IllegalArgumentException for a receiver that is not registered.
		getActivity().registerReceiver(updateReceiver, intentFilter);
	}
	
	@Override
	public final void setEditMode(boolean editMode) {
		super.setEditMode(editMode);
		
		((VideoRecordActivity) getActivity()).setEditing(editMode);
		// Runs after the base updates edit mode, so the button reflects the current adapter count.
		updateEditButton();
	}
	
	// 重新加载本地数据库中的观看记录
	final void reloadLocalRecords(){
		// Reads the user's local records from the DAO and feeds them to the same adapter path as a
		// refresh.
		records = AppContext.getVideoRecordDao().getUnsyncedRecordsForUser();
		updateListView();
	}
	
	final void updateListView(){
		// Records are added to the adapter; the empty hint shows only if the adapter holds no rows
		// afterwards, else the hint goes to state 0.
		recordAdapter.addItems(records);
		if(recordAdapter.getCount() <= 0) {
			hintUtils.showEmpty(R.drawable.empty_icon_video_ov, R.string.error_view_empty_video_office_video);
		} else {
			hintUtils.setState(0);
		}
		updateEditButton();
	}

	@Override
	protected final void loadData() {
		hintUtils.setState(3);
		// Hint state 3 is set and a fresh records list is made before refreshRecords fills it.
		records = new ArrayList<VideoBean>();
		
		refreshRecords();
	}
	
	final void requestRecords(boolean isFirst){
		RequestConfig config = RequestApi.getWatchRecordsQueryConfig();
		// A load-more swaps in the stored next address and empties the field, while a first load
		// keeps the default query address.
		if (!isFirst){
			config.url = nextPageUrl;
			nextPageUrl = "";
		}
		
		RequestListener<JSONObject> listener = new RequestListener<JSONObject>(getActivity());
		listener.setCallback(new RecordListCallback(this, isFirst));
		
		// Sent with no parameters; RecordListCallback receives isFirst to tell a first page from a
		// next page.
		JsonObjectRequest recordRequest = HttpRequest.sendJsonRequest(config, null, listener);
		AppContext.getRequestQueue().add(recordRequest);
	
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		getActivity().unregisterReceiver(updateReceiver);
	}
	
	final void updateEditButton(){
		// A null adapter is treated like an empty one, so this works before createListView has
		// run.
		if (recordAdapter == null || recordAdapter.getCount() <= 0) {
			((VideoRecordActivity) getActivity()).setEditTextColor(false);
		}else {
			((VideoRecordActivity) getActivity()).setEditTextColor(true);
		}
	}

	@Override
	protected final void onPullRefresh() {
		requestRecords(true);
	}

	@Override
	protected final void onLoadMore() {
		requestRecords(false);
	}

	@Override
	public final void deleteSelected() {
		// Deleting rebuilds the whole list through refreshRecords instead of removing rows
		// locally.
		refreshRecords();
	}
}
