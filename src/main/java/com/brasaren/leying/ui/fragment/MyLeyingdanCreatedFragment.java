/*
 * Lists the leyingdan lists the user created, with an add button below the list, edit mode and
 * delete. The adapter shows a header row, so the counts here subtract one for it. loadCreated
 * loads either the first page or the next page from the cursor. onActivityResult applies returned
 * beans without reloading: request 301 replaces the row at selectedPosition and request 302
 * inserts a new one.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.ui.activity.MyLeyingdanActivity;
import com.brasaren.leying.ui.adapter.MyLeyingdanCreateAdapter;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我的乐影单--创建的乐影单列表.
 */
public class MyLeyingdanCreatedFragment extends EditDelAbsListViewBaseFragment {
    ListView createdListView;

    ArrayList<LeyingdanBean> createdList;

    MyLeyingdanCreateAdapter createdAdapter;

    /**
     * The load-more URL. It is used and then reset to empty by each load-more request.
     */
    String cursor = "";

    RelativeLayout addButton;

    /**
     * Row that a result for request 301 replaces. A value of -1 means none, and then the result is
     * ignored.
     */
    int selectedPosition = -1;

    public MyLeyingdanCreatedFragment() {
        super((byte) 0);
    }

    @Override
    protected AbsListView createListView() {
        createdListView = new ListView(getActivity());
        createdList = new ArrayList<LeyingdanBean>();
        createdAdapter = new MyLeyingdanCreateAdapter(
                getActivity(), createdList, this, this);
        // The header adds one row to the adapter count, which getItemCount and updateEditBar allow
        // for.
        createdAdapter.enableHeader();
        createdListView.setOnItemClickListener(new MyLeyingdanItemClickListener(this));
        createdListView.setOnItemLongClickListener(new MyLeyingdanItemLongClickListener(this));
        setAdapter(createdAdapter);
        return createdListView;
    }

    @Override
    protected void initViews(View view) {
        LinearLayout listContainer = (LinearLayout) view.findViewById(R.id.list_container);

        // The add button is a 63dp-high row appended to list_container. It is hidden while
        // editing.
        addButton = (RelativeLayout) LayoutInflater.from(view.getContext()).inflate(R.layout.layout_new_leyingdan_button, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dipToPx(view.getContext(), 63.0F));
        addButton.setLayoutParams(layoutParams);
        addButton.setOnClickListener(new CreateLeyingdanClickListener(this));
        listContainer.addView(addButton);
    }

    @Override
    public void setEditMode(boolean editMode) {
        super.setEditMode(editMode);
        if (editMode)
            addButton.setVisibility(View.GONE);
        else
            addButton.setVisibility(View.VISIBLE);
        ((MyLeyingdanActivity) getActivity()).setEditMode(editMode);
        updateEditBar();
    }

    final void updateEditBar() {
        if (0 == MyLeyingdanActivity.selectedTab) {
            // Acts only while the selected tab is 0. More than one row is needed because one row
            // is the header, so a count of 3 (header plus 2 items) enables editing, while the
            // header alone does not.
            if ((createdAdapter != null) && (createdAdapter.getCount() > 1)) {
                ((MyLeyingdanActivity) getActivity()).setEditEnabled(true);
            } else {
                ((MyLeyingdanActivity) getActivity()).setEditEnabled(false);
            }
        }
    }

    @Override
    protected void loadData() {
        hintUtils.showState(3);
        loadCreated(true);
    }

    public final void loadCreated(boolean isPullToRefresh) {
        RequestConfig requestConfig = RequestApi.getCreatedVideoListsConfig();
        if (!isPullToRefresh) {
            // Load more uses the stored cursor as the URL and clears it. Unlike the collect list,
            // no parameters are sent in either case.
            requestConfig.url = cursor;
            cursor = "";
        }
        RequestListener<JSONObject> jsonHandler = new RequestListener<JSONObject>(
                getActivity());
        jsonHandler.setCallback(new LeyingdanListCallBack(MyLeyingdanCreatedFragment.this, isPullToRefresh));
        AppContext.getRequestQueue().add(
                HttpRequest.sendJsonRequest(requestConfig, null, jsonHandler));
    }

    @Override
    protected void onPullRefresh() {
        loadCreated(true);
    }

    @Override
    protected void onLoadMore() {
        loadCreated(false);
    }

    @Override
    public int getItemCount() {
        // Excludes the header row: an adapter count of 4 gives 3 items, and a missing adapter
        // gives 0.
        return createdAdapter == null ? 0 : createdAdapter.getCount() - 1;
    }

    @Override
    public void deleteSelected() {
        // After deletion the list is reloaded from the start instead of being edited in place.
        loadCreated(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case 301: {
                        // Both a selected position and result data are needed before the returned
                        // bean replaces that row.
                        if ((selectedPosition != -1) && (data != null)) {
                            LeyingdanBean newLyd = (LeyingdanBean) data
                                    .getSerializableExtra("leyingdanBean");
                            if (newLyd != null) {
                                createdAdapter.replaceItem(selectedPosition,
                                        newLyd);
                            }
                        }
                    }
                    break;

                    case 302: {
                        if (data != null) {
                            LeyingdanBean newLyd = (LeyingdanBean) data.getSerializableExtra("newLyd");
                            if (newLyd != null) {
                                // After inserting, the list scrolls to position 0 and
                                // updateEditBar runs again, because the row count changed.
                                createdAdapter.insertItem(newLyd);
                                createdListView.setSelection(0);
                                updateEditBar();
                            }
                        }
                    }
                    break;
                }
            }
            break;

            default:
                break;
        }
    }
}
