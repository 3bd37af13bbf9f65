/*
 * Checks the leyingdan tab's recommend, hot and latest pages and the my-leyingdan screen against
 * the server, using helpers from LeyingdanDetailTest. Each test calls freshServer, sets Wi-Fi and
 * builds MainActivity, whose tab host supplies the intents for the sns and mine tabs. find polls
 * the activity's fragment manager until a fragment of the wanted class and listType is attached.
 * pageThrough waits for the first page and loads more when needed. The tests log in with seed
 * accounts. They cover paging, a collect and uncollect made in a detail reaching every page, the
 * hint retry, deleting created and collected lists, and a new list joining its page and the latest
 * tab.
 */
package com.brasaren.leying.ui.fragment;

import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.api;
import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.freshServer;
import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.loadMore;
import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.login;
import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.next;
import static com.brasaren.leying.ui.activity.LeyingdanDetailTest.until;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.LeyingdanCollectBean;
import com.brasaren.leying.ui.activity.LeyingdanCreateActivity;
import com.brasaren.leying.ui.activity.LeyingdanDetailActivity;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.MyLeyingdanActivity;
import com.brasaren.leying.ui.activity.TabLeyingdanActivity;
import com.brasaren.leying.ui.activity.TabMyActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The leyingdan tab's pages and my leyingdan (created and collected), against the API replacement. */
public class LeyingdanListsTest extends LeyingTestBase {

    /**
     * Kept so tab() can read the specs of this activity's tab host.
     */
    private MainActivity main;

    @Before
    public void startApp() throws IOException {
        // The server and the network are set before MainActivity is built, so its first requests
        // use them.
        freshServer();
        network(ConnectivityManager.TYPE_WIFI);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The intent MainActivity's tab host was given for the tab. */
    private Intent tab(String tag) {
        // The tab activity is built from the same intent, with the same extras, that MainActivity
        // gave its tab host.
        return shadowOf(shadowOf(main.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    private TabLeyingdanActivity openTab() {
        return Robolectric.buildActivity(TabLeyingdanActivity.class, tab("sns")).setup().get();
    }

    /** My leyingdan, from its row on the my tab. */
    private MyLeyingdanActivity openMine() {
        // Clicking the my_leyingdan row starts MyLeyingdanActivity; next() returns that started
        // intent.
        Robolectric.buildActivity(TabMyActivity.class, tab("mine")).setup().get().findViewById(R.id.my_leyingdan).performClick();
        return Robolectric.buildActivity(MyLeyingdanActivity.class, next(MyLeyingdanActivity.class)).setup().get();
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls, String listType) {
        List<T> found = new ArrayList<>();
        // Each pass adds every matching fragment; the first pass that finds one ends the wait, and
        // the first match is returned.
        until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A null listType matches any fragment of the class; otherwise the fragment's
                // listType must equal it.
                if (cls.isInstance(f) && (listType == null || listType.equals(((LeyingdanListFragment) f).listType))) {
                    found.add(cls.cast(f));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static LeyingdanListFragment page(TabLeyingdanActivity tab, String listType) {
        return find(tab, LeyingdanListFragment.class, listType);
    }

    private static List<Integer> ids(LeyingdanListFragment page) {
        List<Integer> ids = new ArrayList<>();
        for (LeyingdanBean bean : page.adapter.getItems()) {
            ids.add(bean.getId());
        }
        return ids;
    }

    private static void pageThrough(LeyingdanListFragment page, List<Integer> first, List<Integer> all) {
        until(() -> ids(page).size() >= first.size());
        // If the first page already holds every item, no load more is done; otherwise the first
        // page must match first exactly, e.g. hot shows [1, 2, 4] before load more adds 3.
        if (ids(page).size() < all.size()) {
            assertEquals(first, ids(page));
            loadMore((ListView) page.listView);
        }
        until(() -> ids(page).size() == all.size());
        assertEquals(all, ids(page));
    }

    private static LeyingdanBean bean(LeyingdanListFragment page, int id) {
        // indexOf gives the first row with that id, so on the recommend page, where ids 0, 1 and 2
        // appear twice, the earlier row is used; an id missing from the page makes get throw.
        return page.adapter.getItems().get(ids(page).indexOf(id));
    }

    /** The header of the detail's list (its first row). */
    private static View header(Activity detail) {
        // The detail's list is the first child of load_more_container, and its position 0 is the
        // header row.
        ListView list = (ListView) ((ViewGroup) detail.findViewById(R.id.load_more_container)).getChildAt(0);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void tabPagesListAndFollowACollectMadeInTheDetail() {
        login("weixin", "seed-weixin-1003");
        TabLeyingdanActivity tab = openTab();
        LeyingdanListFragment recommend = page(tab, "recommend");
        LeyingdanListFragment hot = page(tab, "hot");
        LeyingdanListFragment latest = page(tab, "latest");
        // Recommend: its header and the recommended lists, then its header and the lists by last update.
        pageThrough(recommend, asList(0, 1, 2, 0, 3, 1, 2), asList(0, 1, 2, 0, 3, 1, 2, 4));
        // Rows 0 and 3 both have id 0 and are the two header rows; their types 1 and 2 tell them
        // apart.
        assertEquals(1, recommend.adapter.getItem(0).getType());
        assertEquals(2, recommend.adapter.getItem(3).getType());
        pageThrough(hot, asList(1, 2, 4), asList(1, 2, 4, 3));
        pageThrough(latest, asList(3, 4, 1), asList(3, 4, 1, 2));
        View row = hot.adapter.getView(1, null, hot.listView);
        assertEquals("电影幕后", text(row, R.id.tv_name));
        // Row 1 of the hot page is list 2, shown with one collect and four videos.
        assertEquals("收藏 1", text(row, R.id.tv_collect));
        assertEquals("视频 4", text(row, R.id.tv_video));
        tab.findViewById(R.id.tab_latest).performClick();
        assertTrue(tab.findViewById(R.id.tab_latest).isSelected());

        // Position 1 of the hot page is list 2, which is passed on as video_list_id.
        hot.listView.performItemClick(null, 1, 0);
        Intent intent = next(LeyingdanDetailActivity.class);
        assertEquals(2, intent.getIntExtra("video_list_id", 0));
        Activity detail = Robolectric.buildActivity(LeyingdanDetailActivity.class, intent).setup().get();
        // The detail's list has its adapter only once its first page of videos is in.
        until(() -> listIn(detail.findViewById(R.id.load_more_container)).getAdapter() != null
                && text(header(detail), R.id.leyingdan_favourite_count).equals("1"));
        header(detail).findViewById(R.id.leyingdan_favourite).performClick();
        // A single tap in the detail must raise list 2's count to 2 and mark it favoured on all
        // three pages without a refresh.
        for (LeyingdanListFragment page : asList(recommend, hot, latest)) {
            until(() -> bean(page, 2).getFavourite_count() == 2 && bean(page, 2).getIs_favoured() == 1);
        }

        // A refresh reads the page again, with the count the server now has.
        LeyingdanBean before = bean(hot, 2);
        hot.onRefresh();
        // The wait needs a new bean instance for id 2, so the page must have re-read the list
        // rather than keeping the bean edited by the collect.
        until(() -> ids(hot).contains(2) && bean(hot, 2) != before);
        assertEquals(2, bean(hot, 2).getFavourite_count());

        // The favourite button is tapped again only once it is clickable, after the first request
        // has finished; the uncollect then brings the count back to 1.
        until(() -> header(detail).findViewById(R.id.leyingdan_favourite).isClickable());
        header(detail).findViewById(R.id.leyingdan_favourite).performClick();
        until(() -> bean(latest, 2).getFavourite_count() == 1 && bean(latest, 2).getIs_favoured() == 0);
    }

    @Test
    public void aPageThatCannotLoadShowsTheHintAndATapRetries() {
        LeyingdanListFragment hot;
        try (ServerDown down = serverDown()) {
            hot = page(openTab(), "hot");
            until(() -> hot.hintView.getVisibility() == View.VISIBLE
                    && text(hot.hintView, R.id.no_result_text).equals(hot.getString(R.string.hint_no_network)));
        }
        // The tap comes after the server is back, so the retry fills the page and hides the hint.
        hot.hintView.performClick();
        until(() -> ids(hot).size() >= 3);
        assertEquals(View.GONE, hot.hintView.getVisibility());
    }

    private static LeyingdanBean created(MyLeyingdanCreatedFragment page, int position) {
        return (LeyingdanBean) page.createdAdapter.getItem(position);
    }

    @Test
    public void myLeyingdanShowsCreatedAndCollectedListsAndDeletesThem() {
        login("qq", "seed-qq-1001");
        MyLeyingdanActivity mine = openMine();
        MyLeyingdanCreatedFragment createdPage = find(mine, MyLeyingdanCreatedFragment.class, null);
        MyLeyingdanCollectFragment collectPage = find(mine, MyLeyingdanCollectFragment.class, null);
        until(() -> createdPage.createdAdapter.getCount() == 3 && collectPage.collectAdapter.getCount() == 1);
        assertEquals("我的收藏", created(createdPage, 0).getTitle());
        assertEquals("好听的", created(createdPage, 1).getTitle());
        assertEquals("下饭必备", created(createdPage, 2).getTitle());
        LeyingdanCollectBean collected = (LeyingdanCollectBean) collectPage.collectAdapter.getItem(0);
        assertEquals("电影幕后", collected.getList_title());
        View row = collectPage.collectAdapter.getView(0, null, collectPage.listView);
        assertEquals("创建者:胶片控", text(row, R.id.fav_info_create));

        // A long press on the newest created list deletes it after the confirmation.
        createdPage.createdListView.getOnItemLongClickListener().onItemLongClick(createdPage.createdListView, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_ok).performClick();
        until(() -> createdPage.createdAdapter.getCount() == 2);
        assertEquals("下饭必备", created(createdPage, 1).getTitle());
        // api reads the server's own state, so the delete must also have reached it, leaving a
        // total of 2.
        assertEquals(2, api("/sns/video_list/").optJSONObject("meta").optInt("total_count"));

        // A collected list opens its detail; in edit mode it is selected and its collect cancelled.
        mine.findViewById(R.id.collect_tab).performClick();
        // Outside edit mode, tapping the collected row opens its detail for list 2.
        collectPage.collectListView.performItemClick(null, 0, 0);
        assertEquals(2, next(LeyingdanDetailActivity.class).getIntExtra("video_list_id", 0));
        TextView edit = (TextView) mine.findViewById(R.id.editCheckBox);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        // In edit mode the same tap selects the row instead, and the delete button's text shows
        // the number selected.
        collectPage.collectListView.performItemClick(null, 0, 0);
        assertEquals("删除(1)", collectPage.deleteButton.getText().toString());
        collectPage.deleteButton.performClick();
        // After the delete the list is empty with its empty text, the edit button goes back to its
        // first text, and the server has no favourites left.
        until(() -> collectPage.collectAdapter.getCount() == 0
                && text(collectPage.getView(), R.id.no_result_text).equals("还没有收藏的乐影单"));
        assertEquals("编辑", edit.getText().toString());
        assertEquals(0, api("/sns/video_list/favourite/").optJSONArray("results").length());
    }

    @Test
    public void aListCreatedFromMyLeyingdanJoinsItsPageAndTheLatestTabPage() {
        login("weixin", "seed-weixin-1003");
        LeyingdanListFragment latest = page(openTab(), "latest");
        until(() -> ids(latest).size() >= 3);
        MyLeyingdanActivity mine = openMine();
        MyLeyingdanCreatedFragment createdPage = find(mine, MyLeyingdanCreatedFragment.class, null);
        until(() -> createdPage.createdAdapter.getCount() == 2);

        createdPage.addButton.performClick();
        Intent createIntent = next(LeyingdanCreateActivity.class);
        // fromLyd 2 tells the create screen that it was opened from my leyingdan.
        assertEquals(2, createIntent.getIntExtra("fromLyd", 0));
        LeyingdanCreateActivity create = Robolectric.buildActivity(LeyingdanCreateActivity.class, createIntent)
                .setup().get();
        EditText name = (EditText) create.findViewById(R.id.leyingdan_create_input);
        // The field takes the focus a tap gives it (Robolectric keeps the activity's focus apart).
        name.requestFocus();
        shadowOf(create).setCurrentFocus(name);
        name.setText("周末片单");
        TextView done = create.getTitlebarMenu().getRightBtn();
        assertTrue(done.isEnabled());
        // The done button gets a full down and up touch pair at (0, 0) instead of performClick.
        done.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        done.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The screen finishes once the create request succeeds, and only then is the toast
        // checked.
        until(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        // The create screen's result is delivered to my leyingdan by hand; the new list then sits
        // at created position 1, after the first row.
        shadowOf(mine).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        assertEquals("周末片单", created(createdPage, 1).getTitle());
        // The latest page shows the new list at its top without a refresh, and the server's total
        // rises to 3.
        until(() -> "周末片单".equals(latest.adapter.getItems().get(0).getTitle()));
        assertEquals(3, api("/sns/video_list/").optJSONObject("meta").optInt("total_count"));
    }
}
