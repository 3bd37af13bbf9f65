/*
 * Processes the list-detail response for LeyingdanDetailActivity. On failure it ends the refresh
 * and stops paging. If rows are already shown it reports the error as a toast; otherwise it shows
 * a full hint and puts a retry click on the empty view. On success it parses with Gson: the list
 * bean itself unless requestMode is 2, then the paging meta and the video page. Those are read at
 * the top level in mode 2 and under "videos" otherwise. Finally it calls onVideosLoaded.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

final class LeyingdanDetailCallback implements INetworkCallBack {

	final LeyingdanDetailActivity activity;
	/**
	 * Set to false in the only constructor and final, so the video part of a response is never
	 * skipped.
	 */
	final boolean ignoreResult;

	LeyingdanDetailCallback(LeyingdanDetailActivity activity) {
		this.activity = activity;
		this.ignoreResult = false;
	}

	@Override
	public final void onFail(HttpException error) {
		
		activity.refreshLayout.refreshComplete();
		int hintType = HintUtils.getHintType(error);
		
		// list already has data
		if (activity.adapter != null && activity.adapter.getCount() > 0) {
			
			if (hintType == 2) {
				activity.hintUtils.showHintToast(2);  
			} else if (hintType == 1) {
				activity.hintUtils.showHintToast(1);
			} 
			
		} else {// list has no data
			if (hintType == 2) {
				
				activity.hintUtils.showHint(2);
			
				
				
			} else if (hintType == 1) {
				
				activity.hintUtils.showHint(1);
				

			}
			activity.emptyView.setOnClickListener(new NetworkRetryClickListener(this));
		}
		
		// Any failure turns load-more off and ends the loading state.
		activity.loadMoreContainer.setHasMore(false);
		activity.loadMoreContainer.finishLoading();
		
	}

	@Override
	public final void onSuccess(Object result, int totalCount, int totalPage) {
		
		JSONObject json = (JSONObject) result;

		activity.hintUtils.showHint(0);

		Gson gson = new GsonBuilder().create();
		
		try {
			
			//parse leyingdan detail
			if (activity.requestMode != 2) {
				// In mode 2 the response is read as a bare video page, so the list header is
				// parsed and bound only in the other modes.
				Type type = new LeyingdanBeanTypeToken(this).getType();
				activity.leyingdanBean = gson.fromJson(json.toString(), type);
				activity.bindLeyingdan();
			}
			
			//ignore video result
			if (this.ignoreResult) {
				return;
			}
			
			//parse meta info
			activity.metaBean = null;
			if (activity.requestMode == 2) {
				
				Type typeBean = new MetaBeanTypeToken(this).getType();
				activity.metaBean = gson.fromJson(json.getJSONObject("meta").toString(), typeBean);
				
			} else {
				
				Type typeBean = new MetaBeanTypeTokenHolder(this).getType();
				activity.metaBean = gson.fromJson(json.getJSONObject("videos").getJSONObject("meta").toString(), typeBean);
			}
			
			// A non-blank next link means another page exists; for example, a meta with an empty
			// next turns load-more off.
			if (!StringUtils.isBlank(activity.metaBean.getNext())) {//has more data
				activity.loadMoreContainer.setHasMore(true);
			} else {//has no more data
				activity.loadMoreContainer.setHasMore(false);
			}
			activity.loadMoreContainer.finishLoading();
			
			// parse leyingdan videos info
			if (activity.requestMode == 2) {
				Type typeBean = new LeyingdanVideoListTypeToken(this).getType();
				activity.videos = gson.fromJson(json.getJSONArray("results").toString(), typeBean);
			} else {
				Type typeBean = new LeyingdanVideoListTypeTokenHolder(this).getType();
				activity.videos = gson.fromJson(
						json.getJSONObject("videos").getJSONArray("results").toString(), typeBean);
			}

		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// This runs even after a parse exception, so the activity may see partly parsed or earlier
		// videos.
		activity.onVideosLoaded();
		
		
		
	}
}
