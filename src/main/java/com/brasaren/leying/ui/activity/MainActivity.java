/*
 * Root tab screen hosting four child activities (home, sns, discovery, mine) behind a custom bar
 * of icon and label views, each clicked through a MainTabClickListener. onCreate starts a
 * CdeHelper service with a log file in private storage and stores it statically for getCdeHelper;
 * onDestroy stops it and clears it. Creation also fetches user info when an SSO token is stored
 * and reports yesterday's stored counters to analytics once per day. It then requests the
 * extract-JS config, sending the app and stored JS versions. Page start and end are reported in
 * onResume and onPause.
 */
package com.brasaren.leying.ui.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.app.thirdpaty.UmengAnalyticsUtil;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.config.RequestConfig;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.StringUtils;
import com.brasaren.leying.utils.TabAnimationUtil;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.letv.pp.func.CdeHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class MainActivity extends TabActivity {

  private LinearLayout homeTab;
  ImageView homeIcon;
  TextView homeLabel;
  private RelativeLayout mineTab;
  ImageView mineIcon;
  TextView mineLabel;
  private LinearLayout snsTab;
  ImageView snsIcon;
  TextView snsLabel;
  private LinearLayout discoveryTab;
  ImageView discoveryIcon;
  TextView discoveryLabel;
  TabHost tabHost;

  /**
   * Static, so every caller of getCdeHelper shares one instance. The value is null before the
   * first onCreate and after onDestroy.
   */
  static  CdeHelper cdeHelper;
  public static CdeHelper getCdeHelper() {
	  return cdeHelper;
  }
  
  // Sends the previous day's collected counters to analytics once per day
  private void reportDailyStats() {
    Date now = new Date();
    // Dates compare as calendar days in the device's default time zone, so the report fires at
    // most once per local day.
    SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
    String date_today = ft.format(now);

    boolean new_day = SharedPreManager.isNewDay(date_today);
    // When today's date is already stored, nothing is sent and nothing is cleared.
    if (!new_day) return;

    Set<String> play_users = SharedPreManager.getDayUserPlayCount();
    if (play_users != null && play_users.size() > 0) {
      // One event is sent per set element, so three stored entries produce three "play_user_count"
      // events. Because these are sets, duplicate entries were already collapsed.
      for (int i = 0; i < play_users.size(); i++) {
        UmengAnalyticsUtil.trackEvent(this, "play_user_count");
      }
    }

    Set<String> video_normal_count = SharedPreManager.getVideoNormalCount();
    if (video_normal_count != null && video_normal_count.size() > 0) {
      for (int i = 0; i < video_normal_count.size(); i++) {
        UmengAnalyticsUtil.trackEvent(this, "video_normal_count");
      }
    }

    Set<String> video_short_count = SharedPreManager.getVideoShortCount();
    if (video_short_count != null && video_short_count.size() > 0) {
      for (int i = 0; i < video_short_count.size(); i++) {
        UmengAnalyticsUtil.trackEvent(this, "video_short_count");
      }
    }

    int download_count = SharedPreManager.getVideoDownloadCount();
    if (download_count > 0) {
      // The download figure is a plain count rather than a set; for example, 4 sends four
      // "video_download_count" events.
      for (int i = 0; i < download_count; i++) {
        UmengAnalyticsUtil.trackEvent(this, "video_download_count");
      }
    }

    int watched_duration = SharedPreManager.getVideoWatchedDuration();
    if (watched_duration > 0) {
      Map<String, String> params = new HashMap<String, String>();
      params.put("type", "video");
      // Watched time is sent once as an event value with type "video", rather than repeated like
      // the counts.
      UmengAnalyticsUtil.trackEventValue(this, "video_watched_duration", params, watched_duration);
    }

    // The date is stored and the counters cleared only after sending, so a later call on the same
    // day returns early with nothing left to send.
    SharedPreManager.setDayFirstLogin(date_today);
    SharedPreManager.clearVideoStats();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main_layout);

    // getDir creates the directory if needed, private to the app, and the CDE log file is placed
    // inside it.
    File myInternalDir = getDir("datas", MODE_PRIVATE);
    String logPath = myInternalDir.getAbsolutePath() + "/cde.log";
    String cdeParams = "port=6995&app_id=YOUR_APP_ID&log_type=4&log_file=" + logPath;
    cdeHelper = CdeHelper.getInstance(getApplicationContext(), cdeParams);
    cdeHelper.setOnServiceConnectionListener(new MainServiceConnectionListener());
    // The connection listener is set before start, so the service's connection events reach it.
    cdeHelper.start();
    
    tabHost = getTabHost();
    // The order of addTab fixes the tab indices: home 0, sns 1, discovery 2, mine 3.
    tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home").setContent(new Intent(this, TabHomeActivity.class)));
    tabHost.addTab(tabHost.newTabSpec("sns").setIndicator("sns").setContent(new Intent(this, TabLeyingdanActivity.class)));
    tabHost.addTab(tabHost.newTabSpec("discovery").setIndicator("discovery").setContent(new Intent(this, TabDiscoveryActivity.class)));
    tabHost.addTab(tabHost.newTabSpec("mine").setIndicator("mine").setContent(new Intent(this, TabMyActivity.class)));

    homeTab = (LinearLayout) findViewById(R.id.tab_home);
    homeIcon = (ImageView) findViewById(R.id.tab_home_icon);
    homeLabel = (TextView) findViewById(R.id.tab_home_label);
    // Home starts selected in the bar, matching setCurrentTab(0) below. The other tabs reset only
    // their icons.
    homeIcon.setSelected(true);
    homeLabel.setSelected(true);
    homeTab.setOnClickListener(new MainTabClickListener(this));
    homeTab.setTag(homeTab);

    snsTab = (LinearLayout) findViewById(R.id.tab_sns);
    snsIcon = (ImageView) findViewById(R.id.tab_sns_icon);
    snsLabel = (TextView) findViewById(R.id.tab_sns_label);
    snsIcon.setSelected(false);
    snsTab.setOnClickListener(new MainTabClickListener(this));
    snsTab.setTag(snsTab);

    discoveryTab = (LinearLayout) findViewById(R.id.tab_discovery);
    discoveryIcon = (ImageView) findViewById(R.id.tab_discovery_icon);
    discoveryLabel = (TextView) findViewById(R.id.tab_discovery_label);
    discoveryIcon.setSelected(false);
    discoveryTab.setOnClickListener(new MainTabClickListener(this));
    discoveryTab.setTag(discoveryTab);

    mineTab = (RelativeLayout) findViewById(R.id.tab_mine);
    mineIcon = (ImageView) findViewById(R.id.tab_mine_icon);
    mineLabel = (TextView) findViewById(R.id.tab_mine_label);
    mineIcon.setSelected(false);
    mineTab.setOnClickListener(new MainTabClickListener(this));
    mineTab.setTag(mineIcon);
    
    tabHost.setCurrentTab(0);
    
    String user_token = SharedPreManager.getSsoToken();
    // User info is fetched only when a non-blank token is stored, and the reply goes to
    // UserInfoCallback.
    if (!StringUtils.isBlank(user_token)) {
      RequestConfig config = RequestApi.getUserTokenInfoConfig(user_token);
      RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
      listener.setCallback(new UserInfoCallback(this));
      AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(config, null, listener));
    }

    // This runs on every creation, but the date check inside limits the report to once per day.
    reportDailyStats();

    RequestListener<JSONObject> listener = new RequestListener<JSONObject>(this);
    listener.setCallback(new MainEmptyCallback(this));
    RequestConfig jsConfig = RequestApi.getExtractJsConfig();
    Map<String, String> query_params = new HashMap<String, String>();
    query_params.put("pl", "");
    query_params.put("appv", AppContext.appVersion);

    // The stored JS version is sent as a decimal string, and "pl" is sent empty. The reply goes to
    // MainEmptyCallback.
    query_params.put("jsv", Integer.toString(SharedPreManager.getJsVersion()));
    AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(jsConfig, query_params, listener));
  }

  @Override
  protected void onDestroy() {
    if(cdeHelper != null){
    	cdeHelper.stop();
    	// Clearing the static field makes getCdeHelper return null once this activity is
    	// destroyed.
    	cdeHelper = null;
    }
    // Tab views and child activities are removed before super.onDestroy runs.
    tabHost.getTabWidget().removeAllViews();
    getLocalActivityManager().removeAllActivities();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // A pending animation set through TabAnimationUtil applies to this one transition and is then
    // reset. Zero for both means none was set.
    if ((TabAnimationUtil.enterAnimResId != 0) || (TabAnimationUtil.exitAnimResId != 0)) {
      super.overridePendingTransition(TabAnimationUtil.enterAnimResId, TabAnimationUtil.exitAnimResId);
      TabAnimationUtil.resetAnimation();
    }

    super.onPause();
    UmengAnalyticsUtil.trackPageEnd(this, "MainActivity");
  }


  @Override
  protected void onResume() {
    super.onResume();
    UmengAnalyticsUtil.trackPageStart(this, "MainActivity");
  }
}
