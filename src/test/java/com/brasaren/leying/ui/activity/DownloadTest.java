/*
 * Robolectric tests of video downloads, from a download request through DownloadService and
 * DownloadManager to the two pages of the download screen reached from the mine tab. A request
 * starts the service, but the test hands that intent to onStartCommand itself. The manager from
 * AppContext holds the downloading and finished jobs and the count of running ones. Tests may hold
 * AsyncTask work in a list and run it later on plain threads, which freezes a job between being
 * started and transferring bytes. The download table and folder are cleared after each test, and
 * the row builder singleton is reset before each one. The status values asserted are 2 while
 * running, 3 paused, 1 done, 4 waiting and 0 stopped.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.DatabaseManager;
import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.download.video.DownloadEntityDBBuilder;
import com.brasaren.leying.utils.download.video.DownloadFileHelper;
import com.brasaren.leying.utils.download.video.DownloadJob;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.brasaren.leying.utils.download.video.DownloadService;
import com.brasaren.leying.utils.download.video.DownloadSizeFormat;
import com.brasaren.leying.utils.download.video.DownloadVideoRequest;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;
import com.brasaren.leying.utils.video.player.VideoPlayerController;
import com.brasaren.leying.utils.video.player.VideoPlayerTest;
import com.letv.component.player.videoview.VideoViewH264m3u8Hw;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Downloads from a video's download action through the service to the download screen. */
public class DownloadTest extends LeyingTestBase {

    /**
     * The application the download code is built and broadcast against.
     */
    final Application app = RuntimeEnvironment.getApplication();
    /** Download tasks held back until the test runs them, as the thread pool would. */
    final List<Runnable> tasks = new ArrayList<>();
    /**
     * Taken from AppContext in setup, so it is the manager the service and screens use.
     */
    DownloadManager manager;
    /**
     * Created but never started by Robolectric; each test delivers start commands itself.
     */
    DownloadService service;

    @Before
    public void storageWifiAndService() throws Exception {
        // Storage must read as mounted for the download folder and the card checks to work.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Environment.getExternalStorageDirectory().mkdirs();
        // One row builder per app start, as in a process of its own.
        Field builder = DownloadEntityDBBuilder.class.getDeclaredField("instance");
        builder.setAccessible(true);
        builder.set(null, null);
        // Wifi lets jobs start without the mobile-data setting.
        network(ConnectivityManager.TYPE_WIFI);
        manager = AppContext.getDownloadManager();
        service = Robolectric.buildService(DownloadService.class).create().get();
    }

    /** Rows and files a test leaves must not reach the next one. */
    @After
    public void clearDownloads() {
        // Deleting every row of the download table with a null where-clause means a new manager in
        // the next test finds no jobs.
        DatabaseManager.getDatabase(app).delete("download", null, null);
        FileManager.deleteFile(new File(DownloadFileHelper.getDefaultDownloadFolder(app)));
    }

    void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Receivers run on the main looper, so idling it lets them act before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static VideoBean video(String vid, String title) {
        VideoBean video = new VideoBean();
        video.setVid(vid);
        video.setTitle(title);
        video.setVideo_type(1);
        video.setSource("letv");
        return video;
    }

    /** Asks for the download as a download button does; the service takes the job. */
    DownloadJob request(Activity from, String vid, String title) {
        new DownloadVideoRequest(from).requestDownload(video(vid, title));
        // requestDownload only starts the service; the started intent is fetched and delivered
        // here, so the job exists when job(vid) runs.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        return job(vid);
    }

    /**
     * Looks in the downloading jobs and then the finished ones, returning the first with this
     * video id, or null when none has it.
     */
    DownloadJob job(String vid) {
        List<DownloadJob> all = new ArrayList<>(manager.getDownloadingJobs());
        all.addAll(manager.getProvider().getFinishedJobs());
        for (DownloadJob job : all) {
            if (vid.equals(job.getEntity().getVideoId())) {
                return job;
            }
        }
        return null;
    }

    void holdTasks() {
        // AsyncTask work goes into tasks instead of an executor, so a started job stays at status
        // 2 until runTasks.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    void runTasks() {
        // isEmpty is checked on each pass, so tasks added while the loop runs are started too;
        // those added after it ends wait for the next call.
        while (!tasks.isEmpty()) {
            new Thread(tasks.remove(0)).start();
        }
    }

    static byte[] served(String vid, int quality) throws IOException {
        // Media files sit beside the REST root: for vid 103 and quality 22 the address is the
        // server root plus /media/video/103/22.mp4.
        String root = server.baseUrl().replace("/rest/1.0/videoapp", "");
        try (InputStream in = new URL(root + "/media/video/" + vid + "/" + quality + ".mp4").openStream()) {
            return in.readAllBytes();
        }
    }

    static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Skips started activities of other classes until one matches; if the queue runs out
        // first, intent is null and this throws.
        while (!cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The main screen, its "mine" tab, and my downloads there. */
    static DownloadVideoActivity screen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent mine = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("mine")).getContentAsIntent();
        TabMyActivity my = Robolectric.buildActivity(TabMyActivity.class, mine).setup().get();
        my.findViewById(R.id.my_download).performClick();
        DownloadVideoActivity screen = Robolectric.buildActivity(DownloadVideoActivity.class,
                next(my, DownloadVideoActivity.class)).setup().get();
        // Idling lets the screen's posted list loads finish before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The list of page 0 (downloaded) or 1 (downloading). */
    static ListView list(DownloadVideoActivity screen, int page) {
        ViewGroup pager = (ViewGroup) screen.findViewById(R.id.video_download_list_viewpager);
        // Each page holds its list as the first child of its frame_container.
        return (ListView) ((ViewGroup) pager.getChildAt(page).findViewById(R.id.frame_container)).getChildAt(0);
    }

    static View row(ListView list, int position) {
        // Builds a fresh row from the adapter, so it shows the data at the time of the call; tests
        // fetch a new row after each change.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void downloadsFromTheDetailScreenAndListsTheVideoAsDownloaded() throws Exception {
        // A feed item opens its video as checkAndPlay does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // checkAndPlay starts the detail screen for the video, which is taken from main's started
        // activities.
        VideoPlayerCheckVideoFrom.checkAndPlay(main, video("103", "星际穿越幕后花絮"));
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class,
                next(main, VideoDetailActivity.class)).setup().get();
        // The download button is used only after the detail has loaded its info.
        waitUntil(() -> detail.infoFragment != null);
        detail.downloadButton.performClick();
        // Tasks are not held here, so the download runs on its own once the service takes the job.
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);

        waitUntil(() -> manager.getProvider().getFinishedJobs().size() == 1);
        File file = new File(manager.getVideoBean("103").getLocalPath());
        // The saved file must equal the server's quality-22 file byte for byte.
        assertArrayEquals(served("103", 22), Files.readAllBytes(file.toPath()));
        assertTrue(manager.getDownloadingJobs().isEmpty());
        assertEquals("星际穿越幕后花絮 已下载完成", ShadowToast.getTextOfLatestToast());
        // A downloaded video's button is disabled.
        assertFalse(detail.downloadButton.isEnabled());

        DownloadVideoActivity screen = screen();
        View row = row(list(screen, 0), 0);
        assertEquals("星际穿越幕后花絮", text(row, R.id.download_video_item_title));
        // The size line shows the quality label, two spaces and the formatted size.
        assertEquals("高清  0.25M", text(row, R.id.download_video_item_size));
        // The watch count is empty until a watched time is stored.
        assertEquals("", text(row, R.id.download_video_item_watch_count));
        assertEquals(0, list(screen, 1).getCount());
        // The player keeps the watched time of the local copy and says so; the row shows it.
        manager.updateStatusByVid("103", 30);
        broadcast(new Intent("com.brasaren.leying.UPDATE_WATCHED_TIME_UI"));
        assertEquals("已观看 00:30", text(row(list(screen, 0), 0), R.id.download_video_item_watch_count));

        list(screen, 0).performItemClick(row, 0, 0);
        Intent open = shadowOf(screen).getNextStartedActivity();
        // The downloaded row opens a VideoBean marked local, with the saved file's path.
        VideoBean local = (VideoBean) open.getSerializableExtra("model");
        assertEquals("103", local.getVid());
        assertTrue(local.isIslocal());
        assertEquals(file.getPath(), local.getLocalPath());

        // The detail of that vid loads, and its player plays the downloaded file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(640000, 0));
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class, open).setup().get();
        View hint = again.hintUtils.getHintView();
        // Waiting on either outcome keeps a failed load from hanging the test; the hint then shows
        // which one happened.
        waitUntil(() -> again.infoFragment != null || hint.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, hint.getVisibility());
        VideoPlayerController controller = again.playerView.controller;
        VideoPlayerTest.surfaceAndPrepare(controller, null);
        // The player is handed the local file path, not a network address.
        assertEquals(file.getPath(), ((VideoViewH264m3u8Hw) controller.mediaPlayer).getSkipLastURL());
    }

    @Test
    public void pausesAndResumesFromTheDownloadingPage() throws Exception {
        // Held tasks keep the job at running without transferring, so the row tap below meets a
        // running job.
        holdTasks();
        DownloadJob job = request(Robolectric.setupActivity(Activity.class), "105", "街头钢琴即兴演奏");
        DownloadVideoActivity screen = screen();
        ListView downloading = list(screen, 1);
        assertEquals(1, downloading.getCount());

        View row = row(downloading, 0);
        // Tapping a running row pauses it, frees its running place and shows the pause text.
        downloading.performItemClick(row, 0, 0);
        assertEquals(3, job.getStatus());
        assertEquals("暂停", text(row, R.id.download_video_item_status_text));
        assertEquals(0, manager.runningCount);

        // A fresh row is needed because the old view shows the earlier state; this tap resumes the
        // job.
        downloading.performItemClick(row(downloading, 0), 0, 0);
        assertEquals(2, job.getStatus());
        runTasks();
        // The finished job moves from the downloading page to the downloaded page.
        waitUntil(() -> list(screen, 0).getCount() == 1 && downloading.getCount() == 0);
        // The file is named after the title with .mp4, inside the job's save path.
        assertArrayEquals(served("105", 22), Files.readAllBytes(new File(job.getSavePath(), "街头钢琴即兴演奏.mp4").toPath()));
    }

    @Test
    public void networkAndCardChangesStopAndResumeJobs() throws Exception {
        holdTasks();
        Activity from = Robolectric.setupActivity(Activity.class);
        DownloadJob job = request(from, "109", "绝杀最后三秒的三分球");
        assertEquals(2, job.getStatus());

        // Mobile data without the setting stops the running job; wifi resumes it.
        network(ConnectivityManager.TYPE_MOBILE);
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, job.getStatus());
        assertEquals(0, manager.runningCount);
        network(ConnectivityManager.TYPE_WIFI);
        // Wifi coming back resumes the stopped job and queues its task again.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(2, job.getStatus());
        runTasks();
        // Every held task is run, so the resumed transfer completes.
        waitUntil(() -> job.getStatus() == 1);

        // A removed card stops the job for good: wifi coming back leaves it, and the row says why.
        DownloadJob other = request(from, "110", "晨跑五公里的配速");
        // Robolectric registers the manifest receiver with its actions only, without the file scheme.
        broadcast(new Intent(Intent.ACTION_MEDIA_REMOVED));
        assertEquals(0, other.getStatus());
        // Unlike the network stop, a card stop is not undone when connectivity comes back.
        broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(0, other.getStatus());
        // screen() is built after the removal, so its row shows the card message.
        assertEquals("未检测到存储卡", text(row(list(screen(), 1), 0), R.id.download_video_item_status_text));

        // A full card stops running jobs too.
        other.start();
        // The no-space broadcast stops a job that was restarted after the card stop.
        broadcast(new Intent("com.brasaren.leying.SDCARD_NO_SPACE"));
        assertEquals(0, other.getStatus());
    }

    @Test
    public void jobsComeBackOnTheNextStartAndResumeFromTheStoredSize() throws Exception {
        holdTasks();
        Activity from = Robolectric.setupActivity(Activity.class);
        request(from, "102", "办公室里的午睡大赛");
        runTasks();
        // The first job finishes, so the restart has one finished job and one unfinished one.
        waitUntil(() -> job("102").getStatus() == 1);
        DownloadJob paused = request(from, "101", "猫咪第一次见到黄瓜");
        // What its task had written when the job was paused.
        byte[] full = served("101", 22);
        File file = new File(paused.getSavePath(), "猫咪第一次见到黄瓜.mp4");
        Files.write(file.toPath(), Arrays.copyOf(full, 100000));
        paused.setDownloadedBytes(100000);
        paused.pause();

        // A new manager on the same app reads the stored rows as it would at the next start.
        DownloadManager next = new DownloadManager(app);
        assertEquals("102", next.getProvider().getFinishedJobs().get(0).getEntity().getVideoId());
        // A finished job comes back at 100 progress.
        assertEquals(100, next.getProvider().getFinishedJobs().get(0).getProgress());
        DownloadJob restored = next.getDownloadingJobs().get(0);
        assertEquals(3, restored.getStatus());
        // The paused job comes back paused, with the stored byte count.
        assertEquals(100000, restored.getDownloadedBytes());

        // The resumed task must continue from byte 100000; the file equals the full one only if
        // the rest lands after the written prefix.
        restored.start();
        runTasks();
        waitUntil(() -> next.getProvider().getFinishedJobs().size() == 2);
        assertArrayEquals(full, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void editModeSelectsAllAndDeletesDownloadedVideos() throws Exception {
        // Tasks are not held here, so the job runs to the end on its own.
        request(Robolectric.setupActivity(Activity.class), "107", "手机拍月亮的技巧");
        waitUntil(() -> job("107").getStatus() == 1);
        File file = new File(manager.getVideoBean("107").getLocalPath());
        DownloadVideoActivity screen = screen();
        View page = ((ViewGroup) screen.findViewById(R.id.video_download_list_viewpager)).getChildAt(0);
        TextView edit = (TextView) screen.findViewById(R.id.video_download_list_edit_all);

        // Edit mode turns the label to "完成"; selection and delete live on the page, while the
        // screen's own bottom bar stays gone.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.video_download_list_edit_bottom_bar).getVisibility());
        page.findViewById(R.id.select_all).performClick();
        // Select all counts the selected rows into the delete label.
        assertEquals("删除(1)", text(page, R.id.delete));
        page.findViewById(R.id.delete).performClick();

        assertEquals(0, list(screen, 0).getCount());
        assertFalse(manager.hasVid("107"));
        // With nothing left to edit, the edit label is disabled and the page shows its empty text.
        assertFalse(edit.isEnabled());
        assertEquals("还没有已下载的视频", text(page, R.id.no_result_text));
        // The file is removed off the main thread, so its absence is waited for.
        waitUntil(() -> !file.exists());
    }

    @Test
    public void storageBarShowsTheSpaceOfTheDownloadCard() {
        DownloadVideoActivity screen = screen();
        TextView status = (TextView) screen.findViewById(R.id.video_download_list_storage_status);
        // The storage text is filled after the screen starts, hence the wait before matching it.
        waitUntil(() -> status.getText().length() > 0);
        assertTrue(status.getText().toString(), status.getText().toString().matches("总空间 [\\d.,]+G / 剩余 [\\d.,]+G"));
        File root = Environment.getExternalStorageDirectory();
        // Progress is the used share truncated to an int: 30G used and 70G usable give 30.
        long used = root.getTotalSpace() - root.getFreeSpace();
        assertEquals((int) (used * 100.0 / (used + root.getUsableSpace())),
                ((ProgressBar) screen.findViewById(R.id.video_download_list_storage_progress)).getProgress());
    }

    @Test
    public void mobileDataWaitsForTheSwitchAndOneJobRunsAtATime() {
        holdTasks();
        Activity from = Robolectric.setupActivity(Activity.class);
        // Mobile data with the setting off means a new job waits at 4 and a toast says why.
        network(ConnectivityManager.TYPE_MOBILE);
        DownloadJob waiting = request(from, "101", "猫咪第一次见到黄瓜");
        assertEquals(4, waiting.getStatus());
        assertEquals(app.getString(R.string.loading_notwifi), ShadowToast.getTextOfLatestToast());

        // With the setting on, mobile data may download and the toast changes.
        SharedPreManager.setNotWifi(true);
        DownloadJob running = request(from, "102", "办公室里的午睡大赛");
        assertEquals(2, running.getStatus());
        assertEquals(app.getString(R.string.download_loading_2g), ShadowToast.getTextOfLatestToast());
        // Only one job runs at a time, so a third job waits even with the setting on.
        DownloadJob third = request(from, "103", "星际穿越幕后花絮");
        assertEquals(4, third.getStatus());

        // The freed place goes to the first waiting job.
        running.pause();
        assertEquals(2, waiting.getStatus());
        assertEquals(4, third.getStatus());
        assertEquals(1, manager.runningCount);
    }

    @Test
    public void aFailedDownloadRetriesThreeTimesThenStopsAndAsksAFreshAddressNextTime() throws Exception {
        holdTasks();
        DownloadJob job = request(Robolectric.setupActivity(Activity.class), "106", "吉他入门第一课");
        // The job is pointed at a quality file the server does not serve, so every transfer fails.
        job.getEntity().setDownloadUrl(server.baseUrl().replace("/rest/1.0/videoapp", "") + "/media/video/106/99.mp4");
        int attempts = 0;
        // Each round runs the held task and waits until a retry task is queued or the job leaves
        // running.
        while (job.getStatus() == 2) {
            attempts++;
            runTasks();
            waitUntil(() -> !tasks.isEmpty() || job.getStatus() != 2);
        }
        // Four rounds are the first attempt plus three retries.
        assertEquals(4, attempts);
        assertEquals(3, job.getStatus());
        // After the last retry the job is paused and its address emptied, so the next start asks
        // for a new one.
        assertEquals("", job.getEntity().getDownloadUrl());
        ListView downloading = list(screen(), 1);
        // The failed row shows the failure text.
        assertEquals("下载失败", text(row(downloading, 0), R.id.download_video_item_status_text));

        downloading.performItemClick(row(downloading, 0), 0, 0);
        runTasks();
        waitUntil(() -> job.getStatus() == 1);
        // The fresh address gives the quality-13 file, and the saved bytes must match it.
        assertArrayEquals(served("106", 13), Files.readAllBytes(new File(job.getSavePath(), "吉他入门第一课.mp4").toPath()));
    }

    @Test
    public void aForbiddenAddressIsDroppedSoTheRetryAsksAFreshOne() throws Exception {
        // Port 0 picks a free port; every request gets 403 with no body (-1).
        HttpServer forbidden = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        forbidden.createContext("/", exchange -> {
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        forbidden.start();
        holdTasks();
        DownloadJob job = request(Robolectric.setupActivity(Activity.class), "108", "拆解一台老式收音机");
        job.getEntity().setDownloadUrl("http://127.0.0.1:" + forbidden.getAddress().getPort() + "/108.mp4");
        runTasks();
        // A queued task means the 403 was handled and a retry was scheduled.
        waitUntil(() -> !tasks.isEmpty());
        forbidden.stop(0);
        // The 403 drops the stored address, so the retry below asks the server for a new one and
        // finishes.
        assertEquals("", job.getEntity().getDownloadUrl());
        runTasks();
        waitUntil(() -> job.getStatus() == 1);
    }

    @Test
    public void theSpaceCheckEndsWithTheService() throws Exception {
        // This action starts the service's periodic space check on its timer.
        service.onStartCommand(new Intent("check_sdcard_freesize"), 0, 1);
        service.onDestroy();
        // The private timer is read by reflection; Timer.schedule throws IllegalStateException
        // once the timer is cancelled.
        Field timer = DownloadService.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // A cancelled timer takes no more checks.
        assertThrows(IllegalStateException.class, () -> ((Timer) timer.get(service)).schedule(new TimerTask() {
            public void run() {
            }
        }, 1L));
    }

    @Test
    public void sizesShowInMegabytesThenGigabytes() {
        // 5120 bytes is under a hundredth of a megabyte and shows as 0M. 1310720 is 1.25 × 1048576
        // and shows as 1.25M.
        assertEquals("0M", DownloadSizeFormat.formatSize(5 * 1024));
        assertEquals("1.25M", DownloadSizeFormat.formatSize(1310720));
        assertEquals("15.5M", DownloadSizeFormat.formatSize(15 * 1048576 + 524288));
        // Above 500 megabytes the fraction is dropped: 500M plus 734003 bytes still reads 500M.
        assertEquals("500M", DownloadSizeFormat.formatSize(500 * 1048576 + 734003));
        // 1000 megabytes already reads as gigabytes, and 1536 megabytes reads 1.5G.
        assertEquals("1G", DownloadSizeFormat.formatSize(1000L * 1048576));
        assertEquals("1.5G", DownloadSizeFormat.formatSize(1536L * 1048576));
    }
}
