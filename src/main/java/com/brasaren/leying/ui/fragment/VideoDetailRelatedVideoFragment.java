/*
 * Shows a grid of videos related to one id, requested from the server when the view is created,
 * with a back button and a spacer view as the grid's header. The request goes out on the app-wide
 * queue through a RequestListener whose callback is RelatedVideoCallback, which gets this
 * fragment. When the view is destroyed, the hint passed in by the caller is put back to state 0.
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.ViedoDetailRelatedVideoBean;
import com.brasaren.leying.ui.adapter.ViewDetailRelatedMovieAdapter;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.levp.loadmore.GridViewWithHeaderAndFooter;
import com.levp.loadmore.LoadMoreContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VideoDetailRelatedVideoFragment extends BaseFragment{
	String pageUrl;
	int relatedId;
	LoadMoreContainer loadMoreContainer;
	GridViewWithHeaderAndFooter gridView;
	/**
	 * Created on the first load and cleared before each request, so it stays null until
	 * loadRelatedVideos first passes its url check.
	 */
	List<ViedoDetailRelatedVideoBean> relatedVideos;
	ViewDetailRelatedMovieAdapter adapter;
	HintUtils hintUtils;
	public VideoDetailRelatedVideoFragment() {
	}
	
	/**
	 * Only this constructor sets the hint; a fragment the system recreates through the other one
	 * has none, and leaves the hint alone.
	 */
	public VideoDetailRelatedVideoFragment(int relatedId,HintUtils hintUtils){
		this.relatedId = relatedId;
		this.hintUtils = hintUtils;
	}

	/**
	 * Does nothing when the given config has an empty url; otherwise it empties relatedVideos and
	 * queues a request for the related-video list. The passed config is only read for that url
	 * check, and the request itself is built from a fresh RequestApi config for relatedId.
	 */
	final void loadRelatedVideos(RequestConfig config){
		if(!TextUtils.isEmpty(config.url)){
			if(relatedVideos == null){
				relatedVideos = new ArrayList<ViedoDetailRelatedVideoBean>();
			}
			relatedVideos.clear();
			
			RequestListener<JSONObject> listener = new RequestListener<JSONObject>(getActivity());
			listener.setCallback(new RelatedVideoCallback(this));
			// The request carries an empty parameter map.
			Map<String, String> params = new HashMap<String, String>();
			JsonObjectRequest objectRequest = HttpRequest.sendJsonRequest(RequestApi.getRelatedVideoListConfig(relatedId), params, listener);
			AppContext.getRequestQueue().add(objectRequest);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_video_detail_related_videos, null);
		
		loadMoreContainer = (LoadMoreContainer)view.findViewById(R.id.fragment_video_detail_related_videos_loadMoreContainer);
		
		ImageView backImageView = (ImageView) view.findViewById(R.id.video_detail_related_videos_back);
		backImageView.setOnClickListener(new RelatedVideoBackClickListener(this));
		
		gridView = (GridViewWithHeaderAndFooter) view.findViewById(R.id.fragment_video_detail_related_videos_gridview);
		// A blank view, with its height taken from a dimension resource, is added as the grid
		// header to pad the top of the grid.
		View headerView = new View(getActivity());
		 headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.live_rearrangement_video_available_floor_top_height)));
		 gridView.addHeaderView(headerView);		  	    
		// onCreateView passes a fresh config for relatedId, so the url check here depends on what
		// RequestApi returns.
		loadRelatedVideos(RequestApi.getRelatedVideoListConfig(relatedId));
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (hintUtils != null) {
			hintUtils.showState(0);
		}
	}
}
