/*
 * Handles taps on download list rows, and fromWhere picks the mode. In mode 0 a tap plays the
 * stored video. In mode 1 a tap starts, pauses or resumes the row's download. In either mode, edit
 * mode turns the tap into a selection toggle. A row with no DownloadJob or no view holder is
 * ignored.
 */
package com.brasaren.leying.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.adapter.DownloadVideoListAdapter;
import com.brasaren.leying.utils.NetworkUtils;
import com.brasaren.leying.utils.PlayerUtils;
import com.brasaren.leying.utils.ToastUtils;
import com.brasaren.leying.utils.download.video.DownloadEntity;
import com.brasaren.leying.utils.download.video.DownloadJob;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;

final class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    final DownloadVideoListFragment fragment;

    DownloadItemClickListener(DownloadVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DownloadJob job = (DownloadJob) fragment.downloadAdapter.getItem(position);
        DownloadVideoListAdapter.ViewHolder holder = (DownloadVideoListAdapter.ViewHolder) view.getTag();
        if (job != null && holder != null) {
            if (fragment.fromWhere == 0) {
                if (fragment.inEditMode) {
                    fragment.downloadAdapter.toggleSelection(position);
                } else {
                    DownloadEntity record = job.getEntity();
                    if (record != null) {
                        Bundle bundle = new Bundle();

                        VideoBean videoBean = new VideoBean();
                        // The id is copied only when it is all digits; otherwise the VideoBean
                        // gets no vid.
                        if (TextUtils.isDigitsOnly(record.getVideoId()))
                            videoBean.setVid(record.getVideoId());
                        videoBean.setIslocal(true);
                        // The file path is built from folder and title, e.g. folder "/sdcard/dl"
                        // and title "Clip" give "/sdcard/dl/Clip.mp4".
                        String path = record.getPath()+"/"+record.getTitle()+".mp4";
                        videoBean.setLocalPath(path);
                        // The entity's priority is read as the watched position, and its cover URL
                        // is parsed as an integer video type. A finished video starts again from
                        // 0; otherwise it resumes at that position.
                        if (PlayerUtils.isWatchFinished(Integer.valueOf(record.getCoverUrl()),record.getPriority(), record.getRetryCount()))
                        videoBean.setWatched_duration(0);
                        else
                            videoBean.setWatched_duration(record.getPriority());
                        // The image link and the title come from the entity's clarity code and
                        // display name.
                        videoBean.setImagelink(record.getClarityCode());
                        videoBean.setTitle(record.getDisplayName());
                        videoBean.setVideo_type(Integer.valueOf(record.getCoverUrl()));

                        bundle.putSerializable("playData", videoBean);

                        VideoPlayerCheckVideoFrom.checkAndPlay(fragment.getActivity(), videoBean);
                    }
                }
            } else if (fragment.fromWhere == 1) {
                if (fragment.inEditMode) {
                    fragment.downloadAdapter.toggleSelection(position);
                } else {
                    // check network
                    if (!NetworkUtils.isConnected(fragment.getActivity())) {
                        ToastUtils.showShort(fragment.getActivity(), R.string.no_network);
                        return;
                    }
                    int status = job.getStatus();
                    // Status 0 or 3 starts the download, 2 pauses it and 4 moves it back to
                    // waiting; any other status does nothing.
                    switch (status) {
                        case 0:
                        case 3:
                            // 开始下载
                            fragment.downloadAdapter.startDownload(job, holder);
                            break;
                        case 2:
                            // 暂停下载
                            fragment.downloadAdapter.markPaused(job, holder);
                            break;
                        case 4:
                            // 恢复下载
                            fragment.downloadAdapter.markWaiting(job, holder);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
