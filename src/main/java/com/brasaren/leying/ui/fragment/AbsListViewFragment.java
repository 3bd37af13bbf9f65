/*
 * Base for list screens that share one layout: a pull-to-refresh frame, a load-more container
 * holding the subclass's list, and a hint view for loading and error states. onCreateView builds
 * these views and then calls initView; onActivityCreated then calls loadData, so both run after
 * the views exist. Pull-to-refresh and load-more reach the subclass through handler objects built
 * with this fragment.
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.brasaren.leying.R;
import com.brasaren.leying.utils.HintUtils;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.levp.loadmore.LoadMoreContainer;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import in.srain.cube.views.ptr.PtrFrameLayout;

public abstract class AbsListViewFragment extends BaseFragment  implements HintUtils.OnHintClickListener {

	protected HintUtils hintUtils;
	protected PtrFrameLayout refreshLayout;
	protected LoadMoreContainer loadMoreContainer;
	protected View hintView;
	protected AbsListView listView;

	
	protected abstract void initView();

    protected abstract void loadData();
    
    protected abstract void onLoadMore();
    
    protected abstract void onRefresh();
	
    protected abstract AbsListView createListView();
    
    /**
     * Replaces the container's scroll listener with one that still pauses image loading while
     * scrolling or flinging and also forwards each scroll event to the given listener.
     */
    public final void addScrollListener(AbsListView.OnScrollListener listener) {
        loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(getActivity()).getImageLoader(), true, true, listener));
    } 
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View view = inflater.inflate(R.layout.fragment_listview, null);
    	hintUtils = new HintUtils(view.findViewById(R.id.fragment_list_view_frame_layout), this);
    	hintView = hintUtils.getView();
    	refreshLayout = (PtrFrameLayout)view.findViewById(R.id.fragment_list_refresh_layout);
    	refreshLayout.setPtrHandler(new ListRefreshHandler(this));
    	loadMoreContainer = (LoadMoreContainer)refreshLayout.findViewById(R.id.load_more_list_view_container);
    	// This plain pause listener stays in place until a subclass calls addScrollListener.
    	loadMoreContainer.setOnScrollListener(new PauseOnScrollListener(DefaultImageLoader.getInstance(getActivity()).getImageLoader(), true, true));
		listView = createListView();
		// A subclass may return null; then no list, footer or load-more listener is set up.
		if(listView != null){
			loadMoreContainer.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			loadMoreContainer.useDefaultFooter();
			loadMoreContainer.setLoadMoreListener(new AbsListViewLoadMoreListener(this));
		}
		initView();
		return view;
	}

	public void onHintClick(View v) {
	}
}
