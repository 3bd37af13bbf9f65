/*
 * Checks WebViewActivity as opened from the home feed's H5 row. openFromFeed parses a
 * ChooseH5Bean, lets ChooseMultipleListAdapter's banner click start the activity, and builds the
 * activity from the intent it captured. The tests then call the WebView shadow's client callbacks
 * by hand. They check which of the web view, the progress footer and the hint frame is visible
 * after a load, a failure, a retry or a start with no network. They also check that the title
 * bar's left image finishes the screen.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ChooseH5Bean;
import com.brasaren.leying.ui.adapter.ChooseMultipleListAdapter;
import com.google.gson.Gson;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A web page from the home feed's H5 item, with its loading, failure and close. */
public class WebViewActivityTest extends LeyingTestBase {

    /**
     * The API path of the server's base URL is replaced with a page path, so the page is loaded
     * from the same server; if the base URL lacks that segment, replace returns it unchanged.
     */
    private final String url = server.baseUrl().replace("/rest/1.0/videoapp", "/page/1");

    /** Clicks the H5 row of the feed's adapter and opens the screen it starts. */
    private WebViewActivity openFromFeed() {
        // The bare, set-up Activity only supplies a context for the adapter and the views it
        // inflates.
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        // The bean is built through Gson, so these JSON keys must match the fields ChooseH5Bean
        // reads; the url is concatenated in without escaping.
        ChooseH5Bean page = new Gson().fromJson("{\"title\":\"夏日片单\",\"url\":\"" + url + "\"}", ChooseH5Bean.class);
        ChooseMultipleListAdapter adapter = new ChooseMultipleListAdapter(context,
                Collections.<Object>singletonList(page));
        // The row is inflated into a throwaway FrameLayout parent, and the click on its banner
        // image is what starts the next activity.
        adapter.getView(0, null, new FrameLayout(context)).findViewById(R.id.header_banner_layout_Img).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Asserting the component class makes the test fail if the click starts some other screen.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps the extras the adapter put in, which the title
        // and loaded-URL checks below depend on.
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static TextView hintText(WebViewActivity activity) {
        // no_result_text is looked up inside hint_frame only, so a view with the same id elsewhere
        // in the layout is not picked.
        return (TextView) activity.findViewById(R.id.hint_frame).findViewById(R.id.no_result_text);
    }

    @Test
    public void feedPageOpensLoadsShowsAndCloses() {
        WebViewActivity web = openFromFeed();
        assertEquals("夏日片单", web.getTitlebarMenu().getTitleView().getText().toString());
        // Right after setup the URL has been handed to the WebView, but the view stays GONE and
        // the progress footer shows until the client reports the page finished.
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.list_footer_load_progress).getVisibility());

        // The shadow WebView does not run client callbacks on its own, so onPageFinished is called
        // on the activity's own client to reach the loaded state.
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.list_footer_load_progress).getVisibility());

        // The title bar's left image acts as back and must finish the activity.
        web.getTitlebarMenu().getLeftImageView().performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheHintAndAClickOnItLoadsAgain() {
        WebViewActivity web = openFromFeed();
        // An error (code -2) is followed by onPageFinished, as a real WebView reports both; the
        // web view must stay hidden, so the error state wins over the finish.
        shadowOf(web.webView).getWebViewClient().onReceivedError(web.webView, -2, "failed", url);
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, url);
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(web.getString(R.string.hint_load_failed), hintText(web).getText().toString());

        // The page loads this time: the click must load it again.
        shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
        ((ViewGroup) web.findViewById(R.id.hint_frame)).getChildAt(0).performClick();
        // Right after the tap on the hint, the progress footer is shown again for the new load.
        assertEquals(View.VISIBLE, web.findViewById(R.id.list_footer_load_progress).getVisibility());
        // The web view becomes visible only once the main looper has run its pending tasks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, web.webView.getVisibility());
    }

    @Test
    public void withoutANetworkTheNoNetworkHintShowsInstead() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set before the activity is built, so the check at creation sees
        // no connection and shows the no-network hint instead of the page.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        WebViewActivity web = openFromFeed();
        assertEquals(View.GONE, web.webView.getVisibility());
        assertEquals(web.getString(R.string.hint_no_network), hintText(web).getText().toString());
    }
}
