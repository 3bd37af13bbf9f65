/*
 * Gson type token that LeyingdanDetailCallback uses to parse a detail response into a
 * LeyingdanBean.
 */
package com.brasaren.leying.ui.activity;

import com.brasaren.leying.model.bean.LeyingdanBean;
import com.google.gson.reflect.TypeToken;

final class LeyingdanBeanTypeToken extends TypeToken<LeyingdanBean> {
	final LeyingdanDetailCallback parent;

	LeyingdanBeanTypeToken(LeyingdanDetailCallback parent) {
		this.parent = parent;
	}
}
