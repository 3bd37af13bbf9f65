/*
 * Gson type token for an ArrayList of VideoBean, which RecordListCallback uses to parse its
 * results array.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.model.bean.VideoBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class RecordVideoListToken extends TypeToken<ArrayList<VideoBean>> {
	final RecordListCallback parent;
	/* package */RecordVideoListToken(RecordListCallback parent) {
		this.parent = parent;
	}
}
