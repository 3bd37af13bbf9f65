/*
 * Tests the category chooser, fed either by a home tab that the API replacement answers or by a
 * hand-built intent. userData holds the chosen categories and globalData the others, each entry as
 * id;label, and sel is the selected tab index. Drags are sent as raw touch events on
 * CategoryDragGridView: down, then a 300 ms idle that starts the drag, then move and up. Results
 * reach the home tab through receiveResult. Saving is checked in the category preference, which in
 * these tests holds the chosen entries without the leading -1;推荐.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.widget.CategoryDragGridView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

public class ChooseCategoryActivityTest extends LeyingTestBase {

    /** The screen keeps its edit state in static fields; each test starts from a fresh screen. */
    @Before
    public void freshScreen() {
        ChooseCategoryActivity.needDrag = false;
        ChooseCategoryActivity.categoryChanged = false;
        // Selection goes back to index 0, the first tab.
        ChooseCategoryActivity.selectedIndex = 0;
    }

    private static TabHomeActivity openHomeTab() {
        TabHomeActivity home = TabHomeActivityTest.openHomeTab();
        // The pager adapter exists only after the category request has answered, so the chooser is
        // not opened before that.
        waitUntil(() -> home.pagerAdapter != null);
        return home;
    }

    private static ChooseCategoryActivity open(Intent intent) {
        ChooseCategoryActivity choose = Robolectric.buildActivity(ChooseCategoryActivity.class, intent).setup().get();
        // Idling runs the posted layout work, so both grids have children to touch.
        shadowOf(Looper.getMainLooper()).idle();
        return choose;
    }

    private static ChooseCategoryActivity open(int sel, String... user) {
        // globalData always holds exactly one other category, 4;科技, so the others grid has a
        // single entry.
        Intent intent = new Intent().putStringArrayListExtra("userData", new ArrayList<>(Arrays.asList(user)))
                .putStringArrayListExtra("globalData", new ArrayList<>(Arrays.asList("4;科技")))
                .putExtra("sel", sel);
        return open(intent);
    }

    private static void touch(View view, int action, View at) {
        // Touches the centre of a child; the child's bounds are relative to the grid, which is the
        // coordinate space the grid's events use.
        touch(view, action, at.getLeft() + at.getWidth() / 2f, at.getTop() + at.getHeight() / 2f);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private static String[] twentyCategories() {
        String[] user = new String[20];
        for (int i = 0; i < user.length; i++) {
            // Ids run from 100 to 119 and labels from 分类0 to 分类19, none of them overlapping 4;科技.
            user[i] = (100 + i) + ";分类" + i;
        }
        return user;
    }

    private static void toggleEditMode(ChooseCategoryActivity choose) {
        choose.findViewById(R.id.title_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenCategoriesAreSavedAndShownByTheHomeTab() {
        TabHomeActivity home = openHomeTab();
        home.findViewById(R.id.tab_main_back).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        ChooseCategoryActivity choose = open(request);

        GridView others = (GridView) choose.findViewById(R.id.categorylist_gridview);
        // Tapping the third other category appends it, 6;动漫, to the end of userData.
        others.getChildAt(2).findViewById(R.id.listitemCategory_label).performClick();
        assertEquals(Arrays.asList("-1;推荐", "1;搞笑", "2;电影", "3;音乐", "6;动漫"), choose.userData);

        toggleEditMode(choose);
        CategoryDragGridView mine = choose.userGrid;
        // Drags the fifth entry, 动漫, onto the second slot; the entries between shift right, as the
        // saved order below shows.
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(4));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(1));
        choose.findViewById(R.id.iv_close).performClick();
        assertTrue(choose.isFinishing());

        // The chooser's result is handed to the home tab by hand, and the tab rebuilds its labels
        // and pages from it.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals(Arrays.asList("推荐", "动漫", "搞笑", "电影", "音乐"), TabHomeActivityTest.labels(home));
        assertEquals(5, home.pagerAdapter.getCount());
        assertEquals("6;动漫,1;搞笑,2;电影,3;音乐", SharedPreManager.getString("category", ""));

        // Removing the key and reopening checks that the new order still shows without it.
        SharedPreManager.removeKey("category");
        TabHomeActivity restarted = openHomeTab();
        assertEquals(Arrays.asList("推荐", "动漫", "搞笑", "电影", "音乐"), TabHomeActivityTest.labels(restarted));
    }

    @Test
    public void tapOnAUserCategoryOpensItsTabWithoutSaving() {
        TabHomeActivity home = openHomeTab();
        home.findViewById(R.id.tab_main_back).performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        ChooseCategoryActivity choose = open(request);

        // A down and up with no wait between them is a tap, not a drag: it finishes the chooser
        // with index 2 selected and saves nothing.
        touch(choose.userGrid, MotionEvent.ACTION_DOWN, choose.userGrid.getChildAt(2));
        touch(choose.userGrid, MotionEvent.ACTION_UP, choose.userGrid.getChildAt(2));
        assertTrue(choose.isFinishing());
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals(2, home.viewPager.getCurrentItem());
        assertEquals(home.getResources().getColor(R.color.tabhost_text_hover), home.tabViews.get(2).getCurrentTextColor());
        assertEquals("", SharedPreManager.getString("category", ""));
    }

    @Test
    public void deletedCategoryGoesBackToTheOthersAndBackSavesTheRest() {
        // sel 3 selects 音乐; deleting 搞笑 ahead of it shifts 音乐 to index 2, which is what the result
        // reports.
        ChooseCategoryActivity choose = open(3, "-1;推荐", "1;搞笑", "2;电影", "3;音乐");
        toggleEditMode(choose);
        View delete = choose.userGrid.getChildAt(1).findViewById(R.id.category_item_icon);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // The first entry, 推荐, has no delete icon, so it cannot be removed.
        assertEquals(View.GONE, choose.userGrid.getChildAt(0).findViewById(R.id.category_item_icon).getVisibility());
        delete.performClick();
        // The deleted entry is appended to the others, after 4;科技.
        assertEquals(Arrays.asList("4;科技", "1;搞笑"), choose.globalData);

        // Back is sent straight to onKeyUp, which sets the result and saves the chosen categories.
        choose.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals(Arrays.asList("-1;推荐", "2;电影", "3;音乐"), result.getStringArrayListExtra("userData"));
        assertEquals(2, result.getIntExtra("sel", -1));
        assertEquals("2;电影,3;音乐", SharedPreManager.getString("category", ""));
    }

    @Test
    public void editModeSaysFinishAndADragAcrossTheSelectedCategoryKeepsIt() {
        ChooseCategoryActivity choose = open(2, "-1;推荐", "1;搞笑", "2;电影", "3;音乐");
        TextView toggle = (TextView) choose.findViewById(R.id.title_category);
        View others = choose.findViewById(R.id.categorylist_gridview);
        assertEquals("编辑", toggle.getText().toString());
        toggleEditMode(choose);
        assertEquals("完成", toggle.getText().toString());
        assertEquals(View.GONE, others.getVisibility());

        CategoryDragGridView mine = choose.userGrid;
        // Moving 音乐 from index 3 to 1 pushes 搞笑 and 电影 right; the selected 电影 goes from 2 to 3, so
        // sel follows the category, not the slot.
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(mine, MotionEvent.ACTION_MOVE, mine.getChildAt(1));
        touch(mine, MotionEvent.ACTION_UP, mine.getChildAt(1));
        assertEquals(Arrays.asList("-1;推荐", "3;音乐", "1;搞笑", "2;电影"), choose.userData);
        toggleEditMode(choose);
        assertEquals("编辑", toggle.getText().toString());
        assertEquals(View.VISIBLE, others.getVisibility());

        choose.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(3, shadowOf(choose).getResultIntent().getIntExtra("sel", -1));
    }

    @Test
    public void atMostTwentyCategoriesCanBeChosen() {
        // With twenty already chosen, the one other category cannot be added: a toast shows and
        // both lists keep their contents.
        ChooseCategoryActivity choose = open(0, twentyCategories());
        GridView others = (GridView) choose.findViewById(R.id.categorylist_gridview);
        others.getChildAt(0).findViewById(R.id.listitemCategory_label).performClick();
        assertEquals(choose.getString(R.string.action_choose_category_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(20, choose.userData.size());
        assertEquals(Arrays.asList("4;科技"), choose.globalData);
    }

    /** On a short screen the grid scrolls under a finger held at its bottom edge, past the dragged slot. */
    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void dragHeldAtTheBottomOfAShortGridScrollsAndDropsBelow() {
        // Twenty entries do not fit a 240dp-high screen, so the grid can scroll.
        ChooseCategoryActivity choose = open(0, twentyCategories());
        toggleEditMode(choose);
        CategoryDragGridView mine = choose.userGrid;
        touch(mine, MotionEvent.ACTION_DOWN, mine.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The finger sits midway between the first two columns and 5 px above the grid's bottom
        // edge, inside the zone that scrolls.
        float betweenColumns = (mine.getChildAt(0).getRight() + mine.getChildAt(1).getLeft()) / 2f;
        touch(mine, MotionEvent.ACTION_MOVE, betweenColumns, mine.getHeight() - 5);
        // Holding there for half a second scrolls the grid until its first visible position is
        // past 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(mine.getFirstVisiblePosition() > 4);

        // Dropping on the last visible child moves 分类1 to the end of the list, index 19.
        View last = mine.getChildAt(mine.getChildCount() - 1);
        touch(mine, MotionEvent.ACTION_MOVE, last);
        touch(mine, MotionEvent.ACTION_UP, last);
        assertEquals("101;分类1", choose.userData.get(19));
    }
}
