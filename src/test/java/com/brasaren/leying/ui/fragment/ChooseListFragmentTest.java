/*
 * Drives the home tab's ChooseListFragment pages end to end against the test server. openHomeTab
 * takes the home tab's intent from MainActivity's tab host, sets a per-test device id before the
 * rest of the lifecycle runs, and waits for the pager's adapter. page(index) selects a page and
 * waits for its rows. The other helpers read the shown vids, call the pull-to-refresh handler
 * directly, tap the load-more footer, or read vote counts straight from the server. The tests
 * cover paging and refresh order, voting across lists, the more panel and row clicks, inline
 * playback tied to the current tab and the network type, and the empty and failure hints.
 */
package com.brasaren.leying.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.ChooseH5Bean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.LoginActivity;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.TabHomeActivity;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.ui.activity.WebViewActivity;
import com.brasaren.leying.utils.download.video.DownloadEntity;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import in.srain.cube.views.ptr.PtrHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class ChooseListFragmentTest extends LeyingTestBase {

    /**
     * Supplies the running method's name, which openHomeTab uses as the device id.
     */
    @Rule
    public TestName name = new TestName();

    private ActivityController<TabHomeActivity> tab;
    private TabHomeActivity home;
    private ViewPager pager;

    /** MainActivity and its home tab; the feed's pages go to this test's own device id. */
    @Before
    public void openHomeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("home")).getContentAsIntent();
        // Only create runs here, so the device id set just below is in place before start,
        // postCreate, resume and visible run.
        tab = Robolectric.buildActivity(TabHomeActivity.class, intent).create();
        shadowOf((TelephonyManager) tab.get().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(name.getMethodName());
        home = tab.start().postCreate(null).resume().visible().get();
        pager = (ViewPager) home.findViewById(R.id.vp_main);
        // The pager's adapter is not there right after the lifecycle calls, so the test polls for
        // it.
        waitUntil(() -> pager.getAdapter() != null);
    }

    private ChooseListFragment page(int index) {
        pager.setCurrentItem(index);
        // The fragment comes from the adapter's getItem for the same index; the wait covers the
        // page's first request, as its adapter is null or empty until data arrives.
        ChooseListFragment page = (ChooseListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitUntil(() -> page.adapter != null && page.adapter.getCount() > 0);
        return page;
    }

    private static List<String> vids(ChooseListFragment page) {
        List<String> vids = new ArrayList<>();
        // Only VideoBean items are counted, so the feed's H5 header item and any other item types
        // are left out of the vid list.
        for (Object item : page.videoList) {
            if (item instanceof VideoBean) {
                vids.add(((VideoBean) item).getVid());
            }
        }
        return vids;
    }

    /**
     * What the pull-to-refresh frame does once the list is pulled down from its top (its header
     * animation cannot end on Robolectric's paused clock).
     */
    private static void pullToRefresh(ChooseListFragment page) {
        // The drag gesture is not simulated; the frame's private mPtrHandler is read by
        // reflection. Asserting checkCanDoRefresh first makes a list that is not at its top fail
        // instead of refreshing.
        PtrHandler handler = ReflectionHelpers.getField(page.refreshLayout, "mPtrHandler");
        assertTrue(handler.checkCanDoRefresh(page.refreshLayout, page.loadMoreContainer, null));
        handler.onRefreshBegin(page.refreshLayout);
    }

    /** A tap on the load-more footer below the list's rows. */
    private static void loadMore(ChooseListFragment page) {
        footerView(page).performClick();
    }

    private static int votesOnServer(String vid) {
        // Reads the video's JSON from the server's /video/{vid}/ endpoint under
        // RequestApi.baseUrl, bypassing the app, and turns any I/O or JSON failure into an
        // AssertionError.
        try (InputStream in = new URL(RequestApi.baseUrl + "/video/" + vid + "/").openStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("votes");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void homeFeedShowsAPageThenRefreshesAndLoadsMore() {
        ChooseListFragment feed = page(0);
        // The first item of the feed is the H5 banner; the first page's video rows follow it in
        // this order.
        assertTrue(feed.videoList.get(0) instanceof ChooseH5Bean);
        assertEquals(Arrays.asList("101", "103", "105", "108", "109"), vids(feed));

        pullToRefresh(feed);
        waitUntil(() -> vids(feed).contains("112"));
        // A refresh replaces the list rather than appending to it, and the new order comes from
        // the server's second response.
        assertEquals(Arrays.asList("112", "102", "104", "106", "107"), vids(feed));
        // Five items and five vids means the refreshed list no longer has an H5 item at the top.
        assertEquals(5, feed.videoList.size());

        loadMore(feed);
        waitUntil(() -> vids(feed).size() > 5);
        // Load more appends vids 110 and 111 after the refreshed five and keeps their order.
        assertEquals(Arrays.asList("112", "102", "104", "106", "107", "110", "111"), vids(feed));
    }

    @Test
    public void voteIsCountedAndMarksTheVideoInEveryList() {
        ChooseListFragment feed = page(0);
        ChooseListFragment funny = page(1);
        // Row 1 of the feed is vid 101 (row 0 is the H5 item); the funny page's first item is the
        // same video as a separate bean.
        VideoBean video = (VideoBean) feed.videoList.get(1);
        VideoBean sameInOtherList = (VideoBean) funny.videoList.get(0);
        assertEquals("101", sameInOtherList.getVid());

        // The server count is read before the click, so the final wait checks for an increase of
        // exactly one.
        int votes = votesOnServer("101");
        View vote = feed.adapter.getView(1, null, feed.chooseListView).findViewById(R.id.choose_video_item_vote);
        vote.performClick();
        // The vote view is selected as soon as it is clicked, before any answer arrives; the
        // beans' flags and the server count are then awaited.
        assertTrue(vote.isSelected());
        // Both beans must become voted, so a vote on one list marks the same vid in the other list
        // too.
        waitUntil(() -> video.isVoted() == 1 && sameInOtherList.isVoted() == 1);
        waitUntil(() -> votesOnServer("101") == votes + 1);
    }

    @Test
    public void rowOpensTheMorePanelTheDetailAndTheWebPage() {
        ChooseListFragment feed = page(0);
        View row = feed.adapter.getView(1, null, feed.chooseListView);
        row.findViewById(R.id.choose_video_item_cornor_menu).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        assertEquals("下载", ((TextView) panel.findViewById(R.id.downloadTv)).getText().toString());
        panel.findViewById(R.id.addMenuTv).performClick();
        assertFalse(panel.isShowing());
        // No user is logged in during this test, so the add action closes the panel and starts
        // LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        row.findViewById(R.id.choose_video_item_info).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());

        feed.adapter.getView(0, null, feed.chooseListView).findViewById(R.id.header_banner_layout_Img).performClick();
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The banner passes the bean's url as the "url" extra.
        assertEquals(((ChooseH5Bean) feed.videoList.get(0)).getUrl(), web.getStringExtra("url"));
    }

    @Test
    public void morePanelShowsItsDownloadRowAgainAfterAVideoThatCannotBeDownloaded() {
        // Mounted storage and a Wi-Fi network are set first, so the download row's visibility
        // depends only on the video.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        network(ConnectivityManager.TYPE_WIFI);
        ChooseListFragment movies = page(2);
        assertEquals(Arrays.asList("103", "104"), vids(movies));
        movies.adapter.getView(1, null, movies.chooseListView).findViewById(R.id.choose_video_item_cornor_menu).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The panel for vid 104 hides its download row.
        assertEquals(View.GONE, panel.findViewById(R.id.downloadTv).getVisibility());
        panel.findViewById(R.id.popCancleTv).performClick();

        movies.adapter.getView(0, null, movies.chooseListView).findViewById(R.id.choose_video_item_cornor_menu).performClick();
        // Opening the menu for another row reuses the same Dialog instance, so it must show the
        // download row again after vid 104 hid it.
        assertSame(panel, ShadowDialog.getLatestDialog());
        TextView download = (TextView) panel.findViewById(R.id.downloadTv);
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals("下载", download.getText().toString());
        download.performClick();
        // The download tap starts a service with the add_to_download action and a DownloadEntity
        // for vid 103.
        Intent job = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("add_to_download", job.getAction());
        assertEquals("103", ((DownloadEntity) job.getSerializableExtra("download_entity")).getVideoId());
    }

    @Test
    public void tapOnThePosterPlaysInlineUntilTheTabChanges() {
        ChooseListFragment feed = page(0);
        View row = feed.adapter.getView(1, null, feed.chooseListView);
        FrameLayout frame = (FrameLayout) row.findViewById(R.id.video_play_view);
        View poster = row.findViewById(R.id.video_content);
        row.findViewById(R.id.choose_video_item_poster).performClick();
        // The player view is added to the row's frame after the tap, so the test waits for the one
        // child.
        waitUntil(() -> frame.getChildCount() == 1);
        assertTrue(frame.getChildAt(0) instanceof VideoPlayerPlayView);
        // playVideo is the same bean instance as row 1's item, and the poster stays hidden while
        // the row plays.
        assertSame(feed.playVideo, feed.videoList.get(1));
        assertEquals(View.GONE, poster.getVisibility());

        pager.setCurrentItem(1);
        // After the tab switch the main looper is idled, so the fragment's stop has run before the
        // frame, poster and playing flag are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, frame.getChildCount());
        assertEquals(View.VISIBLE, poster.getVisibility());
        assertFalse(feed.playing);
    }

    @Test
    public void backOnTheFeedOnlyWifiPlaysByItself() {
        network(ConnectivityManager.TYPE_MOBILE);
        ChooseListFragment funny = page(1);
        // A pause and resume of the tab stands for leaving the tab and coming back to it.
        tab.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // On a mobile network, coming back does not start playback.
        assertFalse(funny.playing);

        network(ConnectivityManager.TYPE_WIFI);
        tab.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // On Wi-Fi the same return starts the page's first item by itself.
        assertTrue(funny.playing);
        assertSame(funny.videoList.get(0), funny.playVideo);
    }

    @Test
    public void loadMoreStopsAfterAnEmptyPage() {
        ChooseListFragment funny = page(1);
        assertEquals(Arrays.asList("101", "102"), vids(funny));
        assertEquals("点击加载更多", footer(funny));
        loadMore(funny);
        // After the funny page's last page, load more gets an empty page: the footer text changes
        // and the rows stay as they were.
        waitUntil(() -> footer(funny).equals("没有更多了"));
        assertEquals(Arrays.asList("101", "102"), vids(funny));
    }

    /** The load-more footer below the list's rows. */
    private static TextView footerView(ChooseListFragment page) {
        ListView list = page.chooseListView;
        // The adapter's last position is taken as the footer, which assumes the footer is counted
        // after the rows; getView is asked for it directly instead of finding an attached child.
        return (TextView) list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static String footer(ChooseListFragment page) {
        return footerView(page).getText().toString();
    }

    @Test
    public void refreshWithNothingNewShowsTheEmptyHintWhoseTapReloads() {
        ChooseListFragment funny = page(1);
        pullToRefresh(funny);
        // For the funny page a refresh returns no items, so the list is emptied and the hint shows
        // the data_null text.
        waitUntil(() -> funny.videoList.isEmpty() && funny.hintView.getVisibility() == View.VISIBLE);
        TextView text = (TextView) funny.hintView.findViewById(R.id.no_result_text);
        assertEquals(home.getString(R.string.data_null), text.getText().toString());

        // Tapping the hint reloads; the two original items come back and the hint is hidden again.
        funny.hintView.performClick();
        waitUntil(() -> funny.videoList.size() == 2);
        assertEquals(View.GONE, funny.hintView.getVisibility());
    }

    @Test
    public void failedFirstPageShowsTheHintWhoseTapRetries() {
        ChooseListFragment music;
        // The server is down only inside the try; the music page's first load fails there.
        try (ServerDown down = serverDown()) {
            pager.setCurrentItem(3);
            music = (ChooseListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3);
            // hintView is null until the page's view exists; a click listener on it shows the
            // failure has been handled.
            waitUntil(() -> music.hintView != null && music.hintView.hasOnClickListeners());
            assertEquals(View.VISIBLE, music.hintView.getVisibility());
            assertEquals(0, music.adapter.getCount());
        }
        // The tap comes after the server is back up, so the retry loads vids 105 and 106.
        music.hintView.performClick();
        waitUntil(() -> music.adapter.getCount() == 2);
        assertEquals(Arrays.asList("105", "106"), vids(music));
        assertEquals(View.GONE, music.hintView.getVisibility());
    }

    @Test
    public void failedLoadMoreKeepsTheListAndOnlyToasts() {
        ChooseListFragment funny = page(1);
        // The toast count is taken first, so the wait needs a new toast and not one an earlier
        // step showed.
        int toasts = ShadowToast.shownToastCount();
        try (ServerDown down = serverDown()) {
            loadMore(funny);
            waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        }
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("101", "102"), vids(funny));
        // A failed load-more keeps the rows and leaves the hint hidden, unlike a failed first
        // page.
        assertEquals(View.GONE, funny.hintView.getVisibility());
    }
}
