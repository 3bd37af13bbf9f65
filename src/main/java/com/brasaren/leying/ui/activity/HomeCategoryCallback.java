/*
 * Handles the home screen's category request. It reads the user and global arrays from the results
 * object, fills the tab list and the list of extra categories, then installs one list fragment per
 * tab in the view pager. Both lists hold strings of the form id;name, and the ids are parsed back
 * from that form. On failure it sets an error hint and attaches a retry listener.
 */
package com.brasaren.leying.ui.activity;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.ui.adapter.FragmentViewPagerAdapter;
import com.brasaren.leying.ui.fragment.ChooseListFragment;
import com.brasaren.leying.utils.HintUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class HomeCategoryCallback implements INetworkCallBack {
    final TabHomeActivity homeActivity;

    HomeCategoryCallback(TabHomeActivity homeActivity) {this.homeActivity = homeActivity; }

    public final void onFail(HttpException error) {
        // Only error types 1 and 2 change the hint state; any other type leaves it as it was, yet
        // the retry listener is attached in every case.
        int type = HintUtils.getErrorType(error);
        if (type == 2) {
            homeActivity.hintUtils.setState(2);
        } else if (type == 1) {
            homeActivity.hintUtils.setState(1);
        }
        homeActivity.hintUtils.getHintView().setOnClickListener(new HomeRetryClickListener(this));
    }

    public final void onSuccess(Object data, int totalCount, int totalPage) {
        JSONObject json = (JSONObject) data;
        JSONObject resultsJson = json.optJSONObject("results");
        // A missing results object or array leaves the matching array null, and the code below
        // then skips that part instead of failing.
        JSONArray userArr = null;
        if (resultsJson != null) {
            try {
                userArr = resultsJson.getJSONArray("user");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray globalArr = null;
        if (resultsJson != null) {
            try {
                globalArr = resultsJson.getJSONArray("global");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SharedPreManager.getInstance();
        // Tabs are rebuilt from the server only when no category string is saved in preferences.
        // The first tab is always the fixed -1 entry, and a server entry with the same name as
        // that fixed entry is dropped so it is not shown twice. For example, user entries 3 and 5
        // give the tabs -1, 3 and 5.
        if (TextUtils.isEmpty(SharedPreManager.getString("category", ""))) {
            homeActivity.categories.clear();
            homeActivity.categories.add("-1;推荐");
            if (userArr != null) {
                for (int i = 0; i < userArr.length(); i++) {
                    try {
                        int id = userArr.getJSONObject(i).optInt("id");
                        String name = userArr.getJSONObject(i).optString("name");
                        if (!"推荐".equals(name)) {
                            homeActivity.categories.add(id + ";" + name);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            homeActivity.buildTabs(homeActivity.categories, true);
        }
        if (globalArr != null) {
            homeActivity.globalData.clear();
            for (int i = 0; i < globalArr.length(); i++) {
                try {
                    int id = globalArr.getJSONObject(i).optInt("id");
                    String name = globalArr.getJSONObject(i).optString("name");
                    boolean isHave = false;
                    // A global category goes into globalData only if no tab already has its id;
                    // e.g. with tabs -1 and 3, globals 3 and 7 add only 7.
                    for (String userId : homeActivity.categories) {
                        if (Integer.valueOf(userId.split(";")[0]) == id) {
                            isHave = true;
                            break;
                        }
                    }
                    if (!isHave) {
                        homeActivity.globalData.add(id + ";" + name);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        List<Fragment> fragments = new ArrayList<Fragment>();
        int i = 0;
        // The hint state is set to 0 only when at least one tab exists. The counter stops at 1
        // after the first pass, so only the first fragment has auto-play on.
        for (String s : homeActivity.categories) {
            homeActivity.hintUtils.setState(0);
            ChooseListFragment fragment = new ChooseListFragment(Integer.valueOf(s.split(";")[0]));
            fragments.add(fragment);
            if (i == 0) {
                fragment.enableAutoPlay();
                i++;
            }
        }
        homeActivity.pagerAdapter = new FragmentViewPagerAdapter(homeActivity.getSupportFragmentManager(), fragments);
        homeActivity.viewPager.setAdapter(homeActivity.pagerAdapter);
        // After the new adapter is set, the pager reopens the page at selectedIndex.
        homeActivity.viewPager.setCurrentItem(homeActivity.selectedIndex);
    }
}
