/*
 * Drives the search screen end to end. Each test types a keyword into the search box and fires the
 * keyboard's search action. It then reads the two fragments of the result pager: index 0 holds
 * videos and index 1 holds movies. Results load asynchronously, so the tests wait on each
 * fragment's adapter or hint view before checking the tab count labels, the list rows, and the
 * activity a tapped hit starts. A fresh search screen is opened before every test, so no state
 * carries over between them.
 */
package com.brasaren.leying.ui.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.ui.activity.PlayerActivity;
import com.brasaren.leying.ui.activity.SearchActivity;
import com.brasaren.leying.ui.activity.SearchActivityTest;
import com.brasaren.leying.ui.activity.VideoDetailActivity;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A search's two result pages: videos and movies, their counts, no result, retry, and opening a hit. */
public class SearchResultTest extends LeyingTestBase {

    /**
     * Replaced before each test by a newly opened search screen; every helper reads its views from
     * it.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        search = SearchActivityTest.openSearch();
    }

    /**
     * Sets the keyword and fires IME_ACTION_SEARCH on the input, the path a keyboard search key
     * takes. It then idles the main looper so the work the action posts has run before the caller
     * inspects the pager.
     */
    private void search(String keyword) {
        EditText input = (EditText) search.findViewById(R.id.search_light_input_edit_text);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return (ViewPager) search.findViewById(R.id.search_light_result_pager);
    }

    /**
     * Both getters cast the pager adapter's item at a fixed index, so they rely on the video page
     * staying first and the movie page second.
     */
    private SearchResultVideoFragment videos() {
        return (SearchResultVideoFragment) ((FragmentViewPagerAdapter) pager().getAdapter()).getItem(0);
    }

    private SearchResultMovieFragment movies() {
        return (SearchResultMovieFragment) ((FragmentViewPagerAdapter) pager().getAdapter()).getItem(1);
    }

    /**
     * Pops the next intent the application saw started and fails unless it targets the given
     * activity. It returns the VideoBean stored under the given extra key; a later call sees the
     * next started intent, not this one again.
     */
    private static VideoBean started(Class<?> activity, String key) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return (VideoBean) intent.getSerializableExtra(key);
    }

    @Test
    public void aSearchShowsVideosAndMoviesWithTheirCountsAndOpensThem() {
        search("星际");
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_no_result_layout).getVisibility());
        SearchResultVideoFragment videos = videos();
        SearchResultMovieFragment movies = movies();
        // The fragments create their adapters only once results load, so the null checks come
        // before getCount. The wait ends only when each page holds exactly one hit.
        waitUntil(() -> videos.adapter != null && videos.adapter.getCount() == 1
                && movies.adapter != null && movies.adapter.getCount() == 1);
        assertEquals("1", text(search.getWindow().getDecorView(), R.id.search_video_label));
        assertEquals("1", text(search.getWindow().getDecorView(), R.id.search_movie_label));
        // The hint view covers empty or failed states; with a hit listed it is expected to be
        // gone.
        assertEquals(View.GONE, videos.hintView.getVisibility());
        View row = videos.adapter.getView(0, null, videos.listView);
        assertEquals("星际穿越幕后花絮", text(row, R.id.video_title_tv));
        assertEquals("10:40", text(row, R.id.video_time_tv));
        row = movies.adapter.getView(0, null, movies.listView);
        assertEquals("导演：林远", text(row, R.id.search_type_item_tv));
        assertEquals("上映时间：2014-11-12（中国）", text(row, R.id.search_date_item_tv));

        // A video opens its detail; on the movie tab the movie opens the player.
        videos.listView.performItemClick(null, 0, 0);
        assertEquals("103", started(VideoDetailActivity.class, "model").getVid());
        // The movie tab button moves the pager to index 1 and shows the indicator under that tab.
        search.findViewById(R.id.search_movie_button).performClick();
        assertEquals(1, pager().getCurrentItem());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_movie_indicator).getVisibility());
        movies.listView.performItemClick(null, 0, 0);
        VideoBean movie = started(PlayerActivity.class, "playData");
        assertEquals("201", movie.getVid());
        // The movie's code rates are expected lowest first.
        assertArrayEquals(new int[] {13, 22, 51}, movie.getCode_rate());
    }

    @Test
    public void aKeywordWithAnAmpersandIsSearchedWhole() {
        // No title holds "猫咪&黄瓜"; split at the "&", the search would find the one with "猫咪".
        search("猫咪&黄瓜");
        SearchResultVideoFragment videos = videos();
        // The hint's image appears for an empty result, so its visibility signals that the
        // whole-keyword search came back empty; the video label then reads 0.
        waitUntil(() -> videos.hintView.findViewById(R.id.no_result_image).getVisibility() == View.VISIBLE);
        assertEquals("0", text(search.getWindow().getDecorView(), R.id.search_video_label));
    }

    @Test
    public void noResultAndAFailedSearchShowTheirHintsAndRetry() {
        search("悬疑");
        SearchResultMovieFragment movies = movies();
        waitUntil(() -> movies.hintView.findViewById(R.id.no_result_image).getVisibility() == View.VISIBLE);
        // An empty result shows both the image and this text.
        assertEquals("没有找到相关结果", text(movies.hintView, R.id.no_result_text));
        assertEquals("0", text(search.getWindow().getDecorView(), R.id.search_movie_label));

        SearchResultVideoFragment videos;
        // The ServerDown resource is open only inside this block; the hint click below happens
        // after it is closed.
        try (ServerDown down = serverDown()) {
            search("猫咪");
            videos = videos();
            waitUntil(() -> videos.hintView.findViewById(R.id.no_result_text).getVisibility() == View.VISIBLE);
            // A failed search shows the hint text without the image, which tells it apart from the
            // empty movie result above.
            assertEquals(View.GONE, videos.hintView.findViewById(R.id.no_result_image).getVisibility());
        }
        // Tapping the hint view retries the same keyword; once one video loads, the hint hides and
        // the count label follows.
        videos.hintView.performClick();
        waitUntil(() -> videos.adapter.getCount() == 1);
        assertEquals(View.GONE, videos.hintView.getVisibility());
        assertEquals("1", text(search.getWindow().getDecorView(), R.id.search_video_label));
    }
}
