/*
 * Shows the app's video download jobs in a list: either the jobs still downloading or the finished
 * ones, chosen by fromWhere. The base class builds the view through createListView and initViews,
 * and then loadData fills the adapter from the download manager's provider. While resumed, the
 * fragment is registered as a download observer. Each progress callback posts refreshTask to the
 * handler, and refreshList rereads the provider and updates the adapter and the empty hint.
 * Edit-mode changes go to the adapter, the base edit bar and the hosting activity, which onAttach
 * requires to implement the edit-state listener.
 */
package com.brasaren.leying.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.ui.activity.DownloadVideoActivity;
import com.brasaren.leying.ui.adapter.DownloadVideoListAdapter;
import com.brasaren.leying.utils.download.video.DownloadJob;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.brasaren.leying.utils.download.video.DownloadObserver;
import com.brasaren.leying.utils.download.video.DownloadService;
import com.brasaren.leying.utils.download.video.SDCardCapacityManager;
import com.brasaren.leying.utils.interfaces.IDownloadVideoEditStateChangedListener;
import com.brasaren.leying.utils.interfaces.ISDCardCapacityChangedListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class DownloadVideoListFragment extends EditDelAbsListViewBaseFragment
        implements DownloadObserver {
    @SuppressLint("ValidFragment")
    public DownloadVideoListFragment(int fromWhere) {
        super();
        this.fromWhere = fromWhere;
    }

    /**
     * Value 1 shows jobs still downloading, any other value shows finished jobs, as the adapter
     * and the item click listener take it.
     */
    int fromWhere; // selects which job list is shown

    DownloadVideoListAdapter downloadAdapter;

    ListView downloadListView;

    List<DownloadJob> downloadList;

    DownloadManager downloadManager;

    private IDownloadVideoEditStateChangedListener editStateListener;

    private boolean resumed = false;

    /**
     * Edit state kept by this class. setEditMode here does not call the base version, so the base
     * editMode field is not changed by it.
     */
    boolean inEditMode;

    private SDCardCapacityManager sdCardManager;

    /**
     * Created in initViews on the thread running onCreateView, so runnables posted to it run on
     * the UI thread.
     */
    private Handler handler;

    /**
     * Posted on every progress callback and removed in onPause, so no queued refresh runs after
     * the fragment stops observing.
     */
    private Runnable refreshTask = new DownloadListLoadTask(this);

    /**
     * Registered in initViews for the watched-time update action and unregistered in
     * onDestroyView, so each created view holds one registration.
     */
    private BroadcastReceiver updateReceiver = new DownloadUpdateReceiver(this);

    /**
     * Rebuilds the shown list from the provider. It does nothing until both the manager (set in
     * initViews) and the list view (set in createListView) exist.
     */
    static void refreshList(DownloadVideoListFragment fragment) {
        if (fragment.downloadManager != null && fragment.downloadListView != null) {
            // For the downloading list, every job in state 2 sends one request to the service, so
            // several such jobs send several requests in a single refresh.
            if (fragment.fromWhere == 1) {
                fragment.downloadList = fragment.downloadManager.getProvider().getDownloadingJobs();
                for (int i = 0; i < fragment.downloadList.size(); i++) {
                    // a job in state 2 makes the service check the free space on the SD card
                    if (fragment.downloadList.get(i).getStatus() == 2 && fragment.getActivity() != null) {
                        Intent intent = new Intent(fragment.getActivity(), DownloadService.class);
                        intent.setAction("check_sdcard_freesize");
                        fragment.getActivity().startService(intent);
                    }
                }
            } else {
                fragment.downloadList = fragment.downloadManager.getProvider().getFinishedJobs();
            }
            // If the job count matches the adapter, the rows are only redrawn; otherwise the
            // adapter is emptied and refilled. For example, 3 jobs against 3 rows only redraws,
            // while 2 jobs against 3 rows rebuilds the rows.
            try {
                if (fragment.downloadAdapter != null && fragment.downloadList != null) {
                    if (fragment.downloadList.size() == fragment.downloadAdapter.getCount()) {
                        fragment.downloadAdapter.notifyDataSetChanged();
                    } else {
                        fragment.downloadAdapter.clearAll();
                        fragment.downloadAdapter.addItems(fragment.downloadList);
                    }
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even if updating the adapter threw, so the empty hint always follows
            // downloadList.
            fragment.showEmptyHint();
        }
    }

    @Override
    protected AbsListView createListView() {
        // The adapter is built here and registered through setAdapter before returning, because
        // the base onCreateView attaches its adapter field to the list right after this call.
        downloadListView = new ListView(getActivity());
        downloadList = new ArrayList<DownloadJob>();
        downloadAdapter = new DownloadVideoListAdapter(
                (DownloadVideoActivity) getActivity(),
                this, downloadList, DownloadVideoListFragment.this, fromWhere);
        setAdapter(downloadAdapter);
        // A cache color hint of 0 makes the list background transparent while scrolling.
        downloadListView.setCacheColorHint(0);
        downloadListView.setDivider(getResources().getDrawable(R.color.list_divider));
        downloadListView.setDividerHeight(2);
        downloadListView.setOnItemClickListener(new DownloadItemClickListener(this));
        return downloadListView;
    }

    @Override
    protected void initViews(View view) {
        downloadManager = AppContext.getDownloadManager();
        handler = new Handler();
        sdCardManager = SDCardCapacityManager.getInstance(getActivity());
        // The host activity must implement the SD card capacity listener; onDestroyView removes
        // the same listener.
        sdCardManager.addListener((ISDCardCapacityChangedListener) getActivity());
        Context ctx = getActivity();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.brasaren.leying.UPDATE_WATCHED_TIME_UI");
        ctx.registerReceiver(updateReceiver, filter);
    }

    @Override
    protected void loadData() {
        // Only the first page (the finished list) updates the select-all state on load; the
        // downloading list leaves it as it is.
        if (fromWhere == 1) {
            downloadList = downloadManager.getProvider().getDownloadingJobs();
        } else {
            downloadList = downloadManager.getProvider().getFinishedJobs();
            updateEditEnabled();
        }
        // The adapter is emptied before refilling, so calling loadData again never duplicates
        // rows.
        downloadAdapter.clearAll();
        downloadAdapter.addItems(downloadList);
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Unlike the base version, this stores the state in inEditMode, tells the activity which
        // list (fromWhere) changed edit state, reschedules the SD card capacity update and
        // refreshes the empty hint.
        this.inEditMode = editMode;
        setEditBarVisible(editMode);
        downloadAdapter.setEditMode(editMode);
        editStateListener.setEditMode(editMode);
        editStateListener.onItemSelectionChanged(editMode, fromWhere);
        sdCardManager.scheduleUpdate();
        showEmptyHint();
    }

    @Override
    public void onProgressUpdated() {
        // Progress is not handled here directly; posting refreshTask runs the refresh on the
        // handler's thread.
        handler.post(refreshTask);
    }

    @Override
    public void onStateChanged() {
        sdCardManager.scheduleUpdate();
        // Only the list whose fromWhere equals the activity's current edit state updates the
        // select-all state.
        if (fromWhere == editStateListener.getEditState()) {
            updateEditEnabled();
        }
    }

    final void showEmptyHint() {
        // A non-empty list hides the hint. A null or empty list shows the empty picture and text
        // that belong to either the downloading list or the finished list.
        if ((downloadList != null) && (downloadList.size() > 0)) {
            hintUtils.showState(0);
        } else {
            if (fromWhere == 1)
                hintUtils.showEmpty(R.drawable.ic_empty_download, R.string.no_downloading_video);
            else
                hintUtils.showEmpty(R.drawable.ic_empty_download_finish, R.string.no_downloaded_video);
        }
    }

    private void updateEditEnabled() {
        // Reports true to the activity when there is at least one job, and false when the list is
        // null or empty.
        if ((downloadList != null) && (downloadList.size() > 0))
            editStateListener.onSelectAllChanged(true);
        else // empty
            editStateListener.onSelectAllChanged(false);
    }

    /**
     * Has an effect only on the downloading list (fromWhere 1). It drops finished jobs from the
     * provider and then reloads what is still downloading.
     */
    public void clearDownloaded() {
        if (fromWhere == 1) {
            downloadManager.getProvider().getFinishedJobs().clear();
            downloadList = downloadManager.getProvider().getDownloadingJobs();
            downloadAdapter.clearAll();
            downloadAdapter.addItems(downloadList);
            downloadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onLoadMore() {
    }

    @Override
    protected void onPullRefresh() {
    }

    public void onEditCancel() {
        inEditMode = false;
        setEditBarVisible(false);
        downloadAdapter.setEditMode(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host does not implement the edit-state
        // listener. The listener must be set here, before loadData and setEditMode use it.
        editStateListener = (IDownloadVideoEditStateChangedListener) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sdCardManager.removeListener((ISDCardCapacityChangedListener) getActivity());
        getActivity().unregisterReceiver(updateReceiver);
    }

    @Override
    public void onPause() {
        // Pending refreshes are removed before unregistering, so none runs while paused.
        handler.removeCallbacks(refreshTask);
        downloadManager.unregisterObserver(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Registering comes before notifyProgressUpdated so that this fragment can receive the
        // resulting callback and refresh its list on resume.
        downloadManager.registerObserver(this);
        downloadManager.notifyProgressUpdated();
        resumed = false;
        super.onResume();
    }

}
