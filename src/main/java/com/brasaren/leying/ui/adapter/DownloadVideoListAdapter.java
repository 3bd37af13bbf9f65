/*
 * Shows download jobs in two modes. In mode 1 each row shows progress and a status line; in mode
 * 0, rows whose job is at 100 percent show the saved size, how far the video was watched and an
 * action label. Selection state lives in the inherited checkedStates and selectedPositions.
 * toggleSelection updates both and reports to the listener; onSelectionAction deletes the selected
 * jobs through the DownloadManager, rebuilds the check states and leaves edit mode. startDownload
 * checks the network and free space before starting a job, and markWaiting and markPaused update a
 * row's holder and its job together.
 */
package com.brasaren.leying.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.fragment.DownloadVideoListFragment;
import com.brasaren.leying.ui.widget.RoundProgressBar;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.download.video.DownloadEntity;
import com.brasaren.leying.utils.download.video.DownloadFileHelper;
import com.brasaren.leying.utils.download.video.DownloadJob;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.brasaren.leying.utils.download.video.DownloadSizeFormat;
import com.brasaren.leying.utils.download.video.SDCardCapacityManager;
import com.brasaren.leying.utils.interfaces.IDownloadVideoEditStateChangedListener;
import com.brasaren.leying.utils.interfaces.ISelAndDelListener;
import com.letv.utils.imageloader.DefaultImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoListAdapter extends EditDelAdapter<DownloadJob> {

	private LayoutInflater inflater;
	private int mode;
	private SDCardCapacityManager capacityManager;
	private IDownloadVideoEditStateChangedListener editListener;
	private DownloadVideoListFragment fragment;

	public DownloadVideoListAdapter(Context context,
			DownloadVideoListFragment fragment, List<DownloadJob> items,
			ISelAndDelListener listener, int mode) {
		super(context, items, listener);
		this.fragment = fragment;
		this.mode = mode;
		this.inflater = LayoutInflater.from(context);
		capacityManager = SDCardCapacityManager.getInstance(context);
		// The context must also implement IDownloadVideoEditStateChangedListener. It is cast here
		// and told when the list becomes empty.
		this.editListener = (IDownloadVideoEditStateChangedListener) context;
	}

	@Override
	public final void onSelectionAction() {
		if (selectedPositions.size() > 0) {
			DownloadManager downloadManager = AppContext.getDownloadManager();
			boolean hasDownload = false;
			List<DownloadJob> selectedItems = new ArrayList<DownloadJob>();
			// Jobs are collected first and removed in one removeAll afterwards. Removing by index
			// inside the loop would shift the later selected positions onto the wrong jobs.
			for (int i = 0; i < selectedPositions.size(); i++) {
				int selectIndex = selectedPositions.get(i);
				DownloadJob job = items.get(selectIndex);
				// Records whether any deleted job had status 2, the state getView shows with a
				// speed text.
				if (job.getStatus() == 2) {
					hasDownload = true;
				}
				selectedItems.add(job);
				downloadManager.removeJobAndNotify(job);
			}
			items.removeAll(selectedItems);

			// checkedStates is rebuilt to one false entry per remaining job, so getView can index
			// it by position without going out of range.
			checkedStates.clear();
			for (int i = 0; i < items.size(); i++) {
				checkedStates.add(false);
			}
			notifyDataSetChanged();
			fragment.setEditMode(false);
			if (items.size() == 0) {
				editListener.onSelectAllChanged(false);
			}
			// 有任务被删除时，需要开启正在等待中的任务
			if (mode == 1) {
				if (hasDownload) {
					for (DownloadJob job : downloadManager.getDownloadingJobs()) {
						// Only waiting jobs (status 4) are restarted. Jobs whose exception type is
						// 4 or 2, the types getView reports as no SD card, are skipped.
						if (job != null && job.getStatus() == 4
								&& job.getExceptionType() != 4
								&& job.getExceptionType() != 2) {
							job.start();
						}
					}
				}

			}
		}
	}

	public final void toggleSelection(int position) {
		// Flips the check state and keeps selectedPositions in step. For example, with 3 items and
		// positions 0 and 1 already selected, checking 2 reports (true, 3), meaning all are
		// selected; unchecking one of them then reports (false, 2).
		checkedStates.set(position, !checkedStates.get(position));
		if (checkedStates.get(position)) {
			selectedPositions.add(position);
			if (selectedPositions.size() == items.size()) {
				listener.onSelectionChanged(true, selectedPositions.size());
			} else {
				listener.onSelectionChanged(false, selectedPositions.size());
			}
		} else {
			// The cast boxes position, so List.remove deletes that value rather than the element
			// at that index.
			selectedPositions.remove((Integer) position);
			listener.onSelectionChanged(false, selectedPositions.size());
		}
		this.notifyDataSetChanged();
	}

	/**
	 * On network type 1 nothing starts unless the isNotWifi preference is set. Otherwise the job
	 * starts only when the capacity manager reports more than 100 free, and each refused case
	 * shows a toast.
	 */
	public final void startDownload(DownloadJob job, ViewHolder holder) {
		int type = NetworkUtils.getNetworkType(context);
		if (type == 1) {// 验证wifi
			if (!SharedPreManager.getInstance().isNotWifi()) {
				ToastUtils.showToast(context, R.string.sendVideoOnWifi);
				return;
			}
		}
		if (capacityManager.getFreeSize() > 100) {
			if (NetworkUtils.getNetworkType(context) == 1) {
				if (SharedPreManager.getInstance().isNotWifi()) {
					startJob(job, holder);
					this.notifyDataSetChanged();
				} else {
					ToastUtils.showToast(context, R.string.sendVideoOnWifi);
				}
			} else {
				startJob(job, holder);
				this.notifyDataSetChanged();
			}
		} else {
			ToastUtils.showToast(context, R.string.phone_space_invalid);
		}
	}

	/**
	 * Starts only when storage is available and the job has an entity. An entity with no path
	 * first takes the job's save path; then the row switches from the status icon to the progress
	 * ring.
	 */
	private static void startJob(DownloadJob job, ViewHolder holder) {
		if (job != null && job.isStorageAvailable()) {
			if (job != null && job.getEntity() != null) {
				DownloadEntity entity = job.getEntity();
				if (TextUtils.isEmpty(entity.getPath())
						&& !TextUtils.isEmpty(job.getSavePath())) {
					entity.setPath(job.getSavePath());
				}
				job.start();
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.statusIcon.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = inflater.inflate(R.layout.download_video_item, null);
			holder.root = (RelativeLayout) convertView
					.findViewById(R.id.download_video_item_root);
			holder.poster = (ImageView) convertView
					.findViewById(R.id.download_video_item_poster);
			holder.container = convertView
					.findViewById(R.id.download_video_item_rl);
			holder.actionIcon = (ImageView) convertView
					.findViewById(R.id.download_video_item_action_image);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.download_video_item_action_text);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.download_video_item_status_image);
			holder.progressBar = (RoundProgressBar) convertView
					.findViewById(R.id.download_video_item_status_loading);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.download_video_item_status_text);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.download_video_item_title);
			holder.sizeText = (TextView) convertView
					.findViewById(R.id.download_video_item_size);
			holder.watchedText = (TextView) convertView
					.findViewById(R.id.download_video_item_watch_count);
			holder.selectBox = (CheckBox) convertView
					.findViewById(R.id.download_video_item_select);
			holder.extraText = (TextView) convertView
					.findViewById(R.id.download_video_item_extra);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Each mode hides the widgets the other mode uses. Recycled rows keep their earlier
		// visibility, so this runs on every bind.
		if (mode == 1) {
			holder.actionIcon.setVisibility(View.GONE);
			holder.actionText.setVisibility(View.GONE);
			holder.watchedText.setVisibility(View.GONE);
			holder.extraText.setVisibility(View.GONE);
		} else {
			holder.statusIcon.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.container.setVisibility(View.GONE);
			holder.actionIcon
					.setImageResource(R.drawable.video_item_not_selected);
		}

		// The checkbox carries its row position as a tag for handlers that read it.
		holder.selectBox.setTag(position);
		if (editMode) {
			holder.selectBox.setVisibility(View.VISIBLE);
			// checkedStates must hold an entry for every shown position while edit mode is on.
			holder.selectBox.setChecked(checkedStates.get(position));
		} else {
			holder.selectBox.setVisibility(View.GONE);
		}
		if (items != null) {
			DownloadJob job = null;
			// An out-of-range position or a non-job item returns the row with only the mode and
			// edit-mode state applied.
			if (position < items.size()
					&& items.get(position) instanceof DownloadJob) {
				job = items.get(position);
			}
			if (job == null) {
				return convertView;
			}
			DownloadEntity target = job.getEntity();
			if (target != null) {
				DefaultImageLoader
						.getInstance(context.getApplicationContext())
						.getImageLoader()
						.displayImage(target.getClarityCode(), holder.poster);
				holder.titleText.setText(target.getDisplayName());
			}
			// Only mode 0 rows at 100 percent take the finished layout. Every other row, including
			// unfinished mode 0 rows, takes the progress layout below.
			if (mode == 0 && job.getProgress() == 100) {
				if (target != null) {
					long videoSize = 0L;
					// A saved file length of 0 means the file is gone, so the size reads as
					// deleted instead.
					if (DownloadFileHelper.getSavedFileLength(context, target, target.getPath()) == 0L) {
						holder.sizeText.setText(context
								.getString(R.string.already_delete));
					} else {
						if ("m3u8".equals(target.getMediaType())) {
							// For m3u8 entries, a stored size under 1 MiB (1048576 bytes) is
							// replaced with the measured saved length and cached on the entity.
							// For example, a stored 2048 becomes the length on disk, while 5242880
							// is kept.
							if (target.getFileSize() < 1024 * 1024) {
								videoSize = DownloadFileHelper.getSavedFileLength(context,
										target, target.getPath());
								target.setFileSize(videoSize);
							}
							holder.sizeText.setText("高清  "
									+ DownloadSizeFormat.formatSize(target
											.getFileSize()));
						} else {
							// Other media types always show the length measured on disk.
							holder.sizeText.setText("高清  "
									+ DownloadSizeFormat
											.formatSize(DownloadFileHelper.getSavedFileLength(context,
													target, target.getPath())));
						}
					}

					// A positive getPriority shows either a finished label or that value formatted
					// as a duration. Integer.valueOf needs getCoverUrl to hold a decimal integer
					// string.
					if (target.getPriority() > 0) {
						if (PlayerUtils.isWatchFinished(
								Integer.valueOf(target.getCoverUrl()),
								target.getPriority(), target.getRetryCount())) {
							holder.watchedText.setText("已看完");
						} else {
							holder.watchedText.setText("已观看 "
									+ PlayerUtils.formatDuration(target.getPriority()));
						}
					} else {
						holder.watchedText.setText("");
					}

					// A positive getRetryCount shows the action icon and that value formatted as a
					// duration; otherwise both are hidden.
					if (target.getRetryCount() > 0) {
						holder.actionIcon.setVisibility(View.VISIBLE);
						holder.actionText.setVisibility(View.VISIBLE);
						holder.actionText.setText(PlayerUtils.formatDuration(target
								.getRetryCount()));
					} else {
						holder.actionIcon.setVisibility(View.GONE);
						holder.actionText.setVisibility(View.GONE);
					}
				}
			} else {
				DownloadEntity entity = job.getEntity();
				if (entity != null) {
					if ("m3u8".equals(entity.getMediaType())) {
						// Same size correction as in the finished branch. The text reads progress
						// then size, for example "45% / " followed by the formatted size.
						if (entity.getFileSize() < 1024 * 1024) {
							entity.setFileSize(DownloadFileHelper.getSavedFileLength(context,
									entity, entity.getPath()));
						}
						holder.sizeText.setText(job.getProgress() + "% / "
								+ DownloadSizeFormat.formatSize(entity.getFileSize()));
					} else {
						// Non-m3u8 rows take the size from the job rather than the entity.
						holder.sizeText.setText(job.getProgress() + "% / "
								+ DownloadSizeFormat.formatSize(job.getFileSize()));
					}
					holder.progressBar.setProgress(job.getProgress());
				}
				// Status 0 and 3 show a stopped row, 2 shows the progress ring with speed text,
				// and 4 shows a waiting row. Any other value leaves the status widgets as the
				// recycled row had them.
				switch (job.getStatus()) {
				case 0:
				case 3:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					// 按下载器状态显示对应的提示文字和图标
					if (job.getExceptionType() != 5) {
						// Exception type 5 skips these checks and gets the pause text. Types 4 and
						// 2 report no SD card, 3 no space and 6 a failure, and each breaks out of
						// the switch before the pause text is set.
						if (job.getExceptionType() == 4) {
							holder.statusText.setText(R.string.no_sdcard_added);
							holder.statusIcon
									.setImageResource(R.drawable.download_stop);
							break;
						}
						if (job.getExceptionType() == 3) {
							holder.statusText.setText(R.string.no_space_tip);
							holder.statusIcon
									.setImageResource(R.drawable.download_stop);
							break;
						}
						if (job.getExceptionType() == 2) {
							holder.statusText.setText(R.string.no_sdcard_added);
							holder.statusIcon
									.setImageResource(R.drawable.download_stop);
							break;
						}
						if (job.getExceptionType() == 6) {
							holder.statusText.setText(R.string.download_video_status_fail);
							holder.statusIcon.setImageResource(R.drawable.download_fail);
							break;
						}
					}
					holder.statusText.setText(R.string.pause);
					holder.statusIcon
							.setImageResource(R.drawable.download_stop);
					break;
				case 2:
					holder.progressBar.setVisibility(View.VISIBLE);
					holder.statusIcon.setVisibility(View.GONE);
					holder.statusText.setText(job.getSpeedText());
					break;
				case 4:
					holder.progressBar.setVisibility(View.GONE);
					holder.statusIcon.setVisibility(View.VISIBLE);
					holder.statusIcon
							.setImageResource(R.drawable.download_play);
					holder.statusText.setText(R.string.download_video_status_wait);
					break;
				default:
					break;
				}
			}
		}
		return convertView;
	}

	/**
	 * Shows the paused state and calls markPaused on the job. It differs from markPaused only in
	 * calling job.markPaused instead of job.pause.
	 */
	public static void markWaiting(DownloadJob job, ViewHolder holder) {
		holder.progressBar.setVisibility(View.GONE);
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.statusIcon.setImageResource(R.drawable.download_stop);
		job.markPaused();
		holder.statusText.setText(R.string.pause);
	}

	public static void markPaused(DownloadJob job, ViewHolder holder) {
		holder.progressBar.setVisibility(View.GONE);
		holder.statusIcon.setVisibility(View.VISIBLE);
		holder.statusIcon.setImageResource(R.drawable.download_stop);
		job.pause();
		holder.statusText.setText(R.string.pause);

	}

    /**
     * Caches a row's views so recycled rows skip findViewById. It also keeps the adapter that
     * created it.
     */
    public static class ViewHolder {
    	final DownloadVideoListAdapter adapter;

    	public ViewHolder(DownloadVideoListAdapter adapter) {
    		this.adapter = adapter;
    	}
    	RelativeLayout root;
    	ImageView poster, actionIcon, statusIcon;
    	RoundProgressBar progressBar;
    	TextView actionText, statusText, titleText, sizeText, watchedText,
    			extraText;
    	CheckBox selectBox;
    	View container;
    }
}
