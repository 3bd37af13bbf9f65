/*
 * Search screen with three panels: history, results and no-result. Submitting the editor's search
 * action runs saveSearch on the typed text, or on the hotText hint when the input is blank.
 * saveSearch moves the term to the front of an in-memory history capped at 30 entries and saves it
 * to SharedPreManager as one string joined with "|". It then runs search, which builds fresh video
 * and movie result fragments for the ViewPager. onCreate splits the saved string on "|" to rebuild
 * the history, and the tab views, pager and panels must be bound there before any search runs.
 */
package com.brasaren.leying.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.adapter.SearchHistoryAdapeter;
import com.brasaren.leying.ui.fragment.SearchResultMovieFragment;
import com.brasaren.leying.ui.fragment.SearchResultVideoFragment;
import com.brasaren.leying.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseFragmentActivity implements
		View.OnClickListener, TextView.OnEditorActionListener {
	private TextView cancelButton;
	ImageView clearInputButton;
	EditText searchInput;
	String keyword;
	private TextView clearHistoryButton;
	private LinearLayout historyPanel;
	private LinearLayout resultPanel;
	private LinearLayout emptyPanel;
	private TextView videoTab;
	private TextView movieTab;
	private TextView movieTabLabel;
	private TextView videoTabLabel;
	private View videoIndicator;
	private View movieIndicator;
	private ViewPager resultPager;
	private ListView historyList;
	private ListView hotList;
	/**
	 * Stays null until refreshHistory first runs. onCreate calls it only when the saved history is
	 * not blank.
	 */
	SearchHistoryAdapeter historyAdapter;
	private SearchHistoryAdapeter hotAdapter;
	private String hotText;
	List<String> historyItems = new ArrayList<String>();
	List<String> hotItems = new ArrayList<String>();

	/**
	 * The first call creates the adapter and the item click listener. Later calls just hand the
	 * same historyItems list to setKeywords.
	 */
	final void refreshHistory() {
		if (historyAdapter == null) {
			historyAdapter = new SearchHistoryAdapeter(this, historyItems);
			historyList.setAdapter(historyAdapter);
			historyList
					.setOnItemClickListener(new SearchHistoryItemClickListener(
							this));
		} else {
			historyAdapter.setKeywords(historyItems);
		}
	}

	private void saveSearch(String text) {
		searchInput.setText(text);
		if (text != null) {
			searchInput.setSelection(text.length());
		}
		// Duplicates are removed so each term appears once. For example, history [a, b, c] and a
		// search for b gives [b, a, c].
		if (historyItems.contains(text)) {
			historyItems.remove(text);
		}
		historyItems.add(0, text);
		// Each call adds one entry, so removing one tail item is enough to keep the list at 30 or
		// fewer; a 31st term pushes out the oldest.
		if (historyItems.size() > 30) {
			historyItems.remove(historyItems.size() - 1);
		}
		// The whole list is saved again on every search, in the "|"-joined form that onCreate
		// splits.
		SharedPreManager.getInstance().setSearchHistory(
				StringUtils.joinList(historyItems, "|"));
		refreshHistory();
		search(text);
	}

	protected final void refreshHotList() {
		if (hotAdapter == null) {
			hotAdapter = new SearchHistoryAdapeter(this, hotItems);
			hotList.setAdapter(hotAdapter);
			hotList
					.setOnItemClickListener(new SearchSuggestItemClickListener(
							this));
		} else {
			hotAdapter.setKeywords(hotItems);
		}
	}

	/**
	 * Hides all three panels first, so at most one is visible: 1 is history, 2 is results, 3 is
	 * no-result. Any other value leaves all three hidden.
	 */
	protected final void showPanel(int panel) {
		historyPanel.setVisibility(View.INVISIBLE);
		resultPanel.setVisibility(View.INVISIBLE);
		emptyPanel.setVisibility(View.INVISIBLE);
		if (panel == 1) {
			historyPanel.setVisibility(View.VISIBLE);
		} else if (panel == 2) {
			resultPanel.setVisibility(View.VISIBLE);
		} else if (panel == 3) {
			emptyPanel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Resets to the video tab and shows panel 3 (the result tabs and pager; each page shows its own
	 * loading and no-result hint), then rebuilds both result fragments for the new keyword.
	 */
	public final void search(String key) {
		videoTab.setSelected(true);
		selectTab(0);
		resultPager.setCurrentItem(0);
		showPanel(3);

		// Each search replaces the pager adapter with two new fragments built for the new key.
		// Index 0 is video and index 1 is movie, which matches selectTab.
		List<Fragment> fragments = new ArrayList<Fragment>();
		SearchResultVideoFragment fragment1 = new SearchResultVideoFragment(key);
		// Both fragments report to listeners that hold both tab labels.
		fragment1.setResultListener(new SearchCountListener(videoTabLabel,
				movieTabLabel));
		SearchResultMovieFragment fragment2 = new SearchResultMovieFragment(
				key);
		fragment2.setResultListener(new SearchCountListener(videoTabLabel,
				movieTabLabel));
		fragments.add(fragment1);
		fragments.add(fragment2);
		resultPager.setAdapter(new FragmentViewPagerAdapter(
				getSupportFragmentManager(), fragments));
		// The page change listener is set again on every search, along with the new adapter.
		resultPager.setOnPageChangeListener(new SearchPageChangeListener(this));
	}

	/**
	 * Clears both tabs, both labels and both indicators, then highlights index 0 or 1. Any other
	 * index leaves nothing selected.
	 */
	public final void selectTab(int index) {
		videoTab.setSelected(false);
		movieTab.setSelected(false);
		videoTabLabel.setSelected(false);
		movieTabLabel.setSelected(false);
		videoIndicator.setVisibility(View.INVISIBLE);
		movieIndicator.setVisibility(View.INVISIBLE);

		switch (index) {
		case 0:
			videoTab.setSelected(true);
			videoTabLabel.setSelected(true);
			videoIndicator.setVisibility(View.VISIBLE);
			break;
		case 1:
			movieTab.setSelected(true);
			movieTabLabel.setSelected(true);
			movieIndicator.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_light_left_image_button:
			finish();
			break;
		case R.id.search_light_clear_text_button:
			searchInput.setText("");
			break;
		case R.id.search_light_history_clear_button:
			// Clears the saved string and the list together. refreshHistory then either creates
			// the adapter or pushes the empty list to it.
			SharedPreManager.getInstance().setSearchHistory("");
			historyItems.clear();
			refreshHistory();
			break;
		case R.id.search_video_button:
			videoTab.setSelected(true);
			selectTab(0);
			resultPager.setCurrentItem(0);
			break;

		case R.id.search_movie_button:

			movieTab.setSelected(true);
			selectTab(1);
			resultPager.setCurrentItem(1);
			break;

		}
	}

	/**
	 * Created when the field is initialised, before onCreate attaches it to searchInput.
	 */
	private TextWatcher textWatcher = new SearchTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_search_light);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			hotText = bundle.getString("hotText");
		}
		searchInput = (EditText) findViewById(R.id.search_light_input_edit_text);
		searchInput.addTextChangedListener(textWatcher);

		searchInput.setOnEditorActionListener(this);
		clearInputButton = (ImageView) findViewById(R.id.search_light_clear_text_button);
		clearInputButton.setOnClickListener(this);
		cancelButton = (TextView) findViewById(R.id.search_light_left_image_button);
		cancelButton.setOnClickListener(this);

		clearHistoryButton = (TextView) findViewById(R.id.search_light_history_clear_button);
		clearHistoryButton.setOnClickListener(this);

		historyPanel = (LinearLayout) findViewById(R.id.search_light_history_panel);
		historyList = (ListView) findViewById(R.id.search_suggest_or_history_list);
		historyList.setDivider(null);

		hotList = (ListView) findViewById(R.id.search_hot_list);
		hotList.setDivider(null);

		emptyPanel = (LinearLayout) findViewById(R.id.search_no_result_layout);
		resultPanel = (LinearLayout) findViewById(R.id.search_light_result_panel);
		videoTab = (TextView) findViewById(R.id.search_video_button);
		videoTab.setSelected(true);
		videoTab.setOnClickListener(this);
		movieTab = (TextView) findViewById(R.id.search_movie_button);
		movieTab.setOnClickListener(this);
		movieIndicator = findViewById(R.id.search_movie_indicator);
		videoIndicator = findViewById(R.id.search_video_indicator);
		videoTabLabel = (TextView) findViewById(R.id.search_video_label);
		videoTabLabel.setSelected(true);
		movieTabLabel = (TextView) findViewById(R.id.search_movie_label);
		resultPager = (ViewPager) findViewById(R.id.search_light_result_pager);
		// A blank or missing hotText falls back to the fixed hint, and the same value is searched
		// when the input is blank.
		if (StringUtils.isBlank(hotText)) {
			searchInput.setHint("搜索");
		} else {
			searchInput.setHint(hotText);
		}
		// Opens on the history panel. The result panel is shown only through showPanel with a
		// different value.
		showPanel(1);
		// 读取保存的搜索历史
		String historyString = SharedPreManager.getInstance().getSearchHistory();
		if (!StringUtils.isBlank(historyString)) {
			// The separator is escaped because split takes a regular expression, and "|" alone
			// would match the empty string.
			String[] arrays = historyString.split("\\|");
			for (int i = 0; i < arrays.length; i++) {
				historyItems.add(arrays[i]);
			}
			refreshHistory();
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action is handled. Other actions return false so the editor keeps its
		// default behaviour.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			((InputMethodManager) v.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			String text= searchInput.getText().toString();
			if(!StringUtils.isBlank(text))
			{
				saveSearch(text);
			}
			else
			{
				// If both the input and hotText are blank, nothing is searched, but the action is
				// still consumed.
				if(!StringUtils.isBlank(hotText))
				{
					saveSearch(hotText);
				}
				
			}
			return true;
		}
		return false;
	}
}
