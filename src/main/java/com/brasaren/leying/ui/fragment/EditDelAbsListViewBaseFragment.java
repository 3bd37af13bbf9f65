/*
 * Base fragment for a list with an edit bar that holds a select-all check box and a delete button.
 * onCreateView inflates one of two layouts depending on layoutType, asks the subclass for its list
 * view and attaches the adapter the subclass registered through setAdapter. It then wires the edit
 * bar and calls initViews last. onActivityCreated afterwards creates hintUtils and calls loadData.
 * The adapter reports selections back through onSelectionChanged, which updates the check box and
 * the delete button.
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.ui.adapter.EditDelAdapter;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.interfaces.ISelAndDelListener;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.levp.loadmore.LoadMoreContainer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base abstract class for a ListView with edit mode and LoadMore/PullToRefresh feature.
 * <p/>
 * Uses the ListView that is created from {@link #createListView()}.
 */
public abstract class EditDelAbsListViewBaseFragment extends
        BaseFragment implements ISelAndDelListener {

    /**
     * 0 for AbsListView, 1 for PTR layout.
     */
    int layoutType;
    protected PtrFrameLayout ptrFrame;

    protected LoadMoreContainer loadMoreContainer;

    protected AbsListView listView;

    EditDelAdapter<?> adapter;

    protected HintUtils hintUtils;

    protected TextView deleteButton;
    protected CheckBox selectAllBox;
    protected RelativeLayout editBar;
    /**
     * Whether list view is in edit mode.
     */
    protected boolean editMode;

    protected EditDelAbsListViewBaseFragment() {
    }

    /**
     * Any byte value selects layoutType 1, the pull-to-refresh layout with a load-more container.
     */
    protected EditDelAbsListViewBaseFragment(byte unused) {
        layoutType = 1;
    }

    public final void setAdapter(EditDelAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows or hides the edit bar and switches the adapter. Showing the bar also resets the
     * select-all box and disables delete.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        setEditBarVisible(editMode);
        adapter.setEditMode(editMode);
    }

    @Override
    public final void onSelectionChanged(boolean isAll, int selectedCount) {
        if (isAll) {
            selectAllBox.setText("取消全选");
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setText("全选");
            selectAllBox.setChecked(false);
        }

        if (selectedCount <= 0) // no selected
            disableDeleteButton();
        else {
            updateDeleteButton(selectedCount);
        }
    }

    public final void setEditBarVisible(boolean visible) {
        // Each time the bar is shown it starts from no selection: the box is unchecked and delete
        // is disabled.
        if (visible) {
            selectAllBox.setChecked(false);
            selectAllBox.setText("全选");
            disableDeleteButton();
            editBar.setVisibility(View.VISIBLE);
        } else {
            editBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean isAllSelected() {
        // The check box state is what decides whether everything counts as selected.
        return selectAllBox.isChecked();
    }

    public int getItemCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public void deleteSelected() {
    }

    /**
     * Delegates to the adapter's selectAll, which takes the flag and returns a count. With no
     * adapter the result is 0.
     */
    final int getSelectedCount(boolean all) {
        return adapter == null ? 0 : adapter.selectAll(all);
    }

    final void disableDeleteButton() {
        deleteButton.setEnabled(false);
        deleteButton.setText("删除");
        deleteButton.setTextColor(getResources().getColor(R.color.btn_text_disable));
    }

    final void updateDeleteButton(int count) {
        deleteButton.setEnabled(true);
        // The label carries the count, so 3 selected items give the delete text followed by (3).
        deleteButton.setText("删除(" + count + ")");
        deleteButton.setTextColor(getResources().getColor(R.color.btn_text_red));
    }

    protected abstract void loadData();

    protected abstract AbsListView createListView();

    protected abstract void initViews(View view);

    protected abstract void onPullRefresh();

    protected abstract void onLoadMore();


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hintUtils is created only here, after onCreateView has already run initViews, so
        // initViews must not use it, while loadData can.
        hintUtils = new HintUtils(getView().findViewById(R.id.hint));
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (layoutType == 0) {
            view = inflater.inflate(R.layout.fragment_edit_absl_comm, null);
            // createListView must call setAdapter before returning, since the adapter field is
            // attached to the list right after.
            listView = createListView();
            if (listView != null) {
                listView.setAdapter(adapter);
                listView.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader
                        .getInstance(getActivity()).getImageLoader(), true, true));
                LinearLayout frameContainer = (LinearLayout) view.findViewById(R.id.frame_container);
                frameContainer.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        } else if (layoutType == 1) {
            view = inflater.inflate(R.layout.fragment_abs_listview_base, null);
            ptrFrame = (PtrFrameLayout) view.findViewById(R.id.absl_frame);
            ptrFrame.setPtrHandler(new EditDelPtrHandler(this));

            loadMoreContainer = (LoadMoreContainer) ptrFrame.findViewById(R.id.loadmore_container);
            loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(getActivity()).getImageLoader(), true, true));

            listView = createListView();
            if (listView != null) {
                listView.setAdapter(adapter);
                // Load more is wired only when a list view exists. useDefaultFooter adds the
                // container's standard footer under the list.
                loadMoreContainer.addView(listView);
                loadMoreContainer.useDefaultFooter();
                loadMoreContainer.setLoadMoreListener(new EditDelLoadMoreListener(this));
            }
        }

        // These casts require createListView to return a ListView in both layouts.
        if (listView != null) {
            ((ListView) listView).setFooterDividersEnabled(true);
            ((ListView) listView).setDivider(getResources().getDrawable(R.color.list_divider));
            ((ListView) listView).setDividerHeight(1);
        }

        // Both layouts must contain the edit bar with the select_all and delete views, since they
        // are looked up without null checks.
        editBar = (RelativeLayout) view.findViewById(R.id.edit_bar);
        selectAllBox = (CheckBox) editBar.findViewById(R.id.select_all);
        deleteButton = (TextView) editBar.findViewById(R.id.delete);

        selectAllBox.setOnClickListener(new SelectAllCheckListener(this));

        deleteButton.setOnClickListener(new EditDelDeleteClickListener(this));

        // initViews runs last, once the list, the adapter and the edit bar all exist.
        initViews(view);

        return view;
    }
}
