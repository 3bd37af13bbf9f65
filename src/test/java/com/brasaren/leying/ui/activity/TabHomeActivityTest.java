/*
 * Tests the home tab activity, which loads categories from the server into tabs and pager pages.
 * Helpers build it from the intent MainActivity's TabHost gives the home tab, list the tab labels
 * and unwrap a page's feed adapter. Tests cover tab switching, the retry hint, the update check
 * and its ignore button, reloading on login success only with a network, and onChoose keeping only
 * the newest pending choice.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.ChooseMultipleListAdapter;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.ChooseListFragment;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class TabHomeActivityTest extends LeyingTestBase {

    /** The intent MainActivity gives its home tab (Robolectric's TabHost never starts it). */
    static Intent homeTabIntent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return shadowOf(shadowOf(main.getTabHost()).getSpecByTag("home")).getContentAsIntent();
    }

    static TabHomeActivity openHomeTab() {
        return Robolectric.buildActivity(TabHomeActivity.class, homeTabIntent()).setup().get();
    }

    static List<String> labels(TabHomeActivity home) {
        List<String> labels = new ArrayList<>();
        for (TextView tab : home.tabViews) {
            labels.add(tab.getText().toString());
        }
        return labels;
    }

    /** The feed adapter of a page, once the pager has shown it. */
    static ChooseMultipleListAdapter feed(ChooseListFragment page) {
        // Returns null at each stage that is not yet ready (no view, no list as first child of
        // load_more_list_view_container, no adapter), so callers can wait on it. The list's
        // adapter is a HeaderViewListAdapter, and the feed adapter is unwrapped from it.
        View view = page.getView();
        ListView list = view == null ? null
                : (ListView) ((ViewGroup) view.findViewById(R.id.load_more_list_view_container)).getChildAt(0);
        return list == null || list.getAdapter() == null ? null
                : (ChooseMultipleListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void homeTabShowsServerCategoriesEachWithItsFeed() {
        TabHomeActivity home = openHomeTab();
        waitUntil(() -> home.pagerAdapter != null);
        assertEquals(Arrays.asList("推荐", "搞笑", "电影", "音乐"), labels(home));
        // Four categories get tabs and pages, while globalData keeps three more as id;name
        // strings.
        assertEquals(Arrays.asList("4;科技", "5;体育", "6;动漫"), home.globalData);
        assertEquals(4, home.pagerAdapter.getCount());

        home.tabViews.get(2).performClick();
        assertEquals(2, home.viewPager.getCurrentItem());
        // Tapping tab 2 moves the pager there and colors its label with tabhost_text_hover. The
        // page's feed loads afterwards, so the test waits for its two videos.
        assertEquals(home.getResources().getColor(R.color.tabhost_text_hover), home.tabViews.get(2).getCurrentTextColor());
        ChooseListFragment page = (ChooseListFragment) home.pagerAdapter.getItem(2);
        waitUntil(() -> feed(page) != null && feed(page).getCount() == 2);
        assertEquals("星际穿越幕后花絮", ((VideoBean) feed(page).getItem(0)).getTitle());
    }

    @Test
    public void failedCategoryLoadShowsTheHintWhoseTapRetries() {
        TabHomeActivity home;
        // The tab opens inside the block so its first category request happens while serverDown is
        // in effect; the retry tap comes after the block has closed.
        try (ServerDown down = serverDown()) {
            home = openHomeTab();
            View hint = home.hintUtils.getHintView();
            // The hint gains a click listener only once the failure is handled, so the test waits
            // for that before checking visibility.
            waitUntil(hint::hasOnClickListeners);
            assertEquals(View.VISIBLE, hint.getVisibility());
            assertNull(home.pagerAdapter);
        }
        // Tapping the same hint view retries: the pager adapter appears, the hint goes GONE and
        // four tabs are built.
        home.hintUtils.getHintView().performClick();
        waitUntil(() -> home.pagerAdapter != null);
        assertEquals(View.GONE, home.hintUtils.getHintView().getVisibility());
        assertEquals(4, home.tabViews.size());
    }

    @Test
    public void updateCheckOnStartReportsNoUpdate() {
        SharedPreManager.putBoolean("app_update_version", true);
        openHomeTab();
        // The flag is set true first so that only the check's no-update path can reset it to
        // false; no alert dialog may appear.
        waitUntil(() -> !SharedPreManager.getBoolean("app_update_version", true));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offeredVersionIsShownUntilTheUserIgnoresIt() {
        TabHomeActivity home = openHomeTab();
        UpdateResponse response = new UpdateResponse();
        response.version = "2.0";
        // Status 0 with version 2.0, passed straight to HomeUpdateListener, shows the alert and
        // sets app_update_version.
        new HomeUpdateListener(home).onUpdateReturned(0, response);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(SharedPreManager.getBoolean("app_update_version", false));

        // The negative button leaves 2.0 as SharedPreManager's version. The same response then
        // opens no new dialog, so the latest dialog is still this one.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2.0", SharedPreManager.getVersion());
        new HomeUpdateListener(home).onUpdateReturned(0, response);
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void loginReloadsTheCategoriesOnlyWhenConnected() {
        TabHomeActivity home = openHomeTab();
        waitUntil(() -> home.pagerAdapter != null);
        FragmentViewPagerAdapter before = home.pagerAdapter;
        home.sendBroadcast(new Intent("com.brasaren.leying.action.login.success"));
        // Identity test: a reload must install a new pager adapter object.
        waitUntil(() -> home.pagerAdapter != before);

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the broadcast only toasts 没有连接网络 and keeps the adapter it has.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentViewPagerAdapter reloaded = home.pagerAdapter;
        home.sendBroadcast(new Intent("com.brasaren.leying.action.login.success"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有连接网络", ShadowToast.getTextOfLatestToast());
        assertSame(reloaded, home.pagerAdapter);
    }

    @Test
    public void onlyTheNewestChoiceRuns() {
        TabHomeActivity home = openHomeTab();
        List<String> ran = new ArrayList<>();
        home.onChoose(() -> ran.add("first"));
        // The first runnable never runs: a choice still pending when a newer one arrives is
        // dropped, and the newer one runs once the looper is idled.
        home.onChoose(() -> ran.add("second"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("second"), ran);
    }
}
