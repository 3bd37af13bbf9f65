/*
 * Shares the loaded list with a prefixed title, its share link, an empty text and its cover image.
 * ShareSdkUtils is created on first use and then reused; nothing happens before the bean is
 * loaded.
 */
package com.brasaren.leying.ui.activity;

import android.view.View;

import com.brasaren.leying.utils.ShareSdkUtils;

final class LeyingdanDetailShareListener implements View.OnClickListener {
	final LeyingdanDetailActivity activity;

	LeyingdanDetailShareListener(LeyingdanDetailActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View view) {
		if (activity.leyingdanBean != null) {
			
			if (activity.shareUtils == null) {
				activity.shareUtils = new ShareSdkUtils(activity);
			}

			activity.shareUtils.share("【乐影单】" + activity.leyingdanBean.getTitle(), activity.leyingdanBean.getShare_link(), "", activity.leyingdanBean.getCover());
		}

	}
}
