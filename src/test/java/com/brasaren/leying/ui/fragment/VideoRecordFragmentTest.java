/*
 * Walks the watch-record list the way a user reaches it: from the main screen to the my tab, then
 * the record entry, which starts the record activity whose fragment every test inspects. Records
 * are written beforehand through VideoRecordDaoTest.played, so the rows, the screen a row opens
 * and the edit bar can be checked against known values. Two tests log in first; from then on
 * records are sent to the server and the list comes from it. ServerDown blocks show what a failed
 * sync or listing leaves behind. The tests read the fragment's own fields, such as recordAdapter,
 * editBar and deleteButton, directly.
 */
package com.brasaren.leying.ui.fragment;

import static com.brasaren.leying.utils.video.record.VideoRecordDaoTest.played;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.LoginActivity;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.TabMyActivity;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.ui.activity.VideoRecordActivity;
import com.brasaren.leying.ui.widget.TitlebarMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The watch records from the my tab: the list, opening, edit mode and delete, sync when logged in. */
public class VideoRecordFragmentTest extends LeyingTestBase {

    /** The my tab, started from the intent the main screen gives it. */
    private TabMyActivity my;

    /**
     * The my tab is a TabHost content intent, not a started activity. Its intent is therefore read
     * from the "mine" tab spec, and the activity is built from it by hand.
     */
    @Before
    public void openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Intent mine = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("mine")).getContentAsIntent();
        my = Robolectric.buildActivity(TabMyActivity.class, mine).setup().get();
    }

    /**
     * Takes the next intent the application saw started and fails unless it targets the expected
     * class; each call consumes one intent.
     */
    private static Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Under Robolectric, starting an activity only records the intent. The record activity is
     * therefore built from that intent, and its fragment is looked up in the video_record_frame
     * container. Each call builds a new activity and a new fragment.
     */
    private VideoRecordFragment openRecords() {
        my.findViewById(R.id.my_record).performClick();
        VideoRecordActivity activity = Robolectric.buildActivity(VideoRecordActivity.class,
                nextStarted(VideoRecordActivity.class)).setup().get();
        return (VideoRecordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.video_record_frame);
    }

    /**
     * Taps the login entry, builds the login activity from the resulting intent and taps its weibo
     * button. Login counts as done once that activity is finishing.
     */
    private void login() {
        my.findViewById(R.id.my_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class))
                .setup().get();
        login.findViewById(R.id.weibo).performClick();
        waitUntil(login::isFinishing);
    }

    private static TextView editButton(VideoRecordFragment f) {
        return ((TitlebarMenu) f.getActivity().findViewById(R.id.video_record_title)).getRightBtn();
    }

    private static VideoBean item(VideoRecordFragment f, int position) {
        return (VideoBean) f.recordAdapter.getItem(position);
    }

    @Test
    public void recordsAreListedNewestFirstAndOpenWhereTheyStopped() {
        // 101 and 201 differ in their last argument; 201, with the larger one, is expected at the
        // top.
        played("101", 30, 1000000L);
        played("201", 2, 9840, 9830, 2000000L);
        VideoRecordFragment f = openRecords();

        assertEquals(2, f.recordAdapter.getCount());
        View row = f.recordAdapter.getView(0, null, f.recordListView);
        assertEquals("标题201", text(row, R.id.video_record_item_title));
        // 201 was played to its end, so its row shows the finished label instead of a watched
        // time.
        assertEquals("已看完", text(row, R.id.video_record_item_watch_duration_tv));
        row = f.recordAdapter.getView(1, null, f.recordListView);
        assertEquals("10:00", text(row, R.id.video_record_item_duration_tv));
        // The 30 watched seconds are shown as 00:30 after the label.
        assertEquals("已观看 00:30", text(row, R.id.video_record_item_watch_duration_tv));

        // A movie watched to the end plays again from the start; a video opens its detail where it stopped.
        f.recordListView.performItemClick(null, 0, 0);
        assertEquals(0, ((VideoBean) nextStarted(PlayerActivity.class).getSerializableExtra("playData"))
                .getWatched_duration());
        f.recordListView.performItemClick(null, 1, 1);
        assertEquals(30, ((VideoBean) nextStarted(VideoDetailActivity.class).getSerializableExtra("model"))
                .getWatched_duration());

        // When that play ends, the player's broadcast brings the record to the top with its new time.
        played("101", 45, 3000000L);
        // Sending this action through the fragment's activity makes the list reload. 101, played
        // again with the largest last argument, then moves above 201.
        f.getActivity().sendBroadcast(new Intent("com.brasaren.leying.UPDATE_WATCHED_TIME_UI"));
        waitUntil(() -> "101".equals(item(f, 0).getVid()));
        assertEquals(45, item(f, 0).getWatched_duration());
    }

    @Test
    public void editModeDeletesOneOrAllAndAnEmptyListCannotBeEdited() {
        // The last arguments rise, so 109 lists first, then 105, then 101.
        played("101", 30, 1000000L);
        played("105", 30, 2000000L);
        played("109", 30, 3000000L);
        VideoRecordFragment f = openRecords();
        TextView edit = editButton(f);

        // The edit button swaps its label between the two states and shows or hides the edit bar.
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, f.editBar.getVisibility());
        // In edit mode a row click selects the row instead of opening it, and the delete button
        // shows how many rows are selected.
        f.recordListView.performItemClick(null, 0, 0);
        assertEquals("删除(1)", f.deleteButton.getText().toString());
        f.deleteButton.performClick();
        assertEquals(2, f.recordAdapter.getCount());
        // findRecord is given a bean holding only the vid, so the lookup needs nothing else from
        // the record.
        assertNull(AppContext.getVideoRecordDao().findRecord(vid("109")));
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, f.editBar.getVisibility());

        // A long press asks first, then deletes that one record.
        f.recordListView.getOnItemLongClickListener().onItemLongClick(f.recordListView, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_ok).performClick();
        assertEquals(1, f.recordAdapter.getCount());
        assertEquals("101", item(f, 0).getVid());

        edit.performClick();
        // Select all followed by delete clears every row and leaves no unsynced record in the DAO.
        f.selectAllBox.performClick();
        f.deleteButton.performClick();
        assertEquals(0, f.recordAdapter.getCount());
        assertTrue(AppContext.getVideoRecordDao().getUnsyncedRecords().isEmpty());
        assertEquals("还没有观看记录", text(f.getView(), R.id.no_result_text));
        // With no records, tapping the edit button leaves it in its normal state.
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
    }

    @Test
    public void loggedInTheRecordsAreSyncedAndTheServersListedAndDeleted() {
        // 101 is played before login; a check further down expects it to be synced as well.
        played("101", 30, 1000000L);
        login();
        // Logged in, a play is saved for the user and sent at once.
        VideoBean v105 = played("105", 60, 2000000L);
        // Waits for the sync flag to reach 1, which happens for a play after login without the
        // list being opened.
        waitUntil(() -> AppContext.getVideoRecordDao().findRecord(v105).getIs_sychronized() == 1);
        VideoRecordFragment f = openRecords();
        waitUntil(() -> f.recordAdapter.getCount() == 2);
        assertEquals("105", item(f, 0).getVid());
        assertEquals(60, item(f, 0).getWatched_duration());
        assertEquals(1, AppContext.getVideoRecordDao().findRecord(vid("101")).getIs_sychronized());

        // Deleting goes to the server: a refresh of the server's list no longer has it.
        editButton(f).performClick();
        f.recordListView.performItemClick(null, 0, 0);
        f.deleteButton.performClick();
        // The delete completes asynchronously: the row leaves the adapter and the local record is
        // gone.
        waitUntil(() -> f.recordAdapter.getCount() == 1);
        assertNull(AppContext.getVideoRecordDao().findRecord(v105));
        // Holding the current item object lets the wait detect when the refresh has replaced the
        // list, even though the count stays 1.
        Object before = item(f, 0);
        f.onPullRefresh();
        waitUntil(() -> item(f, 0) != before);
        assertEquals(1, f.recordAdapter.getCount());
        assertEquals("101", item(f, 0).getVid());
    }

    @Test
    public void aFailedSyncKeepsTheRecordForTheNextAndAFailedListRetries() {
        login();
        VideoBean v101 = played("101", 30, 1000000L);
        waitUntil(() -> AppContext.getVideoRecordDao().findRecord(v101).getIs_sychronized() == 1);
        VideoRecordFragment f;
        // While ServerDown is open, the 105 play cannot be sent and the list fails to load, so the
        // hint view shows its text.
        try (ServerDown down = serverDown()) {
            played("105", 60, 2000000L);
            f = openRecords();
            View hint = f.hintUtils.getHintView();
            waitUntil(() -> hint.getVisibility() == View.VISIBLE && text(hint, R.id.no_result_text).length() > 0);
            // A sync flag of 0 keeps 105 waiting for the next sync.
            assertEquals(0, AppContext.getVideoRecordDao().findRecord(vid("105")).getIs_sychronized());
        }
        // The retry lists what the server has; the next sync sends the kept record.
        f.hintUtils.getHintView().performClick();
        // With the resource closed, the hint's retry lists only 101, since 105 has not reached the
        // server yet.
        waitUntil(() -> f.recordAdapter.getCount() == 1);
        assertEquals("101", item(f, 0).getVid());
        // Opening the list a second time sends the kept 105, and both records are then listed with
        // 105 first.
        VideoRecordFragment again = openRecords();
        waitUntil(() -> again.recordAdapter.getCount() == 2);
        assertEquals("105", item(again, 0).getVid());
    }

    /**
     * Builds a lookup key: a bean carrying only the vid.
     */
    private static VideoBean vid(String vid) {
        VideoBean video = new VideoBean();
        video.setVid(vid);
        return video;
    }
}
