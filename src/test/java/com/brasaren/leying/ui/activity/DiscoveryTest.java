/*
 * Robolectric tests that drive the discovery screens against the base class's test server, waiting
 * with the inherited waitUntil for each asynchronous reply before reading views, toasts or started
 * intents. Navigation is checked by taking the application's next started activity, comparing its
 * class, and often starting that very intent as the next screen, so one test can walk from list to
 * detail, place choice, form and my registrations in order. Joining and my registrations depend on
 * a logged-in user, so those tests log in first. Without a login, join opens the login screen
 * instead.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.model.bean.ActivityItemBean;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrHandler;

/** The discovery tab: events, their detail, choosing a place, the register form, my registrations. */
public class DiscoveryTest extends LeyingTestBase {

    /**
     * Takes one intent off the application's queue of started activities, so calls must match
     * starts in order. If nothing was started, intent is null and the class check throws before
     * any assertion.
     */
    private static Intent next(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * setup() runs the activity through create, start and resume, so its views exist and its first
     * load has been asked for when this returns.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs in through the login screen with one of the stand-in platforms (one user each). */
    private static void login(int platformButton) {
        // The login screen finishes itself once a login succeeds, so waiting on isFinishing means
        // the user is logged in before the test goes on.
        LoginActivity login = start(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.findViewById(platformButton).performClick();
        waitUntil(login::isFinishing);
    }

    private static ActivityDetailActivity detail(Intent intent) {
        // The detail fills activityBean only after the server's reply is parsed, so callers can
        // read the content views as soon as this returns.
        ActivityDetailActivity detail = start(ActivityDetailActivity.class, intent);
        waitUntil(() -> detail.activityBean != null);
        return detail;
    }

    /**
     * FROM_TYPE picks the detail's mode: FROM_FIND shows the join footer, while FROM_MINE hides it
     * and shows the registration info, as the last tests assert.
     */
    private static Intent detailIntent(int id, String from) {
        return new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("id", id).putExtra("FROM_TYPE", from);
    }

    /**
     * Finds a row by event id rather than trusting list order. It throws if the id is absent,
     * which makes a missing page fail loudly instead of clicking the wrong row.
     */
    private static int position(Adapter adapter, int id) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((ActivityItemBean) adapter.getItem(i)).id == id) {
                return i;
            }
        }
        throw new AssertionError("no event " + id);
    }

    /**
     * Only the latest toast is compared, and the text must match exactly.
     */
    private static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void discoveryTabListsEventsAndOpensThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The discovery tab's content intent is read from the TabHost spec and started on its own,
        // so the test holds the tab activity and its fields.
        TabDiscoveryActivity tab = start(TabDiscoveryActivity.class,
                shadowOf(shadowOf(main.getTabHost()).getSpecByTag("discovery")).getContentAsIntent());
        // Pages hold two events: the third comes by load-more, asked for at the list's footer.
        waitUntil(() -> tab.adapter.getCount() >= 2);
        // The list view's adapter wraps tab.adapter with the footer, so its last index is the
        // footer view and not an event.
        ListAdapter withFooter = tab.listView.getAdapter();
        withFooter.getView(withFooter.getCount() - 1, null, tab.listView).performClick();
        // Exactly three means the one-event second page was appended to the two-event first page.
        waitUntil(() -> tab.adapter.getCount() == 3);

        // This row view is kept and reused as the clicked view below; the click only needs a view,
        // and its position picks the event.
        View row = tab.adapter.getView(position(tab.adapter, 2), null, tab.listView);
        assertEquals("短片创作工作坊", text(row, R.id.activityTitletxt));
        assertEquals("30", text(row, R.id.activityPrice));
        View page = tab.adapter.getView(position(tab.adapter, 3), null, tab.listView);
        assertEquals("免费", text(page, R.id.activityPrice));
        assertEquals("0人报名", text(page, R.id.activityPeople));

        // Pull-to-refresh (what the frame does once pulled; its animation cannot end on the paused
        // clock) replaces the list with the first page.
        PtrHandler refresh = ReflectionHelpers.getField(tab.refreshLayout, "mPtrHandler");
        // The handler must agree that the list can refresh, or the frame would never start one.
        assertTrue(refresh.checkCanDoRefresh(tab.refreshLayout, tab.loadMoreContainer, null));
        refresh.onRefreshBegin(tab.refreshLayout);
        // A count below three shows the list was replaced by the first page rather than appended
        // to.
        waitUntil(() -> tab.adapter.getCount() < 3);

        tab.listView.performItemClick(row, position(tab.adapter, 2), 0);
        // The click must start the detail screen, carrying the event id and the FROM_FIND mode.
        Intent detail = next(ActivityDetailActivity.class);
        assertEquals(2, detail.getIntExtra("id", 0));
        assertEquals("FROM_FIND", detail.getStringExtra("FROM_TYPE"));
        // An event of type 2 is a web page.
        tab.listView.performItemClick(row, position(tab.adapter, 3), 0);
        // Event 3 starts the web view instead of the detail, with an address ending in its page.
        assertTrue(next(WebViewActivity.class).getStringExtra("url").endsWith("/page/2"));
    }

    @Test
    public void anUnreachableServerIsToldAsNoNetwork() {
        // The closeable from serverDown is held in try-with-resources, so the server comes back
        // even when the wait fails.
        try (ServerDown down = serverDown()) {
            start(TabDiscoveryActivity.class, new Intent(RuntimeEnvironment.getApplication(), TabDiscoveryActivity.class));
            waitForToast("无网络连接");
        }
    }

    @Test
    public void detailCountsDownAndRegistersAtItsOnlyPlace() {
        // The count is read before joining so the check at the end can expect exactly one more.
        login(R.id.weibo);
        ActivityDetailActivity detail = detail(detailIntent(2, "FROM_FIND"));
        assertEquals("短片创作工作坊", text(detail.contentLayout, R.id.tv_title));
        assertEquals("乐影创作空间", text(detail.contentLayout, R.id.tv_location));
        String count = text(detail.contentLayout, R.id.tv_count);
        // The date label is fixed text with trailing spaces. The countdown depends on the clock,
        // so it is only checked to be non-empty.
        assertEquals("距活动报名结束:   ", detail.dateLabel.getText().toString());
        assertFalse(detail.countLabel.getText().toString().isEmpty());
        assertEquals(View.VISIBLE, detail.footerLayout.getVisibility());
        Button join = (Button) detail.findViewById(R.id.btn_join);
        assertEquals("立即参加", join.getText().toString());

        join.performClick();
        waitForToast("报名成功");
        // The register broadcast reloads the detail.
        waitUntil(() -> "已参加".equals(join.getText().toString()));
        assertFalse(join.isClickable());
        // The count text ends in 人: "5人" parses to 5, so "6人" is expected after one registration.
        assertEquals((Integer.parseInt(count.replace("人", "")) + 1) + "人", text(detail.contentLayout, R.id.tv_count));
    }

    @Test
    public void detailFailureOffersRetryAndJoinNeedsLogin() {
        // Id 99 is unknown to the server, so the detail load fails.
        ActivityDetailActivity missing = start(ActivityDetailActivity.class, detailIntent(99, "FROM_FIND"));
        TextView hint = (TextView) missing.hintUtils.getHintView().findViewById(R.id.no_result_text);
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);
        assertEquals("加载失败，请稍后重试", hint.getText().toString());
        // On failure the footer is gone but the content is only invisible; the hint shows the
        // failure text.
        assertEquals(View.GONE, missing.footerLayout.getVisibility());
        assertEquals(View.INVISIBLE, missing.contentLayout.getVisibility());
        // Retry hides the hint at once and loads again. That load fails too, so the hint comes
        // back.
        missing.hintUtils.getRetryView().performClick();
        assertEquals(View.GONE, hint.getVisibility());
        waitUntil(() -> hint.getVisibility() == View.VISIBLE);

        // The controller is kept, not just the activity, so the screen can be destroyed at the
        // end.
        ActivityController<ActivityDetailActivity> screen = Robolectric.buildActivity(ActivityDetailActivity.class,
                detailIntent(2, "FROM_FIND")).setup();
        waitUntil(() -> screen.get().activityBean != null);
        // No login happened in this test, so each join tap starts the login screen; two taps check
        // that the second does the same.
        screen.get().findViewById(R.id.btn_join).performClick();
        next(LoginActivity.class);
        screen.get().findViewById(R.id.btn_join).performClick();
        next(LoginActivity.class);
        // Leaving the screen lets go of the login receiver that the taps registered.
        screen.destroy();
        // Every receiver still registered is checked, so a login receiver left by either tap would
        // fail the test.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(wrapper.getBroadcastReceiver() instanceof LoginSuccessReceiver);
        }
    }

    @Test
    public void eventWithPlacesChoosesOneBeforeTheForm() {
        login(R.id.qzone);
        ActivityDetailActivity detail = detail(detailIntent(1, "FROM_FIND"));
        detail.findViewById(R.id.btn_join).performClick();
        // The places screen is started from the intent the join tap produced, so it gets the event
        // id chosen on the detail.
        SelectLocationRegisterActivity places = start(SelectLocationRegisterActivity.class,
                next(SelectLocationRegisterActivity.class));
        waitUntil(() -> places.adapter.getCount() == 2);

        View open = places.adapter.getView(0, null, places.listView);
        View full = places.adapter.getView(1, null, places.listView);
        assertEquals("乐影放映厅（朝阳）", text(open, R.id.location_name));
        assertEquals("80", text(open, R.id.max_people_cnt));
        assertTrue(open.findViewById(R.id.register_bt).isClickable());
        assertEquals("60", text(full, R.id.join_num));
        // The second place's button does not take clicks, so only the first place can be chosen.
        assertFalse(full.findViewById(R.id.register_bt).isClickable());

        open.findViewById(R.id.register_bt).performClick();
        // The register tap asks the server first, so the form is started only after the reply;
        // hence the wait.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent form = next(ActivityUserInfoActivity.class);
        // userInfo lists the fields the form must build, in order; id and locationId are the event
        // and the place chosen.
        assertEquals(Arrays.asList("name", "phone", "captcha", "gender"), form.getStringArrayListExtra("userInfo"));
        assertEquals(1, form.getIntExtra("id", 0));
        assertEquals(11, form.getIntExtra("locationId", 0));
    }

    @Test
    public void formChecksItsFieldsSendsTheCaptchaAndRegisters() {
        login(R.id.wechatButton);
        // The extras match what the place choice sends in the test above, so the form can be
        // tested alone.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUserInfoActivity.class)
                .putStringArrayListExtra("userInfo", new ArrayList<>(Arrays.asList("name", "phone", "captcha", "gender")))
                .putExtra("id", 1).putExtra("locationId", 11);
        ActivityUserInfoActivity form = start(ActivityUserInfoActivity.class, intent);
        View submit = form.findViewById(R.id.button_submit);
        // The form gives its generated fields ids: here 1001 is name, 1002 phone and 1006 captcha.
        EditText phone = (EditText) form.formLayout.findViewById(1002);
        EditText captcha = (EditText) form.formLayout.findViewById(1006);
        // Child 2 is the captcha row, the third of name, phone, captcha; the send button lives in
        // that row.
        Button send = (Button) form.formLayout.getChildAt(2).findViewById(R.id.button_send_code);

        // With every field empty, the name check fails first.
        submit.performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.formLayout.findViewById(1001)).setText("张三");
        // A ten-digit number fails both the submit check and the send check, and the send button
        // stays enabled.
        phone.setText("1380013800");
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        send.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(send.isEnabled());

        phone.setText("13800138000");
        // An eleven-digit number passes, so the send button is disabled and the code is requested
        // from the server.
        send.performClick();
        assertFalse(send.isEnabled());
        waitForToast("验证码已发送");
        // Choosing a gender leaves the captcha as the only missing field.
        form.findViewById(R.id.aui_female_radio_button).performClick();
        submit.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = server.captchaFor("13800138000");
        // Picks a six-digit code that differs from the issued one, so the wrong-code path runs
        // whatever the server sent.
        captcha.setText(code.equals("000000") ? "111111" : "000000");
        submit.performClick();
        waitForToast("验证码错误");
        // A wrong code leaves the form open so the user can try again.
        assertFalse(form.isFinishing());
        captcha.setText(code);
        submit.performClick();
        waitUntil(form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // My registration shows what the form sent.
        ActivityDetailActivity mine = detail(detailIntent(1, "FROM_MINE"));
        assertEquals("姓名：张三", mine.nameText.getText().toString());
        assertEquals("性别：女", mine.genderText.getText().toString());
        assertEquals("电话：13800138000", mine.phoneText.getText().toString());
    }

    @Test
    public void myRegistrationsListWhatIJoinedAndOpenIt() {
        login(R.id.qzone);
        // Event 2 has a single place and asks for no fields.
        SelectLocationRegisterActivity places = start(SelectLocationRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectLocationRegisterActivity.class).putExtra("id", 2));
        waitUntil(() -> places.adapter.getCount() == 1);
        // An event asking for no fields registers at once.
        places.adapter.getView(0, null, places.listView).findViewById(R.id.register_bt).performClick();
        waitUntil(places::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());

        // The my tab's entry opens the list.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The mine tab is taken from its TabHost spec, as the discovery tab is above.
        TabMyActivity myTab = start(TabMyActivity.class,
                shadowOf(shadowOf(main.getTabHost()).getSpecByTag("mine")).getContentAsIntent());
        myTab.findViewById(R.id.my_register).performClick();
        // The my-registrations list is started from the intent the entry tap produced.
        MyRegisterListActivity mine = start(MyRegisterListActivity.class, next(MyRegisterListActivity.class));
        waitUntil(() -> mine.adapter.getCount() == 1);
        View row = mine.adapter.getView(0, null, mine.listView);
        assertEquals("短片创作工作坊", text(row, R.id.register_activity_title));
        assertEquals("乐影创作空间", text(row, R.id.register_activity_name));
        assertEquals("工作坊", text(row, R.id.register_activity_location));
        mine.listView.performItemClick(row, 0, 0);
        ActivityDetailActivity detail = detail(next(ActivityDetailActivity.class));
        // Opened from my registrations, the detail is in FROM_MINE mode: no join footer,
        // registration info shown.
        assertEquals("FROM_MINE", detail.fromType);
        assertEquals(View.GONE, detail.footerLayout.getVisibility());
        assertEquals(View.VISIBLE, detail.registerInfoLayout.getVisibility());

        // The title bar's left image finishes the list screen.
        mine.getTitlebarMenu().getLeftImageView().performClick();
        assertTrue(mine.isFinishing());
    }

    @Test
    public void listsThatFailOfferRetry() {
        // An unknown event has no places; a guest has no registrations.
        Activity places = start(SelectLocationRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectLocationRegisterActivity.class).putExtra("id", 99));
        // No login in this test, so the list is asked for as a guest.
        Activity mine = start(MyRegisterListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyRegisterListActivity.class));
        for (Activity list : Arrays.asList(places, mine)) {
            // Both screens are AbsListViewActivity, so their failures go through the same state
            // view.
            View hint = ((AbsListViewActivity) list).hintUtils.getStateView();
            View text = hint.findViewById(R.id.no_result_text);
            waitUntil(() -> text.getVisibility() == View.VISIBLE);
            // Tapping the state view reloads at once, showing the footer's progress, and the
            // hint's text returns once that load fails again.
            hint.performClick();
            assertEquals(View.VISIBLE, hint.findViewById(R.id.list_footer_load_progress).getVisibility());
            waitUntil(() -> text.getVisibility() == View.VISIBLE);
        }
    }
}
