/*
 * Binds watch-history rows and handles selection and deletion in edit mode, using EditDelAdapter's
 * items, checkedStates, selectedPositions, editMode and listener. toggleSelection flips one row's
 * flag and tells the listener the selected count and whether every row is chosen.
 * onSelectionAction deletes the chosen records: at once when logged out, or after the server
 * confirms through VideoRecordDeleteCallback when logged in. Both paths end in
 * removeSelectedLocally, which removes the records from the local store and the list, rebuilds the
 * flags and leaves edit mode.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.fragment.VideoRecordFragment;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.ISelAndDelListener;
import com.brasaren.leying.utils.video.record.VideoRecordDao;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Watch-history list with an edit mode. items and checkedStates must stay the same length, with
 * one checked flag per item.
 */
public class VideoRecordAdapter extends EditDelAdapter<VideoBean> {
	/**
	 * Used to leave edit mode once a deletion completes.
	 */
	VideoRecordFragment mFragment;

	public VideoRecordAdapter(Context context, ArrayList<VideoBean> datas, VideoRecordFragment fragment,
			ISelAndDelListener listener) {
		super(context, datas, listener);
		mFragment = fragment;
	}

	@Override
	public final void onSelectionAction() {// 删除
		// With nothing selected, only a toast is shown.
		if (selectedPositions.size() > 0) {
			if (!CommonUtils.isLogin()) {
				removeSelectedLocally();
			} else {
				String videoIds = "";
				// Joins the record ids in selection order with commas and no trailing comma; for
				// example, ids 12, 5 and 30 give "12,5,30".
				for (int i = 0; i < selectedPositions.size(); i++) {
					int position = selectedPositions.get(i);
					int id = items.get(position).getId();
					if (i == (selectedPositions.size() - 1)) {
						videoIds += id;
					} else {
						videoIds += id + ",";
					}
				}
				RequestConfig config = RequestApi.deleteWatchRecordsConfig();
				RequestListener<JSONObject> listener = new RequestListener<JSONObject>(context);
				listener.setCallback(new VideoRecordDeleteCallback(this));
				Map<String, String> bodyParams = new HashMap<String, String>();
				bodyParams.put("record_ids", videoIds);
				// The list is not changed until the server answers. The success callback removes
				// the rows; a failure only shows the error.
				AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(config, bodyParams, listener));
			}
		} else {
			ToastUtils.showToast(context, "请选择要删除的记录");
		}
	}

	/**
	 * The position must be valid for checkedStates. The flag and selectedPositions change
	 * together, so selectedPositions holds exactly the checked positions. For example, with 3
	 * items and two checked, checking the third reports (true, 3); unchecking one then reports
	 * (false, 2).
	 */
	public final void toggleSelection(int position) {
		checkedStates.set(position, !checkedStates.get(position));
		if (checkedStates.get(position)) {
			selectedPositions.add(Integer.valueOf(position));

			if (selectedPositions.size() == items.size()) {
				listener.onSelectionChanged(true, selectedPositions.size());
			} else {
				listener.onSelectionChanged(false, selectedPositions.size());
			}
		} else {
			// Removal goes by Integer value, not by index, so the position itself is taken out of
			// the list.
			selectedPositions.remove(Integer.valueOf(position));
			listener.onSelectionChanged(false, selectedPositions.size());
		}
		// Refreshes the rows so the check boxes show the new flags.
		notifyDataSetChanged();
	}

	/**
	 * Replaces the row with the matching record from the local store and moves it to the top. If
	 * the store has no match, or the row is not in the list, nothing changes.
	 */
	public final void moveToTop(int position) {
		VideoBean video = (VideoBean) getItem(position);
		if (video != null) {
			VideoRecordDao videoRecordDao = AppContext.getVideoRecordDao();
			VideoBean item = videoRecordDao.findRecord(video);
			if (item != null) {
				if (items.remove(video)) {
					// The stored copy takes the list item's id, which onSelectionAction later
					// sends as the record id.
					item.setId(video.getId());
					items.add(0, item);
					notifyDataSetChanged();
				}
			}
		}
	}

	final void removeSelectedLocally() {
		VideoRecordDao videoRecordDao = AppContext.getVideoRecordDao();
		ArrayList<VideoBean> toDeleteItems = new ArrayList<VideoBean>();
		// All positions are read before anything is removed, so the indexes stay valid; the items
		// are then removed by value in one call.
		for (int i = 0; i < selectedPositions.size(); i++) {
			int positionToRemove = selectedPositions.get(i);
			VideoBean itemToRemove = items.get(positionToRemove);
			toDeleteItems.add(itemToRemove);
			videoRecordDao.deleteRecord(itemToRemove);
		}
		items.removeAll(toDeleteItems);
		// The flags are rebuilt, all false, to match the new list length.
		checkedStates.clear();
		for (int i = 0; i < items.size(); i++) {
			checkedStates.add(false);
		}
		selectedPositions.clear();
		notifyDataSetChanged();
		mFragment.setEditMode(false);
		// When the list is now empty, the listener is told through deleteSelected.
		if (items.size() <= 0) {
			listener.deleteSelected();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoRecordViewHolder holder;
		final VideoBean video = items.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.video_record_item, null);
			holder = new VideoRecordViewHolder(this);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_record_item_thumbnail);
			holder.typeIcon = (ImageView) convertView.findViewById(R.id.video_record_item_type_iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.video_record_item_title);
			holder.durationView = (TextView) convertView.findViewById(R.id.video_record_item_duration_tv);
			holder.watchedView = (TextView) convertView.findViewById(R.id.video_record_item_watch_duration_tv);
			holder.lastTimeView = (TextView) convertView.findViewById(R.id.video_record_item_last_watch_time_tv);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.video_record_item_check_box);
			convertView.setTag(holder);
		} else {
			holder = (VideoRecordViewHolder) convertView.getTag();
		}
		// Type 2 gets one icon and every other type gets the offline icon.
		if (2 == video.getVideo_type()) {
			holder.typeIcon.setImageResource(R.drawable.leying_icon);
		} else {
			holder.typeIcon.setImageResource(R.drawable.offline_video_icon);
		}
		// Check boxes show only in edit mode and take the row's flag from checkedStates.
		if (editMode) {
			holder.checkBox.setVisibility(View.VISIBLE);
			holder.checkBox.setChecked(checkedStates.get(position));
		} else {
			holder.checkBox.setVisibility(View.GONE);
		}
		holder.titleView.setText(video.getTitle());
		DefaultImageLoader.getInstance(context.getApplicationContext()).getImageLoader().displayImage(video.getImagelink(),
				holder.thumbnail);
		holder.durationView.setText(PlayerUtils.formatDuration(video.getDuration()));
		// PlayerUtils decides from the type, watched time and length whether to show the finished
		// text or the watched time.
		if (PlayerUtils
				.isWatchFinished(video.getVideo_type(), video.getWatched_duration(), video.getDuration())) {
			holder.watchedView.setText("已看完");
		} else {
			holder.watchedView.setText("已观看 " + PlayerUtils.formatDuration(video.getWatched_duration()));
		}
		holder.lastTimeView.setText(PlayerUtils.formatLastWatchTime(video.getLast_time()));
		return convertView;
	}

}
