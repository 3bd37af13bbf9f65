/*
 * Gson type token for ArrayList of LeyingdanBean, letting the list callback parse the results
 * array into a typed list.
 */
package com.brasaren.leying.ui.fragment;

import com.brasaren.leying.model.bean.LeyingdanBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

final class LeyingdanListTypeToken extends
		TypeToken<ArrayList<LeyingdanBean>> {
	final LeyingdanListCallBack owner;

	LeyingdanListTypeToken(LeyingdanListCallBack owner) {
		this.owner = owner;
	}
}
