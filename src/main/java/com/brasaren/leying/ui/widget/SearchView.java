/*
 * Search bar that inflates its layout and requests hot search words from the server. It shows one
 * of the returned words, chosen at random, as its text. Tapping the bar opens SearchActivity and
 * passes the shown text under the key "hotText". The request is queued from the constructor
 * through initSearchView, and the reply callback later writes to searchTextView.
 */
package com.brasaren.leying.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.ui.activity.SearchActivity;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchView extends LinearLayout {

	private LinearLayout searchContent;
	Context context;
	TextView searchTextView;
	public SearchView(Context context) {
		super(context, null);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_search, this, true);
		initSearchView();
	}

	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_search, this, true);
		initSearchView();
	}
	
	private void getSearchHotWord() {
		INetworkCallBack<JSONObject> callback = new INetworkCallBack<JSONObject>() {
			@Override
			public void onSuccess(JSONObject result,int page,int totalPage) {
				// Expects an object whose "results" array holds objects, each with a "content"
				// string. An entry that fails to parse is skipped after its stack trace is
				// printed.
				JSONArray results = result.optJSONArray("results");
				// A missing or empty "results" array, or one with no "content" string, leaves the
				// current text unchanged.
				if (results != null && results.length() > 0) {
					ArrayList<String> hotwords = new ArrayList<>();
					for (int i = 0; i < results.length(); i++) {
						try {
							JSONObject entry = (JSONObject) results.get(i);
							hotwords.add(entry.getString("content"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (!hotwords.isEmpty()) {
						randomSetText(hotwords);
					}
				}
			}

			// Failures are ignored, so the text stays as it was.
			@Override
			public void onFail(HttpException error) {
				
			}
		};
		
		// The listener delivers the JSON reply to the callback above; the request uses the
		// search-suggest config and null parameters.
		RequestListener<JSONObject> listener = new RequestListener<>(context);
		listener.setCallback(callback);
		RequestConfig config = RequestApi.getSearchSuggestConfig();
		AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(config, null,listener));
	}
	
	private void initSearchView() {
		 searchTextView = (TextView)findViewById(R.id.search_content);
		// searchTextView is looked up first because the reply callback writes to it.
		getSearchHotWord();
		searchContent = (LinearLayout)this.findViewById(R.id.search_container);
		searchContent.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// Passes whatever text is shown at tap time, which is the layout's initial text if
				// no reply has arrived yet.
				bundle.putString("hotText", searchTextView.getText()
						.toString());
				CommonUtils.startActivity(bundle, context,
						SearchActivity.class);	
				
			}
		});
	}
	
	/**
	 * nextInt(size) picks an index from 0 to size - 1; with 3 words the index is 0, 1 or 2. The
	 * list must not be empty, because nextInt(0) throws, and the caller checks this.
	 */
	protected void randomSetText(ArrayList<String> hotwords) {
		Random r = new Random();
		int position = r.nextInt(hotwords.size());
		searchTextView.setText(hotwords.get(position));
	}
}
