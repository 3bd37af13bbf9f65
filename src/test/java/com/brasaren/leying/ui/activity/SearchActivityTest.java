/*
 * Drives the search screen as the user reaches it from the home tab. openSearch builds the home
 * tab's activity from the intent in MainActivity's TabHost spec and waits for the hot word. It
 * then clicks the bar and builds the SearchActivity that click started, with the input focused.
 * The tests read which panels are visible and the history that SharedPreManager stores as one
 * |-separated string, newest first.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.widget.SearchView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Search from the home feed's search bar: suggestions while typing, and the history. */
public class SearchActivityTest extends LeyingTestBase {

    /**
     * Depth-first search that checks root itself, then each child in index order, and returns the
     * first instance of type or null. A root that is not a ViewGroup ends the loop at once.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens search from the home tab's search bar, once it shows a hot word from the server. */
    public static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The outer shadowOf reads the intent the home tab spec would launch, and the tab's
        // activity is built from it by hand.
        Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("home")).getContentAsIntent();
        View home = Robolectric.buildActivity(TabHomeActivity.class, tab).setup().get().getWindow().getDecorView();
        waitUntil(() -> find(home, SearchView.class) != null);
        SearchView bar = find(home, SearchView.class);
        TextView hotWord = (TextView) bar.findViewById(R.id.search_content);
        // Any label other than 搜索 counts as the hot word having arrived; the hint check below
        // expects the search box to show this same text.
        waitUntil(() -> !"搜索".equals(hotWord.getText().toString()));
        bar.findViewById(R.id.search_container).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(hotWord.getText().toString(), search.searchInput.getHint().toString());
        // The user is in the box (Robolectric's activity reports focus only as set here).
        shadowOf(search).setCurrentFocus(search.searchInput);
        return search;
    }

    private static int visibility(SearchActivity search, int id) {
        return search.findViewById(id).getVisibility();
    }

    @Test
    public void typingShowsSuggestionsAndAnEmptyBoxTheHistory() {
        SearchActivity search = openSearch();
        assertEquals(View.VISIBLE, visibility(search, R.id.search_light_history_panel));

        search.searchInput.setText("星");
        assertEquals(View.VISIBLE, visibility(search, R.id.search_light_result_panel));
        assertEquals(View.VISIBLE, search.clearInputButton.getVisibility());
        ListView suggestions = (ListView) search.findViewById(R.id.search_hot_list);
        // Suggestions for the typed text fill in later, so the wait ends only when the list holds
        // exactly three.
        waitUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 3);
        assertTrue(search.hotItems.containsAll(Arrays.asList("星际", "星际穿越幕后花絮", "星际远航")));

        // A suggestion tapped is searched and kept first in the history.
        int at = search.hotItems.indexOf("星际远航");
        // Position and id are both the suggestion's index in hotItems; the row view is passed as
        // null.
        suggestions.performItemClick(null, at, at);
        assertEquals(View.VISIBLE, visibility(search, R.id.search_no_result_layout));
        // The history holds just this term with no |, so nothing was stored before and a single
        // entry is written without a separator.
        assertEquals("星际远航", SharedPreManager.getSearchHistory());

        search.findViewById(R.id.search_light_clear_text_button).performClick();
        assertEquals(View.VISIBLE, visibility(search, R.id.search_light_history_panel));
        // Clearing the text hides the clear button as INVISIBLE, not GONE, and the history list
        // shows the one entry just added.
        assertEquals(View.INVISIBLE, search.clearInputButton.getVisibility());
        assertEquals(1, ((ListView) search.findViewById(R.id.search_suggest_or_history_list)).getAdapter().getCount());
    }

    @Test
    public void eachSearchIsKeptOnceNewestFirstAtMostThirtyAndCleared() {
        // Stores thirty entries up front: 猫咪, 钢琴, then h2 to h29 (28 more), so the history starts
        // at its cap.
        StringBuilder stored = new StringBuilder("猫咪|钢琴");
        for (int i = 2; i < 30; i++) {
            stored.append("|h").append(i);
        }
        SharedPreManager.setSearchHistory(stored.toString());
        SearchActivity search = openSearch();
        ListView history = (ListView) search.findViewById(R.id.search_suggest_or_history_list);
        assertEquals(30, history.getAdapter().getCount());

        // A history entry tapped moves to the front and is searched again.
        history.performItemClick(null, 1, 1);
        assertTrue(SharedPreManager.getSearchHistory().startsWith("钢琴|猫咪|h2|"));
        assertEquals("钢琴", search.searchInput.getText().toString());

        // The keyboard's search key searches what is typed; the oldest entry gives way.
        search.searchInput.setText("三分球");
        // IME_ACTION_SEARCH runs the box's editor action as the keyboard's search key would. The
        // list was full, so it now reads 三分球, 钢琴, 猫咪, h2 … h28: h29 has dropped off and h28 sits
        // at index 29.
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String[] kept = SharedPreManager.getSearchHistory().split("\\|");
        assertEquals(30, kept.length);
        assertEquals("三分球", kept[0]);
        assertEquals("h28", kept[29]);
        // An empty box searches the hot word it shows.
        search.searchInput.setText("");
        search.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.searchInput.getHint().toString(), SharedPreManager.getSearchHistory().split("\\|")[0]);

        // Clearing writes an empty string and empties the same list's adapter, so the shown
        // history refreshes without reopening the screen.
        search.findViewById(R.id.search_light_history_clear_button).performClick();
        assertEquals("", SharedPreManager.getSearchHistory());
        assertEquals(0, history.getAdapter().getCount());
    }
}
