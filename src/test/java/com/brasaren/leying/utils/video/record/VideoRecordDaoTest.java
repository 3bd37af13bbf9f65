package com.brasaren.leying.utils.video.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A play that ends is saved as a watch record, as VideoPlayerController.saveRecord hands it on. */
public class VideoRecordDaoTest extends LeyingTestBase {

    /** The bean the player has at the end of a play: watched seconds, last time in ms. */
    public static VideoBean played(String vid, int watched, long lastTimeMs) {
        // Defaults of type 1 and a 600 s duration; the watched time and last time are what the
        // tests vary.
        return played(vid, 1, 600, watched, lastTimeMs);
    }

    /**
     * Hands the bean to VideoRecordSynchronized as the player does at the end of a play, so the
     * DAO sees only what that path saves.
     */
    public static VideoBean played(String vid, int type, int duration, int watched, long lastTimeMs) {
        VideoBean video = new VideoBean();
        video.setVid(vid);
        video.setTitle("标题" + vid);
        video.setVideo_type(type);
        video.setSource("letv");
        video.setDuration(duration);
        video.setWatched_duration(watched);
        video.setLast_time(lastTimeMs);
        video.setCode_rate(new int[] {13, 22});
        VideoRecordSynchronized.syncRecord(RuntimeEnvironment.getApplication(), video);
        return video;
    }

    @Test
    public void aPlayIsSavedWithItsWatchedTimeNewestFirst() {
        played("101", 30, 1000000L);
        // The later last time puts 105 ahead of 101; 2000000 ms comes back as 2000.
        played("105", 60, 2000000L);
        List<VideoBean> records = AppContext.getVideoRecordDao().getUnsyncedRecords();
        assertEquals(2, records.size());
        assertEquals("105", records.get(0).getVid());
        assertEquals(60, records.get(0).getWatched_duration());
        // Stored in seconds; the code rates come back as they went in.
        assertEquals(2000, records.get(0).getLast_time());
        // Index 1 is 101, saved first.
        assertArrayEquals(new int[] {13, 22}, records.get(1).getCode_rate());

        // Playing a video again updates its one record and brings it to the front.
        played("101", 90, 3000000L);
        records = AppContext.getVideoRecordDao().getUnsyncedRecords();
        assertEquals(2, records.size());
        assertEquals("101", records.get(0).getVid());
        assertEquals(90, records.get(0).getWatched_duration());
    }

    @Test
    public void onlyLetvVideosAreSavedAndOnlyTheNewestThirtyKept() {
        // A non-letv source goes through the same sync call but must leave no record.
        VideoBean other = new VideoBean();
        other.setVid("x1");
        other.setSource("stream");
        VideoRecordSynchronized.syncRecord(RuntimeEnvironment.getApplication(), other);
        assertNull(AppContext.getVideoRecordDao().findRecord(other));
        // An older record of another user on this device is not the current user's to trim.
        VideoBean others = new VideoBean();
        others.setVid("u2v");
        others.setUid("u2");
        // Saved straight through the DAO with no last time, so it would be the oldest row if
        // trimming ignored the user.
        AppContext.getVideoRecordDao().saveRecord(others);

        // 31 plays with last times 1000 to 31000 ms; v1 is the oldest and the only one past
        // thirty.
        for (int i = 1; i <= 31; i++) {
            played("v" + i, i, i * 1000L);
        }
        List<VideoBean> records = AppContext.getVideoRecordDao().getUnsyncedRecords();
        assertEquals(30, records.size());
        assertEquals("v31", records.get(0).getVid());
        assertEquals("v2", records.get(29).getVid());
        // Trimming to thirty leaves the other user's record in place.
        assertNotNull(AppContext.getVideoRecordDao().findRecord(others));
    }
}
