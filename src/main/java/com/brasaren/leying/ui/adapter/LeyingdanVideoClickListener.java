/*
 * Opens the video detail screen for a clicked list video by building a VideoBean from the list
 * entry and passing it in the extras under the key "model".
 */
package com.brasaren.leying.ui.adapter;

import android.os.Bundle;
import android.view.View;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.utils.CommonUtils;

// 点击乐影单视频跳转至具体页面
final class LeyingdanVideoClickListener implements View.OnClickListener {

	final LeyingdanDetailAdapter adapter;
	final LeyingdanVideoBean bean;

	LeyingdanVideoClickListener(LeyingdanDetailAdapter leyingdanDetailAdapter,
			LeyingdanVideoBean video) {
		adapter = leyingdanDetailAdapter;
		bean = video;
	}

	@Override
	public final void onClick(View v) {
		VideoBean video = new VideoBean();
		video.setVid(this.bean.getId());
		video.setVideo_type(1);
		video.setIs_downloadable(this.bean.getIs_downloadable());
		// Any download record for this id marks the bean as local; only the flag is set here, not
		// a local path.
		VideoBean downloadInfo = AppContext.getDownloadManager().getVideoBean(video.getVid());
		if (downloadInfo != null) {
			video.setIslocal(true);
		}
		video.setTitle(this.bean.getTitle());
		Bundle extras = new Bundle();
		extras.putSerializable("model", video);
		CommonUtils.startActivity(extras, adapter.context, VideoDetailActivity.class);
	}
}
