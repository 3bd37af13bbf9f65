/*
 * Opens a shared more-options panel for one video when its button is tapped. The panel is created
 * on first use and stored on the adapter, so every row reuses the same instance.
 */
package com.brasaren.leying.ui.adapter;

import android.view.View;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.widget.ChooseVideoMoreSelectPanel;

final class ChooseMoreClickListener implements View.OnClickListener {
	final VideoBean bean;
	final ChooseMultipleListAdapter adapter;

	ChooseMoreClickListener(ChooseMultipleListAdapter adapter, VideoBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public final void onClick(View v) {
		if (adapter.videoMoreSelectPanel == null) {
			adapter.videoMoreSelectPanel = new ChooseVideoMoreSelectPanel(adapter.context);
		}
		// setBean must run before show so the shared panel shows the tapped row's video, not the
		// last one.
		adapter.videoMoreSelectPanel.setBean(bean);
		adapter.videoMoreSelectPanel.show();
	}
}
