/*
 * Runs one Robolectric test as a program: main hands the port to it through a system property, and
 * the test walks splash, guide, main and home screens in order, each built from the intent the
 * previous one started. JUnit's result sets the exit status.
 */
package com.brasaren.leying;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.apiserver.ApiServer;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.ui.activity.GuideActivity;
import com.brasaren.leying.ui.activity.LeyingLaunchActivity;
import com.brasaren.leying.ui.activity.MainActivity;
import com.brasaren.leying.ui.activity.TabHomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * The start command: brings up the API replacement (on the port given as the first argument, 0
 * for a free one), launches the manifest's launcher under Robolectric, carries it through the
 * first-run guide to the main screen and prints what that screen shows.
 */
public final class LeyingStart {

    public static void main(String[] args) {
        // A system property carries the port because JUnitCore creates Run itself;
        // Integer.getInteger in start reads it back, falling back to 0 when it is absent or not a
        // number.
        System.setProperty("leying.port", args.length > 0 ? args[0] : "0");
        Result result = JUnitCore.runClasses(Run.class);
        // Each failure's stack trace goes to stderr; the process then exits with 1 on any failure
        // and 0 otherwise.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The texts of the shown TextViews with the given id below a view. */
    static List<String> texts(View view, int id) {
        List<String> found = new ArrayList<>();
        // A view that is not VISIBLE cuts off its whole subtree, so a visible TextView under a
        // GONE or INVISIBLE parent is not collected.
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view.getId() == id && view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        // Depth-first, a parent's text comes before its children's, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return found;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            // Both URLs are switched to the replacement before the first activity is built, so
            // every request the app sends from here on goes to it.
            ApiServer server = ApiServer.start(Integer.getInteger("leying.port", 0));
            RequestApi.baseUrl = server.baseUrl();
            RequestApi.extractJsUrl = server.baseUrl() + "/sarrs/extractjs";
            System.out.println("API replacement: " + server.baseUrl());

            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(LeyingLaunchActivity.class, launcher).setup().get();
            System.out.println("splash: " + splash.getClass().getSimpleName());
            // Advancing the main looper's clock by one second runs the splash's pending work,
            // after which it has started its next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            Intent guideIntent = shadowOf(splash).getNextStartedActivity();
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
            ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
            System.out.println("guide: " + pager.getAdapter().getCount() + " pages");
            // Jumping to the last page and idling lets the pager create and lay out that page
            // before its views are clicked.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            // Each held page that has a click listener is clicked, rather than one fixed child
            // index, since the pager's child order need not follow page order.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).hasOnClickListeners()) {
                    pager.getChildAt(i).performClick();
                }
            }

            Intent mainIntent = shadowOf(guide).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
            ShadowTabHost tabs = shadowOf(main.getTabHost());
            System.out.println("main screen: tabs home, sns, discovery, mine; current: " + main.getTabHost().getCurrentTabTag());

            // Robolectric's TabHost keeps the tabs as a model, so the home tab's screen starts from
            // the intent MainActivity gave it.
            Intent homeIntent = shadowOf(tabs.getSpecByTag("home")).getContentAsIntent();
            Activity home = Robolectric.buildActivity(TabHomeActivity.class, homeIntent).setup().get();
            View screen = home.getWindow().getDecorView();
            // The wait ends once at least one visible video title is on screen, meaning the feed
            // has answered and its list is filled.
            LeyingTestBase.waitUntil(() -> !texts(screen, R.id.choose_video_item_title).isEmpty());
            List<String> categories = new ArrayList<>();
            ViewGroup strip = (ViewGroup) home.findViewById(R.id.panel_tab);
            // Every child of the tab strip is read as a TextView holding one category label.
            for (int i = 0; i < strip.getChildCount(); i++) {
                categories.add(((TextView) strip.getChildAt(i)).getText().toString());
            }
            System.out.println("home categories: " + categories);
            // The pager also holds the next category's page: the shown one starts at its scroll.
            ViewGroup homePager = (ViewGroup) home.findViewById(R.id.vp_main);
            View page = null;
            for (int i = 0; i < homePager.getChildCount(); i++) {
                // The page whose left edge equals the pager's scroll offset is the one in view; if
                // several match, the last one wins.
                if (homePager.getChildAt(i).getLeft() == homePager.getScrollX()) {
                    page = homePager.getChildAt(i);
                }
            }
            // Every row of the page's list, whether laid out on the small screen or not.
            ListView list = LeyingTestBase.listIn(page);
            System.out.println("first feed page:");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Calling getView with a null convertView builds each row fresh from the adapter,
                // so rows off the small screen are read as well.
                View row = list.getAdapter().getView(i, null, list);
                List<String> line = texts(row, R.id.header_banner_layout_title);
                line.addAll(texts(row, R.id.choose_video_item_title));
                // Rows with neither a banner title nor a video title print nothing.
                if (!String.join("", line).isEmpty()) {
                    System.out.println("  " + String.join(" ", line));
                }
            }
            // Reached only when every step above passed; System.exit in main ends the process in
            // either case.
            server.stop();
        }
    }
}
