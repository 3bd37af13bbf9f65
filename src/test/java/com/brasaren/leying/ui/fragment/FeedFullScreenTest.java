/*
 * Follows one video from the feed's inline player to PlayerActivity and back. Every media source
 * reports 95 seconds. MainActivity's getCdeHelper must be ready on Wi-Fi before the home tab is
 * built. Row 1 plays for 20 seconds, then the toggle is tapped. The test checks that the small
 * player gave up its MediaPlayer but stayed the feed's view, and that the full-screen intent
 * carries the position. After 10 more seconds and back, the player's result is handed to the home
 * activity by hand, and the small player resumes at 30 seconds in its frame.
 */
package com.brasaren.leying.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.TabHomeActivity;
import com.brasaren.leying.utils.video.player.VideoPlayerController;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;
import com.brasaren.leying.utils.video.player.VideoPlayerTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

public class FeedFullScreenTest extends LeyingTestBase {

    @Test
    public void smallPlayerGoesFullScreenWhereItStands() {
        // MediaInfo(95000, 0) gives each source a 95000 ms length and no preparation delay, enough
        // for the 30 s reached later.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(95000, 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        network(ConnectivityManager.TYPE_WIFI);
        // The helper must be ready before the home tab is built and any video plays.
        waitUntil(() -> MainActivity.getCdeHelper().isReady());
        TabHomeActivity home = Robolectric.buildActivity(TabHomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) home.findViewById(R.id.vp_main);
        waitUntil(() -> pager.getAdapter() != null);
        ChooseListFragment feed = (ChooseListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        waitUntil(() -> feed.adapter != null && feed.adapter.getCount() > 1);

        feed.adapter.getView(1, null, feed.chooseListView).findViewById(R.id.choose_video_item_poster).performClick();
        waitUntil(() -> feed.playView != null);
        VideoPlayerPlayView small = feed.playView;
        VideoPlayerTest.surfaceAndPrepare(small.controller, null);
        // Advancing the main looper by 20 seconds plays 20 s, which the intent then reports as
        // watched_duration 20.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        small.toggleButton.performClick();

        // Going full screen releases the small controller's MediaPlayer, while the feed keeps the
        // same play view for the return.
        assertNull(small.controller.mediaPlayer);
        assertSame(small, feed.playView);
        Intent full = shadowOf(home).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), full.getComponent().getClassName());
        assertTrue(full.getBooleanExtra("canSetSmallScreen", false));
        assertEquals(1, full.getIntExtra("saveTag", 0));
        assertEquals(20, ((VideoBean) full.getSerializableExtra("playData")).getWatched_duration());

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, full).setup().get();
        VideoPlayerController controller = ((VideoPlayerPlayView) player.findViewById(R.id.my_play_video_view)).controller;
        VideoPlayerTest.surfaceAndPrepare(controller, null);
        assertEquals("101", controller.videoBean.getVid());
        // getCurrentPosition is in milliseconds: 20000 / 1000 = 20, so the full screen starts
        // where the feed stopped.
        assertEquals(20, controller.getCurrentPosition() / 1000);
        // Ten more seconds here bring the position to 30 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // Back in the feed, the row's player goes on from where the full screen left it.
        shadowOf(home).receiveResult(full, Activity.RESULT_OK, shadowOf(player).getResultIntent());
        VideoPlayerTest.surfaceAndPrepare(small.controller, null);
        assertTrue(feed.playing);
        // 20 s in the feed plus 10 s in full screen gives 30 s, so the row's player goes on from
        // the full screen's position.
        assertEquals(30, small.controller.getCurrentPosition() / 1000);
        assertSame(small, feed.playingFrame.getChildAt(0));
        assertEquals(View.GONE, feed.playingContainerView.getVisibility());
    }
}
