/*
 * Drives the account flows through real activities, each built from the intent the app started,
 * with the API replacement answering login, user-info and favourite requests. Each test opens the
 * mine tab from a fresh MainActivity and logs in through LoginActivity where it needs to. It then
 * checks the stored user via SharedPreManager and the tab's views. Results between activities are
 * delivered by hand with receiveResult, and the main looper is idled or waited on so broadcasts
 * and network callbacks arrive.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.http.HttpException;
import com.brasaren.leying.utils.http.HttpRequest;
import com.brasaren.leying.utils.http.RequestListener;
import com.brasaren.leying.utils.interfaces.INetworkCallBack;
import com.brasaren.leying.wxapi.WXEntryActivity;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, the my tab and logout, from the main screen against the API replacement. */
public class AccountTest extends LeyingTestBase {

    /**
     * Kept so a test can drive the tab's lifecycle, such as pause and resume, after openMyTab.
     */
    private ActivityController<TabMyActivity> tab;

    /** The main screen's "mine" tab, started from the intent the app gave it. */
    private TabMyActivity openMyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's TabHost does not start tab activities, so the tab is built from the intent
        // stored in the mine spec.
        Intent mine = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("mine")).getContentAsIntent();
        tab = Robolectric.buildActivity(TabMyActivity.class, mine).setup();
        return tab.get();
    }

    private static Intent nextStarted(Class<?> expected) {
        // Takes the application's next started activity; the assertion fails if it is another
        // class, and an exception is thrown if nothing was started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens login from the tab's login entry and signs in with the platform's button. */
    private static LoginActivity login(TabMyActivity my, int button) {
        my.findViewById(R.id.my_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class))
                .setup().get();
        login.findViewById(button).performClick();
        // Login ends only after the server answers, so the test waits for the activity to finish
        // rather than checking at once.
        waitUntil(login::isFinishing);
        return login;
    }

    @Test
    public void loginFromTheMyTabStoresTheUserAndShowsIt() {
        TabMyActivity my = openMyTab();
        assertEquals("点击登录", my.nameText.getText().toString());

        LoginActivity login = login(my, R.id.weibo);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CommonUtils.isLoggedIn());
        // The replacement's nicknames start with the platform's name, and its picture URLs point
        // back at the loopback server.
        assertTrue(SharedPreManager.getNickname().startsWith("微博用户"));
        assertTrue(SharedPreManager.getPicture().startsWith("http://127.0.0.1:"));
        // The login broadcast reaches MyLoginSuccessReceiver on the tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SharedPreManager.getNickname(), my.nameText.getText().toString());

        // A new start asks the server for the user of the saved token (UserInfoCallback).
        SharedPreManager.putString("nickname", "旧名字");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> SharedPreManager.getNickname().startsWith("微博用户"));
    }

    @Test
    public void eachPlatformSignsInThroughItsOwnAuthEndpoint() {
        TabMyActivity my = openMyTab();
        login(my, R.id.qzone);
        assertTrue(SharedPreManager.getNickname().startsWith("QQ用户"));
        // Cleared between the two logins so the second nickname cannot be left over from the
        // first.
        SharedPreManager.clearUserInfo();
        login(my, R.id.wechatButton);
        assertTrue(SharedPreManager.getNickname().startsWith("微信用户"));
    }

    @Test
    public void aFailedServerLoginKeepsTheLoginScreenAndStoresNothing() {
        TabMyActivity my = openMyTab();
        my.findViewById(R.id.my_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class))
                .setup().get();
        // The try-with-resources block points RequestApi back at the replacement even when an
        // assertion inside fails.
        try (ServerDown down = serverDown()) {
            login.findViewById(R.id.qzone).performClick();
            // String.valueOf turns a missing toast into "null", so the wait keeps polling instead
            // of throwing.
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("登录失败"));
            assertFalse(login.isFinishing());
            assertFalse(login.progressDialog.isShowing());
            assertFalse(CommonUtils.isLoggedIn());
        }
    }

    @Test
    public void myLeyingdanAsksForLoginWhenLoggedOut() {
        TabMyActivity my = openMyTab();
        // While logged out, this entry shows a toast and opens LoginActivity instead of the list
        // screen.
        my.findViewById(R.id.my_leyingdan).performClick();
        assertEquals("登录后可云端同步乐影单", ShadowToast.getTextOfLatestToast());
        nextStarted(LoginActivity.class);
    }

    @Test
    public void myTabCountsUpdatedCollectedListsAndOpensItsEntries() {
        TabMyActivity my = openMyTab();
        login(my, R.id.wechatButton);
        // The user collects a list, then comes back to the tab.
        boolean[] collected = {false};
        // The callback sets a flag on success and fails the test on any error, so the wait below
        // cannot pass on a failed collect.
        RequestListener<JSONObject> listener = new RequestListener<>(my);
        listener.setCallback(new INetworkCallBack<JSONObject>() {
            public void onSuccess(JSONObject o, int a, int b) {
                collected[0] = true;
            }

            public void onFail(HttpException e) {
                throw new AssertionError(e.getMessage());
            }
        });
        // Collects list 1 as the logged-in user straight through the request queue, without going
        // through any screen.
        AppContext.getRequestQueue().add(HttpRequest.sendJsonRequest(RequestApi.favourVideoListConfig(),
                Collections.singletonMap("video_list_id", "1"), listener));
        waitUntil(() -> collected[0]);
        // Pausing and resuming makes the tab refresh, and the badge turns visible once it has
        // counted the updated collected list.
        tab.pause().resume();
        waitUntil(() -> my.settingsBadge.getVisibility() == View.VISIBLE);

        my.findViewById(R.id.my_leyingdan).performClick();
        // Opening the list hides the badge and passes the number of updated lists, 1 here, on to
        // MyLeyingdanActivity.
        assertEquals(View.GONE, my.settingsBadge.getVisibility());
        assertEquals(1, nextStarted(MyLeyingdanActivity.class).getIntExtra("updateCount", 0));
        my.findViewById(R.id.my_record).performClick();
        nextStarted(VideoRecordActivity.class);
        my.findViewById(R.id.my_download).performClick();
        nextStarted(DownloadVideoActivity.class);
        my.findViewById(R.id.my_register).performClick();
        nextStarted(MyRegisterListActivity.class);

        // The download badge follows the download manager only while the tab is resumed.
        my.downloadBadge.setVisibility(View.VISIBLE);
        // The badge was forced visible first, so INVISIBLE afterwards shows that the resumed tab
        // handled the notification.
        AppContext.getDownloadManager().notifyStateChanged();
        assertEquals(View.INVISIBLE, my.downloadBadge.getVisibility());
        // While paused, the tab ignores the notification, so the forced visibility stays.
        tab.pause();
        my.downloadBadge.setVisibility(View.VISIBLE);
        AppContext.getDownloadManager().notifyStateChanged();
        assertEquals(View.VISIBLE, my.downloadBadge.getVisibility());
    }

    @Test
    public void logoutInSettingsClearsTheUserAndTellsTheMyTab() {
        TabMyActivity my = openMyTab();
        login(my, R.id.weibo);
        // Lets the login broadcast reach the tab before settings opens.
        shadowOf(Looper.getMainLooper()).idle();

        my.findViewById(R.id.my_settings).performClick();
        Intent intent = nextStarted(SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, settings.logoutButton.getVisibility());
        settings.logoutButton.performClick();
        // The logout asks for confirmation in a dialog; its OK button does the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_ok).performClick();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(CommonUtils.isLoggedIn());
        assertEquals("", SharedPreManager.getNickname());

        // The settings result is handed to the tab by hand, after which it shows the logged-out
        // label again.
        shadowOf(my).receiveResult(intent, Activity.RESULT_OK, null);
        assertEquals("点击登录", my.nameText.getText().toString());
    }

    @Test
    public void weChatCallbackShowsItsAppDataOrOpensTheApp() {
        // With an extInfo extra, the callback screen shows it in a toast and finishes; with no
        // extras at all, it starts the launch activity.
        Intent show = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra("extInfo", "来自微信的消息");
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, show).setup().get()
                .isFinishing());
        assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());

        Robolectric.buildActivity(WXEntryActivity.class).setup();
        nextStarted(LeyingLaunchActivity.class);
    }
}
