/*
 * Keeps the in-memory lists of unfinished and finished download jobs in step with the database
 * behind DownloadDao, and tells the DownloadManager when they change. The constructor loads every
 * stored job once and sorts it by progress and status. addJob, markFinished and removeJob each
 * change a list and write to the DAO. addJob and markFinished then notify the manager. The lists
 * returned by the getters are the live fields, so callers see later changes.
 */
package com.brasaren.leying.utils.download.video;

import android.content.Context;

import com.brasaren.leying.model.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class DownloadProvider {
    private DownloadDao dao;
    private List<DownloadJob> downloadingJobs;
    private List<DownloadJob> finishedJobs;
    private DownloadManager manager;

    public DownloadProvider(Context context, DownloadManager dm) {
        manager = dm;
        downloadingJobs = new ArrayList<DownloadJob>();
        finishedJobs = new ArrayList<DownloadJob>();
        dao = new DownloadDaoImpl(context);

        loadJobs();
    }

    /**
     * Jobs at progress 100 go to the finished list. Unfinished jobs with status 3 get the manager
     * attached and join the downloading list. Any other unfinished job is not listed here; its
     * entity is handed to manager.addEntity instead. One state-change notification follows the
     * whole pass.
     */
    private void loadJobs() {
        List<DownloadJob> jobs = dao.getAllJobs();

        for (DownloadJob job : jobs) {
            if (job.getProgress() == 100) {
                finishedJobs.add(job);
        } else {
            if (job.getStatus() == 3) {
               job.setManager(manager);
               downloadingJobs.add(job);
          } else {
             manager.addEntity(job.getEntity());
            }
        }
        }

        manager.notifyStateChanged();
    }

    public final void reload()
    {
        // This assigns a new list object, so a list obtained earlier from getFinishedJobs no
        // longer reflects this field. downloadingJobs is left as it is.
        finishedJobs = dao.getActiveJobs();
    }

    public final List<DownloadJob> getDownloadingJobs()
    {
        return downloadingJobs;
    }

    public final List<DownloadJob> getFinishedJobs()
    {
        return finishedJobs;
    }

    public final VideoBean getVideoBean(String videoId)
    {
        return dao.findVideo(videoId);
    }

    // 保存下载进度
    public final boolean saveJob(DownloadJob job)
    {
        boolean flag = false;
        DownloadEntity entity = job.getEntity();
        // The downloaded length is copied from the job onto its entity first, because only the
        // entity is persisted.
        entity.setDownloadedLength(job.getDownloadedBytes());
        flag = dao.saveEntity(entity);
        return flag;
    }

    public final void removeJob(DownloadJob job)
    {
        // The list is chosen by the same progress test that loadJobs uses: below 100 means the
        // downloading list. The database row is deleted in either case.
        if (job.getProgress() < 100) {
            // A job still at status 2 is stopped with status 3, freeing its slot, before it leaves
            // the list, so code still holding the job sees the new state.
            if (job.getStatus() == 2)
                job.cancelWithStatus(3);
            downloadingJobs.remove(job);
        } else {
            finishedJobs.remove(job);
        }
        dao.deleteJob(job);
    }

    public final void markFinished(DownloadJob job)
    {
        // The job moves between the lists, and its stored status becomes 1. Both state and
        // progress listeners are then notified.
        downloadingJobs.remove(job);
        finishedJobs.add(job);
        dao.updateStatus(job.getEntity(), 1);
        manager.notifyStateChanged();
        manager.notifyProgressUpdated();
    }

    public final void updateEntityStatus(DownloadEntity entity, int state)
    {
        dao.updateStatus(entity, state);
    }


    public final void updateStatusByVid(String videoId, int state)
    {
        dao.updateWatchTime(videoId, state);
    }

    public final boolean addJob(DownloadJob job)
    {
        // The video id is checked against finished jobs and then against unfinished ones. Any
        // match returns false before anything is written. A job joins downloadingJobs only after
        // its entity is saved, so a failed save leaves both lists unchanged.
        java.util.Iterator iter = finishedJobs.iterator();

        do {
            if (!iter.hasNext())
                break;
            DownloadJob download = (DownloadJob)iter.next();
            if (download.getEntity().getVideoId().equals(job.getEntity().getVideoId()))
                return false;
        } while(true);

        for (java.util.Iterator iterator = downloadingJobs.iterator(); iterator.hasNext();) {
            DownloadJob downloading = (DownloadJob)iterator.next();
            if (job.getEntity().getVideoId().equals(downloading.getEntity().getVideoId())) {
                return false;
            }
        }

        boolean flag = dao.saveEntity(job.getEntity());
        if (flag) {
            downloadingJobs.add(job);
            manager.notifyStateChanged();
        }

        return flag;
    }


    public final boolean existsByVid(String videoId)
    {
        return dao.existsByVid(videoId);
    }

}
