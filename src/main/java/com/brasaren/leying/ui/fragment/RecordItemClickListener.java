/*
 * Handles taps on the watch-record list. In edit mode a tap toggles that row's selection.
 * Otherwise the row is remembered in selectedPosition, and its video is started through the player
 * check.
 */
package com.brasaren.leying.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

/**
 * Item点击监听器
 * 
 * 
 */
final class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final VideoRecordFragment fragment;

	RecordItemClickListener(VideoRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.editMode) {
			fragment.recordAdapter.toggleSelection(position);
		} else {
			fragment.selectedPosition = position;
			VideoBean item = (VideoBean) fragment.recordAdapter
					.getItem(position);
			if (PlayerUtils.isWatchFinished(item.getVideo_type(),
					item.getWatched_duration(), item.getDuration())) {
				// When PlayerUtils judges the video finished, its watched duration is reset to 0
				// so that playback starts from the beginning instead of at the end.
				item.setWatched_duration(0);
			}
			VideoPlayerCheckVideoFrom
					.checkAndPlay(fragment.getActivity(), item);
		}
	}

}
