/*
 * Robolectric tests of the app's entry flow: the launcher splash, the first-run guide pager and
 * the main tab host. Each launch path starts from the package's launch intent, runs the splash,
 * moves the main looper's clock on by one second and reads which activity the splash started. A
 * stored "IS_FIRST_1" flag of false sends that launch straight to MainActivity instead of the
 * guide. The tab test builds MainActivity on its own and checks each tab's tag, its content intent
 * and which icon or label is selected after clicks.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

public class LaunchTest extends LeyingTestBase {

    /** Starts the manifest's launcher and lets LaunchHandler's one second pass. */
    private static Intent launch() {
        // The launcher is read from the package manager, so the test follows the manifest's
        // launcher entry instead of naming the splash class itself.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LeyingLaunchActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(LeyingLaunchActivity.class, launcher).setup().get();
        // The main looper is paused, so delayed messages run only when the clock moves; without
        // this the splash would neither finish nor start anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        // Takes the intent the splash started off the shadow's queue of started activities.
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesThroughTheGuideToTheMainScreen() {
        Intent next = launch();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
        // Five pages, so the loop below moves through pages 1 to 4 and ends on the last one.
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 1; page < 5; page++) {
            pager.setCurrentItem(page);
        }
        // Runs queued main-thread work so the pager lays out the pages it now holds as children.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last page leaves the guide.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertEquals(MainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterRunsGoStraightToTheMainScreen() {
        // With the flag stored as false, the launch counts as a later run.
        SharedPreManager.getInstance().putBoolean("IS_FIRST_1", false);
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void mainScreenShowsFourTabsAndSwitchesOnClick() {
        // Built without an intent, so this test does not depend on the launch flow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost keeps the tabs as a model: each tab's content is its intent.
        ShadowTabHost tabs = shadowOf(main.getTabHost());
        assertEquals(TabHomeActivity.class.getName(),
                shadowOf(tabs.getSpecByTag("home")).getContentAsIntent().getComponent().getClassName());
        assertEquals(TabLeyingdanActivity.class.getName(),
                shadowOf(tabs.getSpecByTag("sns")).getContentAsIntent().getComponent().getClassName());
        assertEquals(TabDiscoveryActivity.class.getName(),
                shadowOf(tabs.getSpecByTag("discovery")).getContentAsIntent().getComponent().getClassName());
        assertEquals(TabMyActivity.class.getName(),
                shadowOf(tabs.getSpecByTag("mine")).getContentAsIntent().getComponent().getClassName());
        // At start the home tab is current and only its icon counts as selected here.
        assertEquals("home", main.getTabHost().getCurrentTabTag());
        assertTrue(main.homeIcon.isSelected());

        // A click on the tab's view both switches the current tab and moves the selected state off
        // the home icon.
        main.findViewById(R.id.tab_discovery).performClick();
        assertEquals("discovery", main.getTabHost().getCurrentTabTag());
        assertTrue(main.discoveryIcon.isSelected());
        assertFalse(main.homeIcon.isSelected());

        main.findViewById(R.id.tab_mine).performClick();
        assertEquals("mine", main.getTabHost().getCurrentTabTag());
        // For the mine tab the label, not an icon, carries the selected state.
        assertTrue(main.mineLabel.isSelected());
    }
}
