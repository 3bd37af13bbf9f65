/*
 * Runs as an unbound Android service that turns "add_to_download" intents into DownloadJob
 * objects. Each job is registered with the shared DownloadProvider taken from AppContext and, if
 * accepted, started with a completion listener. Both "add_to_download" and "check_sdcard_freesize"
 * restart a Timer that runs SdCardCheckTask periodically. onDestroy cancels that Timer.
 */
package com.brasaren.leying.utils.download.video;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.utils.StringUtils;

import java.util.Timer;

public class DownloadService extends Service {
    DownloadProvider provider;
    SDCardCapacityManager capacityManager;
    Context context;
    NotificationManager notificationManager = null;
    Timer timer;
    private DownloadJobListener listener;

    public DownloadService() {
        listener = new DownloadJobCompletionListener(this);
    }

    /**
     * The task first runs after 10 seconds and then every 10 seconds. Each call creates a new
     * Timer, so callers cancel the previous one first to avoid running two.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new SdCardCheckTask(this), 10000L, 10000L);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is driven only through
        // onStartCommand.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        provider = AppContext.getDownloadManager().getProvider();
        capacityManager = SDCardCapacityManager.getInstance(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();

            if (action.equals("add_to_download")) {
                DownloadEntity entity = (DownloadEntity) intent.getSerializableExtra("download_entity");
                String root = null;
                // A blank path on the entity falls back to the default download folder.
                if (StringUtils.isBlank(entity.getPath()))
                    root = DownloadFileHelper.getDefaultDownloadFolder(context);
                else
                    root = entity.getPath();
                DownloadJob job = new DownloadJob(context, entity, root);
                job.setIndex(entity.getIndex());
                // The listener is attached and the job started only if the provider accepted it. A
                // job for a video id already listed is dropped without starting.
                if (provider.addJob(job)) {
                    job.setListener(listener);
                    job.start();
                }

                if (timer != null) {
                    timer.cancel();
                }
                startTimer();
            }

            if (action.equals("check_sdcard_freesize")) {
                if (timer != null) {
                    timer.cancel();
                }
                startTimer();

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


}
