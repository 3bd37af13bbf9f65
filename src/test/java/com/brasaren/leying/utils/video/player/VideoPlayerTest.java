/*
 * Exercises the video player through the real activity flow. The main activity starts on wifi, and
 * a movie bean is handed to the play check as a search result would hand it. The PlayerActivity
 * that check starts is built from the recorded intent. Each test reaches the VideoPlayerController
 * inside the play view, fires the surface callbacks of the player's view and waits until it
 * prepares and plays. It then advances the main looper clock to check time labels, seeking,
 * quality switching, errors, network prompts, the watch record and the day's counts kept in
 * SharedPreManager. Controllers are collected as players open so their timers can be cancelled
 * after every test.
 */
package com.brasaren.leying.utils.video.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.VideoRecordActivity;
import com.letv.component.player.videoview.VideoViewH264m3u8Hw;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

public class VideoPlayerTest extends LeyingTestBase {

    /** The seeded movie 201 runs 9840 s. */
    private static final int LENGTH = 9840000;

    /**
     * Built fresh for each test; plays are launched from it and its broadcasts reach the open
     * player.
     */
    private MainActivity main;
    /**
     * Every controller an open call creates, so stopTimers can cancel each one after the test.
     */
    private final List<VideoPlayerController> controllers = new ArrayList<>();

    @Before
    public void startApp() {
        // Every data source gets media info of LENGTH milliseconds and a preparation delay of 0,
        // so prepare involves no simulated waiting.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Wifi is set before any play, so the mobile data prompt stays hidden unless a test
        // switches the network itself.
        network(ConnectivityManager.TYPE_WIFI);
        // Plays depend on the helper returned by getCdeHelper, so setup waits until it reports
        // ready.
        waitUntil(() -> MainActivity.getCdeHelper().isReady());
    }

    @After
    public void stopTimers() {
        // Cancelling each timer keeps it from firing once the test is over.
        for (VideoPlayerController controller : controllers) {
            controller.cancelTimer();
        }
    }

    /** The movie as a search result hands it to the player (SearchResultItemClickListener). */
    private static VideoBean movie(String vid) {
        // Type 2 marks a movie. The rates are given out of order, and the tests expect 22 to be
        // chosen at first.
        VideoBean video = new VideoBean();
        video.setVid(vid);
        video.setVideo_type(2);
        video.setTitle("星际远航");
        video.setCode_rate(new int[] {51, 13, 22});
        return video;
    }

    private PlayerActivity open(Intent intent) {
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        // Every opened player's controller is recorded so its timer is cancelled after the test.
        controllers.add(controller(activity));
        return activity;
    }

    /** Plays the video as a play action does: checkAndPlay opens the PlayerActivity. */
    private PlayerActivity openFromPlayAction(VideoBean video) {
        VideoPlayerCheckVideoFrom.checkAndPlay(main, video);
        return openStarted(main);
    }

    private PlayerActivity openStarted(Activity from) {
        // Skips any other activities the source started first and takes the first intent aimed at
        // PlayerActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (!PlayerActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return open(intent);
    }

    private static VideoPlayerController controller(Activity activity) {
        // The controller is read from the play view's field, the same object every check drives.
        return ((VideoPlayerPlayView) activity.findViewById(R.id.my_play_video_view)).controller;
    }

    /** Waits for the player view the play address brings, gives it its surface and prepares it. */
    public static void surfaceAndPrepare(VideoPlayerController controller, View previous) {
        // Passing the old view makes the wait hold until a new player view replaces it, as after a
        // quality switch; null accepts the first view.
        waitUntil(() -> controller.mediaPlayer != null && controller.mediaPlayer.getView() != previous);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(
                (SurfaceView) controller.mediaPlayer.getView()).getFakeSurfaceHolder();
        // Iterates over a copy, so the loop is unaffected if a callback changes the holder's list
        // while it runs.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Both conditions must hold, since a prepared player may not be playing yet.
        waitUntil(() -> controller.isPrepared && controller.mediaPlayer.isPlaying());
    }

    private VideoPlayerController play(String vid) {
        VideoPlayerController controller = controller(openFromPlayAction(movie(vid)));
        surfaceAndPrepare(controller, null);
        return controller;
    }

    /**
     * Advances the main looper clock by the given seconds and runs every task due in that span;
     * this is how playback time passes in these tests.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String url(VideoPlayerController controller) {
        // The address set on the player; the checks look only at its ending.
        return ((VideoViewH264m3u8Hw) controller.mediaPlayer).getSkipLastURL();
    }

    @Test
    public void playsTheAddressTheServerSchedules() {
        VideoPlayerController controller = play("201");

        // 22 is the rate chosen from {51, 13, 22}, so its file plays under the 高清 label. 9840 s is
        // 2 h 44 min 0 s, so the duration reads 2:44:00 and the start reads 00:00.
        assertTrue(url(controller), url(controller).endsWith("/media/video/201/22.mp4"));
        assertEquals("高清", controller.qualityButton.getText().toString());
        assertEquals("星际远航", controller.titleText.getText().toString());
        assertEquals("2:44:00", controller.durationText.getText().toString());
        assertEquals("00:00 / 2:44:00", controller.timeText.getText().toString());
    }

    @Test
    public void playButtonPausesAndResumes() {
        VideoPlayerController controller = play("201");
        // 30 s of playback pass before the pause.
        idleFor(30);

        controller.playButton.performClick();
        assertTrue(controller.isPaused);
        assertFalse(controller.mediaPlayer.isPlaying());
        // Ten more seconds while paused must not move the position past 30 s.
        idleFor(10);
        assertEquals(30, controller.getCurrentPosition() / 1000);

        controller.playButton.performClick();
        assertFalse(controller.isPaused);
        assertTrue(controller.mediaPlayer.isPlaying());
    }

    @Test
    public void seekBarMovesThePlayer() {
        VideoPlayerController controller = play("201");
        SeekBar bar = controller.progressBar;
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();

        // The listener is called in the order of a real drag: start, change, stop.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(500);
        listener.onProgressChanged(bar, 500, true);
        // 500 of the bar's 1000 steps is half of 9840 s, which is 4920 s and reads 1:22:00 while
        // the finger is still down.
        assertEquals("1:22:00", controller.currentTimeText.getText().toString());
        listener.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();

        // LENGTH / 2000 is 4920, the same halfway point in seconds; playback carries on after the
        // seek.
        assertEquals(LENGTH / 2000, controller.getCurrentPosition() / 1000);
        assertTrue(controller.mediaPlayer.isPlaying());
    }

    @Test
    public void timerShowsTimeAndProgress() {
        VideoPlayerController controller = play("201");
        // 984 s is a tenth of 9840 s, so the 1000-step bar reaches 100 and both labels read 16:24.
        idleFor(984);

        waitUntil(() -> controller.progressBar.getProgress() == 100);
        assertEquals("16:24", controller.currentTimeText.getText().toString());
        assertEquals("16:24 / 2:44:00", controller.timeText.getText().toString());
    }

    @Test
    public void qualitySwitchPlaysTheOtherStreamFromTheSameSpot() {
        VideoPlayerController controller = play("201");
        // Kept so that surfaceAndPrepare below waits for the view the switch creates rather than
        // this one.
        View first = controller.mediaPlayer.getView();
        idleFor(60);

        controller.qualityButton.performClick();
        assertTrue(controller.qualityPopup.isShowing());
        RadioGroup group = (RadioGroup) controller.qualityPopup.getContentView().findViewById(R.id.group);
        // The radio button ids are the code rates themselves, so 22 is checked as the current
        // quality.
        assertEquals(22, group.getCheckedRadioButtonId());
        // A tap on 超清, as the user makes it (RadioGroup.check reports the change more than once).
        group.findViewById(51).performClick();

        // Choosing a rate closes the popup and relabels the button before the new file prepares.
        assertFalse(controller.qualityPopup.isShowing());
        assertEquals("超清", controller.qualityButton.getText().toString());
        surfaceAndPrepare(controller, first);
        assertTrue(url(controller), url(controller).endsWith("/media/video/201/51.mp4"));
        // The 51 file resumes at the 60 s reached before the switch.
        assertEquals(60, controller.getCurrentPosition() / 1000);
    }

    @Test
    public void backFromFullScreenReturnsTheVideoToTheFeed() {
        // The bundle the feed's small player sends when it goes full screen.
        Bundle bundle = new Bundle();
        bundle.putSerializable("playData", movie("201"));
        bundle.putBoolean("canSetSmallScreen", true);
        bundle.putInt("saveTag", 1);
        // Built directly from the intent, without going through the play check.
        PlayerActivity activity = open(new Intent(main, PlayerActivity.class).putExtras(bundle));
        VideoPlayerController controller = controller(activity);
        surfaceAndPrepare(controller, null);
        // canSetSmallScreen makes the screen toggle button visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toggle_screen_button).getVisibility());
        idleFor(5);

        activity.findViewById(R.id.back_button).performClick();

        // Back finishes the activity, releases the player and returns the bean as the result under
        // videoBean.
        assertTrue(activity.isFinishing());
        assertNull(controller.mediaPlayer);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        VideoBean back = (VideoBean) shadowOf(activity).getResultIntent().getSerializableExtra("videoBean");
        assertEquals("201", back.getVid());
        // Save tag 1: the small player keeps the record, the full screen one saves none.
        assertNull(AppContext.getVideoRecordDao().findRecord(back));
    }

    @Test
    public void mobileDataAsksBeforePlaying() {
        // Mobile data is set before the play starts, so the play check asks first.
        network(ConnectivityManager.TYPE_MOBILE);
        VideoPlayerController controller = controller(openFromPlayAction(movie("201")));

        assertEquals(View.VISIBLE, controller.networkTipLayout.getVisibility());
        // Idling runs any pending work, so a null player shows that nothing was started while the
        // prompt waits.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(controller.mediaPlayer);

        controller.continueText.performClick();
        assertEquals(View.GONE, controller.networkTipLayout.getVisibility());
        surfaceAndPrepare(controller, null);
    }

    @Test
    public void endOfPlaySavesTheWatchedTimeToTheRecordAndAnalytics() {
        int watchedBefore = SharedPreManager.getVideoWatchedDuration();
        VideoPlayerController controller = play("201");

        // One second past the 9840 s length, so the play runs to its end.
        idleFor(LENGTH / 1000 + 1);

        // At the end the replay layout shows and the player is released.
        assertEquals(View.VISIBLE, controller.replayLayout.getVisibility());
        assertNull(controller.mediaPlayer);
        VideoBean record = AppContext.getVideoRecordDao().findRecord(movie("201"));
        // Both the watched time and the duration are the full 9840 s.
        assertEquals(9840, record.getWatched_duration());
        assertEquals(9840, record.getDuration());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.brasaren.leying.UPDATE_WATCHED_TIME_UI".equals(i.getAction())));
        // The day's watched total grows by exactly the 9840 s just played, and 201 is counted as a
        // normal video.
        assertEquals(9840, SharedPreManager.getVideoWatchedDuration() - watchedBefore);
        assertTrue(SharedPreManager.getVideoNormalCount().contains("201"));

        // The next day's start reports the day's counts.
        SharedPreManager.setDayFirstLogin("2000-01-01");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").stream()
                .anyMatch(l -> l.msg.endsWith("event video_watched_duration {type=video} value 9840")));
    }

    @Test
    public void aResumedPlayCountsOnlyTheNewTimeAndKeepsItsPointThroughAnError() {
        // This provider schedules an unknown error at 70000 ms, which is 70 s into playback, for
        // every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(LENGTH, 0);
            info.scheduleErrorAtOffset(70000, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return info;
        });
        int watchedBefore = SharedPreManager.getVideoWatchedDuration();
        VideoBean video = movie("201");
        // Watched up to 30 s before, as a record hands it on.
        video.setWatched_duration(30);
        PlayerActivity activity = openFromPlayAction(video);
        VideoPlayerController controller = controller(activity);
        surfaceAndPrepare(controller, null);
        // Playback resumes at the 30 s handed on.
        assertEquals(30, controller.getCurrentPosition() / 1000);
        idleFor(30);
        // Pausing saves the record: 30 s before plus 30 s of play is 60. The day's watched total
        // rises by only the 30 new seconds.
        controller.playButton.performClick();
        assertEquals(60, AppContext.getVideoRecordDao().findRecord(video).getWatched_duration());
        assertEquals(30, SharedPreManager.getVideoWatchedDuration() - watchedBefore);

        // The player fails at 70 s: the record keeps its point and the retry goes on from there.
        controller.playButton.performClick();
        // Playing 15 s from 60 s would reach 75 s, so the error at 70 s fires on the way.
        idleFor(15);
        View error = activity.findViewById(R.id.error_btn_keep_segment);
        assertEquals(View.VISIBLE, error.getVisibility());
        // The error leaves the record at the 60 s saved by the pause.
        assertEquals(60, AppContext.getVideoRecordDao().findRecord(video).getWatched_duration());
        error.performClick();
        surfaceAndPrepare(controller, null);
        assertEquals(60, controller.getCurrentPosition() / 1000);
    }

    @Test
    public void theDaysPlayCountsOutliveARestart() throws ClassNotFoundException {
        // Two users each play a movie (type 2) and a short video (type 1).
        for (String vid : new String[] {"201", "101", "202", "102"}) {
            // Vids ending in 1 go to user 1001 and the rest to 1002. The leading digit picks the
            // type, so 201 and 202 are movies (type 2) and 101 and 102 are short videos (type 1).
            SharedPreManager.setUid(vid.endsWith("1") ? "1001" : "1002");
            VideoBean video = movie(vid);
            video.setVideo_type(vid.startsWith("2") ? 2 : 1);
            // Only opening the player is needed for the counts; no surface or prepare follows.
            open(new Intent(main, PlayerActivity.class).putExtra("playData", video));
        }

        // The next start reads the preferences back from their file.
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
        SharedPreManager.init(RuntimeEnvironment.getApplication());
        assertEquals(Set.of("1001", "1002"), SharedPreManager.getDayUserPlayCount());
        assertEquals(Set.of("201", "202"), SharedPreManager.getVideoNormalCount());
        assertEquals(Set.of("101", "102"), SharedPreManager.getVideoShortCount());
    }

    @Test
    public void watchedRecordMovesToTheTopOfTheRecordList() {
        // Saved straight to the DAO with last times 1000 and 2000, so 201 lists above 202.
        VideoBean older = movie("202");
        older.setLast_time(1000);
        AppContext.getVideoRecordDao().saveRecord(older);
        VideoBean newer = movie("201");
        newer.setLast_time(2000);
        AppContext.getVideoRecordDao().saveRecord(newer);
        VideoRecordActivity records = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        ListView list = listIn(records.getWindow().getDecorView());
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("201", ((VideoBean) list.getAdapter().getItem(0)).getVid());

        // Position 1 is 202, the older record.
        shadowOf(list).performItemClick(1);
        VideoPlayerController controller = controller(openStarted(records));
        surfaceAndPrepare(controller, null);
        idleFor(30);
        // Pausing after 30 s saves the record; idling lets the list reload with 202 on top.
        controller.playButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        VideoBean top = (VideoBean) list.getAdapter().getItem(0);
        assertEquals("202", top.getVid());
        assertEquals(30, top.getWatched_duration());
    }

    @Test
    public void failedPlayAddressShowsTheErrorToRetry() {
        // No play address is expected for this vid, so the error button appears and no player is
        // made.
        PlayerActivity activity = openFromPlayAction(movie("m999"));
        View error = activity.findViewById(R.id.error_btn_keep_segment);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertNull(controller(activity).mediaPlayer);

        // A retry hides the error and shows loading while it asks again, and the same failure
        // brings the error back.
        error.performClick();
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, controller(activity).loadingLayout.getVisibility());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
    }

    @Test
    public void playAddressWithoutTheStreamingServiceShowsTheError() {
        // Stopping the helper before the play means no address is obtained. The error shows and
        // the loading layout is hidden.
        MainActivity.getCdeHelper().stop();
        PlayerActivity activity = openFromPlayAction(movie("201"));
        View error = activity.findViewById(R.id.error_btn_keep_segment);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, controller(activity).loadingLayout.getVisibility());
    }

    @Test
    public void qualityListKeepsKnownRatesLowestFirstAndPrefersHigh() {
        PlayerActivity activity = openFromPlayAction(movie("201"));
        VideoPlayerPlayView view = (VideoPlayerPlayView) activity.findViewById(R.id.my_play_video_view);
        VideoPlayerController controller = view.controller;
        int orange = activity.getResources().getColor(R.color.drawables_color_orange);
        int white = activity.getResources().getColor(R.color.component_white_color);

        VideoBean video = movie("201");
        // 7 is not among the qualities offered, and the bean's rates read back sorted lowest
        // first.
        video.setCode_rate(new int[] {51, 7, 13, 22});
        view.setVideo(video);
        assertArrayEquals(new int[] {7, 13, 22, 51}, video.getCode_rate());
        // With 22 available it is chosen and shown in orange.
        assertEquals("高清", controller.qualityButton.getText().toString());
        assertEquals(orange, controller.qualityButton.getCurrentTextColor());
        controller.qualityButton.performClick();
        RadioGroup group = (RadioGroup) controller.qualityPopup.getContentView().findViewById(R.id.group);
        // The popup offers 13, 22 and 51; 7 gets no button.
        assertEquals(3, group.getChildCount());
        assertEquals(13, group.getChildAt(0).getId());
        assertEquals(51, group.getChildAt(2).getId());

        // In each case below the button turns white. Only 51 gets its own label, while 7 alone and
        // no rates at all share one label, and the quality ends as 13.
        String[] labels = {"超清", "标清", "标清"};
        int[][] rates = {{51}, {7}, null};
        for (int i = 0; i < rates.length; i++) {
            video.setCode_rate(rates[i]);
            view.setVideo(video);
            assertEquals(labels[i], controller.qualityButton.getText().toString());
            assertEquals(white, controller.qualityButton.getCurrentTextColor());
        }
        assertEquals(13, controller.quality);

        // The next video's button offers that video's qualities.
        video.setCode_rate(new int[] {13, 51});
        // A later bean with only 13 and 51 rebuilds the popup with two buttons, 13 checked.
        view.setVideo(video);
        controller.qualityButton.performClick();
        group = (RadioGroup) controller.qualityPopup.getContentView().findViewById(R.id.group);
        assertEquals(2, group.getChildCount());
        assertEquals(13, group.getCheckedRadioButtonId());
    }

    @Test
    public void swipeSeeksStayWithinTheVideo() {
        VideoPlayerController controller = play("201");
        idleFor(60);

        // At 20 px a second, -300000 px is -15000 s, far below the 60 s reached, so the seek stops
        // at 0.
        swipe(controller, -300000);
        assertEquals("00:00", controller.currentTimeText.getText().toString());
        assertEquals(0, controller.progressBar.getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.getCurrentPosition() / 1000);

        // +300000 px is +15000 s, beyond the 9840 s end, so the time stops at 2:44:00 and the bar
        // at its maximum of 1000.
        swipe(controller, 300000);
        assertEquals("2:44:00", controller.currentTimeText.getText().toString());
        assertEquals(1000, controller.progressBar.getProgress());
    }

    /** A horizontal swipe over the picture: 20 px is one second. */
    private static void swipe(VideoPlayerController controller, float dx) {
        long t = SystemClock.uptimeMillis();
        // Down at x 500, then a first move 40 px in the swipe's direction, then the full distance;
        // the up event reuses the last x through Math.min(i, 2).
        float[] xs = {500, 500 + Math.signum(dx) * 40, 500 + dx};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // All events share one timestamp and y 300; only x and the action change.
            controller.videoContainer.dispatchTouchEvent(
                    MotionEvent.obtain(t, t, actions[i], xs[Math.min(i, 2)], 300, 0));
            // The seek hint is checked after the last move while the finger is still down; it must
            // be gone after the up.
            if (i == 2) {
                assertEquals(View.VISIBLE, controller.seekHintLayout.getVisibility());
            }
        }
        assertEquals(View.GONE, controller.seekHintLayout.getVisibility());
    }

    @Test
    public void stalledPlaybackBuffersOrAsksByNetwork() {
        VideoPlayerController controller = play("201");
        idleFor(5);
        // This first check takes the position after 5 s of play, which the next check compares
        // against.
        controller.checkPlaybackStalled();

        // Not moving since the last check: buffering on wifi, and on mobile data when allowed.
        controller.checkPlaybackStalled();
        assertEquals("努力加载中", controller.loadingText.getText().toString());
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data with the not-wifi setting true, playback continues through the stall.
        SharedPreManager.setNotWifi(true);
        controller.checkPlaybackStalled();
        assertTrue(controller.mediaPlayer.isPlaying());

        // A change to mobile data stops the relay; the stalled player then asks first.
        SharedPreManager.setNotWifi(false);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        controller.checkPlaybackStalled();
        // Stalled on mobile data without that permission, the player is released and the prompt
        // shows.
        assertNull(controller.mediaPlayer);
        assertEquals(View.VISIBLE, controller.networkTipLayout.getVisibility());

        // Going on anyway plays on from where it stopped.
        controller.continueText.performClick();
        surfaceAndPrepare(controller, null);
        // Playback resumes at 5 s, the point reached before the stall.
        assertEquals(5, controller.getCurrentPosition() / 1000);
    }
}
