/*
 * Opens a web page for one list entry. It starts WebViewActivity from the adapter's context, with
 * the entry's title and url in the extras under the keys title and url.
 */
package com.brasaren.leying.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasaren.leying.model.bean.ChooseH5Bean;
import com.brasaren.leying.ui.activity.WebViewActivity;
import com.brasaren.leying.utils.CommonUtils;

final class WebViewClickListener implements View.OnClickListener {
	final ChooseH5Bean bean;
	final ChooseMultipleListAdapter adapter;

	WebViewClickListener(ChooseMultipleListAdapter adapter, ChooseH5Bean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		Bundle extras = new Bundle();
		extras.putString("title", bean.getTitle());
		extras.putString("url", bean.getUrl());
		CommonUtils.startActivity(extras, adapter.context, WebViewActivity.class);
	}
}
