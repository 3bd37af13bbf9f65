/*
 * Defines how video download records are stored. They are keyed by a video ID string, read back as
 * DownloadJob lists or a VideoBean, and have their progress fields updated in place.
 */
package com.brasaren.leying.utils.download.video;

import com.brasaren.leying.model.bean.VideoBean;

import java.util.List;

public interface DownloadDao {
	boolean saveEntity(DownloadEntity entity);

	boolean existsByVid(String vid);

	VideoBean findVideo(String vid);

	List<DownloadJob> getAllJobs();

	List<DownloadJob> getActiveJobs();

	void deleteJob(DownloadJob job);

	void updateStatus(DownloadEntity entity, int status);

	void updateWatchTime(String vid, int time);
}
