/*
 * Drives VideoDetailActivity as the app opens it from a feed item. startApp gives the media player
 * shadow its media info, builds MainActivity, reports Wi-Fi and waits for
 * MainActivity.getCdeHelper() to be ready. open passes a VideoBean to
 * VideoPlayerCheckVideoFrom.checkAndPlay and builds the detail screen from the intent that call
 * started. Helpers read comments through the header-wrapped adapter, and login's result intent is
 * fed back with receiveResult where a flow waits on it. Tests cover loading, retry, comments,
 * related videos, voting, sharing and adding to a list.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.bean.ViedoDetailCommentBean;
import com.brasaren.leying.ui.fragment.VideoDetailRelatedVideoFragment;
import com.brasaren.leying.utils.CommonUtils;
import com.brasaren.leying.utils.video.player.VideoPlayerCheckVideoFrom;
import com.brasaren.leying.utils.video.player.VideoPlayerPlayView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class VideoDetailActivityTest extends LeyingTestBase {

    private MainActivity main;

    @Before
    public void startApp() {
        // 600000 ms is ten minutes, with no preparation delay; every data source the player is
        // given gets this info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        network(ConnectivityManager.TYPE_WIFI);
        waitUntil(() -> MainActivity.getCdeHelper().isReady());
    }

    /**
     * Consumes recorded starts until one targets cls and returns it; starts of other classes are
     * discarded. If none matches, getNextStartedActivity yields null and the loop stops with a
     * NullPointerException instead of returning.
     */
    private static Intent next(Activity from, Class<?> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (!cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    private VideoDetailActivity open(String vid, String title) {
        return open(vid, title, false);
    }

    /** Opens the video as a feed item (or its comment button) does, and waits for its comments. */
    private VideoDetailActivity open(String vid, String title, boolean comment) {
        VideoBean video = new VideoBean();
        // A true comment flag makes the comment dialog already be showing once the screen is up,
        // which the posting test relies on.
        video.setComment(comment);
        video.setVid(vid);
        video.setTitle(title);
        video.setVideo_type(1);
        // checkAndPlay starts the detail screen from main; next skips any other starts recorded
        // before it.
        VideoPlayerCheckVideoFrom.checkAndPlay(main, video);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                next(main, VideoDetailActivity.class)).setup().get();
        waitUntil(() -> loaded(activity));
        return activity;
    }

    /** The first comment page is in: comments, or the empty hint below the list. */
    private static boolean loaded(VideoDetailActivity activity) {
        // An empty first page is recognized by the list having two footers, one of them the
        // no-result hint.
        return activity.infoFragment != null && activity.infoFragment.getView() != null
                && (comments(activity).getCount() > 0 || list(activity).getFooterViewsCount() == 2);
    }

    private static int position(Activity activity, String content) {
        // Rows are found by content because their order follows the data. Returns the first
        // matching index in the wrapped adapter, or -1.
        for (int i = 0; i < comments(activity).getCount(); i++) {
            if (content.equals(text(comment(activity, i), R.id.video_detail_comment_list_item_content))) {
                return i;
            }
        }
        return -1;
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.fragment_video_detail_info_listView);
    }

    private static ListAdapter comments(Activity activity) {
        // Unwrapping the HeaderViewListAdapter gives positions counted from the first comment,
        // past the header rows.
        return ((HeaderViewListAdapter) list(activity).getAdapter()).getWrappedAdapter();
    }

    private static View comment(Activity activity, int position) {
        // Builds a new row view with no convertView, so it shows the adapter's data at call time.
        // A view taken earlier keeps its old text unless its own click changes it, which is why
        // rows are rendered again after later changes.
        return comments(activity).getView(position, null, list(activity));
    }

    /** Logs in through the login screen the app opens, with the QQ stand-in. */
    private static Intent login(Intent loginIntent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // The qzone button logs in. The helper waits for the login screen to finish, checks
        // CommonUtils.isLogin, and returns the result intent to deliver to a screen that asked for
        // login.
        login.findViewById(R.id.qzone).performClick();
        waitUntil(login::isFinishing);
        assertTrue(CommonUtils.isLogin());
        return shadowOf(login).getResultIntent();
    }

    private static void login() {
        // Login with no screen waiting for the result, for tests that only need a logged-in user
        // first.
        login(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Writes the text in the comment dialog and sends it; waits for it to top the list. */
    private static void sendComment(VideoDetailActivity activity, View opener, String text) {
        opener.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.view_video_detail_dialog_edittext)).setText(text);
        dialog.findViewById(R.id.view_video_detail_dialog_send_button).performClick();
        // The dialog closes as soon as send is tapped, before the post finishes.
        assertFalse(dialog.isShowing());
        // The content is matched with endsWith because a reply gets a prefix before its text, as
        // the reply test shows.
        waitUntil(() -> comments(activity).getCount() > 0
                && text(comment(activity, 0), R.id.video_detail_comment_list_item_content).endsWith(text));
    }

    @Test
    public void loadsInfoCommentsAndRelatedAndHandsTheVideoToThePlayer() {
        VideoDetailActivity activity = open("103", "星际穿越幕后花絮");
        assertEquals(2, comments(activity).getCount());

        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_layout).getVisibility());
        assertEquals("1210", activity.goodCountView.getText().toString());
        assertEquals("2", activity.commentCountView.getText().toString());
        assertTrue(activity.downloadButton.isEnabled());
        assertEquals("星际远航", text(activity.findViewById(R.id.content_layout), R.id.video_detail_header_related_movie_name));
        assertEquals("导演 : 林远", text(activity.findViewById(R.id.content_layout), R.id.video_detai_header_related_movie_info));
        assertEquals("片长 : 164分钟", text(activity.findViewById(R.id.content_layout), R.id.video_detai_header_related_movie_info_length));
        assertEquals(4, ((GridView) activity.findViewById(R.id.video_detail_header_related_videos_grid)).getAdapter().getCount());
        View latest = comment(activity, 0);
        assertEquals("想再去影院看一遍", text(latest, R.id.video_detail_comment_list_item_content));
        assertEquals("胶片控", text(latest, R.id.video_detail_comment_list_item_username));
        assertEquals("8", text(latest, R.id.video_detail_comment_list_item_vote_button));
        // The player view's controller holds a bean with the same vid, so the screen passed the
        // video on to the player.
        assertEquals("103", ((VideoPlayerPlayView) activity.findViewById(R.id.playView)).controller.videoBean.getVid());
        assertEquals(View.GONE, activity.hintUtils.getHintView().getVisibility());
    }

    @Test
    public void failedLoadShowsTheHintAndRetryLoads() {
        VideoBean video = new VideoBean();
        video.setVid("105");
        video.setVideo_type(1);
        VideoDetailActivity activity;
        try (ServerDown down = serverDown()) {
            // Built from a direct intent carrying only the model extra, inside the serverDown
            // block so that the first load fails.
            activity = Robolectric.buildActivity(VideoDetailActivity.class,
                    new Intent(main, VideoDetailActivity.class).putExtra("model", video)).setup().get();
            TextView hint = (TextView) activity.hintUtils.getHintView().findViewById(R.id.no_result_text);
            waitUntil(() -> hint.getVisibility() == View.VISIBLE);
            // A failed load shows no_result_text inside the hint and leaves content_layout GONE.
            assertEquals(View.GONE, activity.findViewById(R.id.content_layout).getVisibility());
        }
        // Here the retry view, not the hint view itself, starts the reload after the block has
        // closed.
        activity.hintUtils.getRetryView().performClick();
        waitUntil(() -> loaded(activity));
        assertEquals(View.GONE, activity.hintUtils.getHintView().getVisibility());
    }

    @Test
    public void withoutAVideoTheScreenJustCloses() {
        // Neither intent carries a model: one is bare and one has only the from extra set to 1.
        // Each screen finishes during setup and is destroyed before the next is built.
        for (Intent intent : new Intent[] { new Intent(main, VideoDetailActivity.class),
                new Intent(main, VideoDetailActivity.class).putExtra("from", 1) }) {
            ActivityController<VideoDetailActivity> screen = Robolectric.buildActivity(VideoDetailActivity.class, intent)
                    .setup();
            assertTrue(screen.get().isFinishing());
            screen.destroy();
        }
    }

    @Test
    public void postsACommentThroughTheDialog() {
        login();
        VideoDetailActivity activity = open("105", "街头钢琴即兴演奏", true);
        // Logged in and opened with the comment flag, so the dialog is already showing.
        int before = comments(activity).getCount();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView words = (TextView) dialog.findViewById(R.id.view_video_detail_dialog_remain_words_number);
        ((TextView) dialog.findViewById(R.id.view_video_detail_dialog_edittext)).setText("好听ab");
        // The expected remainder fits a 140 limit in which each Chinese character counts one and
        // each Latin letter half: 140 − (2 + 2 × 0.5) = 137.
        assertEquals("137字", words.getText().toString());
        dialog.findViewById(R.id.view_video_detail_dialog_send_button).performClick();

        waitUntil(() -> comments(activity).getCount() == before + 1);
        assertFalse(dialog.isShowing());
        assertEquals("好听ab", text(comment(activity, 0), R.id.video_detail_comment_list_item_content));
        assertEquals(String.valueOf(before + 1), activity.commentCountView.getText().toString());
        // One's own comment offers no reply and cannot be voted.
        View mine = comment(activity, 0);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.video_detail_comment_list_item_delete_button).getVisibility());
        mine.findViewById(R.id.video_detail_comment_list_item_vote_button).performClick();
        assertEquals("不能给自己点赞。", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(mine, R.id.video_detail_comment_list_item_vote_button));
    }

    @Test
    public void commentDialogRefusesEmptyAndOverlongText() {
        VideoDetailActivity activity = open("111", "手绘动画是怎样一帧帧画出来的");
        activity.findViewById(R.id.video_detail_header_commont_bar_edittext).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView input = (TextView) dialog.findViewById(R.id.view_video_detail_dialog_edittext);
        View send = dialog.findViewById(R.id.view_video_detail_dialog_send_button);

        input.setText("一二三");
        // Typing then clearing leaves the send button disabled; tapping it anyway keeps the dialog
        // open and starts nothing, not even the login screen.
        input.setText("");
        assertFalse(send.isEnabled());
        send.performClick();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A string of 141 copies of 长 is one past the limit, so the remainder reads -1字 and send
        // stays disabled.
        input.setText(new String(new char[141]).replace('\0', '长'));
        assertEquals("-1字", ((TextView) dialog.findViewById(
                R.id.view_video_detail_dialog_remain_words_number)).getText().toString());
        assertFalse(send.isEnabled());
    }

    @Test
    public void loggedOutCommentIsSentAfterLogin() {
        VideoDetailActivity activity = open("111", "手绘动画是怎样一帧帧画出来的");
        int before = comments(activity).getCount();
        // Logged out, the count view opens the dialog, and send starts LoginActivity with the
        // typed text as commentContent.
        activity.commentCountView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.view_video_detail_dialog_edittext)).setText("致敬");
        dialog.findViewById(R.id.view_video_detail_dialog_send_button).performClick();

        Intent loginIntent = next(activity, LoginActivity.class);
        assertEquals("致敬", loginIntent.getStringExtra("commentContent"));
        // Delivering the login result makes the screen post the kept text itself: the comment
        // appears and the dialog closes without retyping.
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, login(loginIntent));

        waitUntil(() -> comments(activity).getCount() == before + 1);
        assertFalse(dialog.isShowing());
        assertEquals("致敬", text(comment(activity, 0), R.id.video_detail_comment_list_item_content));
    }

    @Test
    public void commentsLoadTheNextPageAtTheEndAndAnEmptyListSaysSo() {
        VideoDetailActivity empty = open("102", "办公室里的午睡大赛");
        // With no comments, index 2 of the header-wrapped adapter is the footer holding the
        // empty-list hint.
        View footer = ((HeaderViewListAdapter) list(empty).getAdapter()).getView(2, null, list(empty));
        assertEquals("还没有评论，快来抢沙发", text(footer, R.id.no_result_text));

        login();
        VideoDetailActivity activity = open("109", "绝杀！最后三秒的三分球");
        // Four posts bring the list to five, so the first page held one comment before them.
        for (int i = 1; i <= 4; i++) {
            sendComment(activity, activity.commentCountView, "第" + i + "条");
        }
        assertEquals(5, comments(activity).getCount());
        ListView list = list(activity);
        AbsListView.OnScrollListener scroll = shadowOf(list).getOnScrollListener();
        // onScroll with first visible 0 and a visible count equal to the total looks like the end
        // of the list, which asks for the next page. Its one older comment becomes the sixth row.
        scroll.onScroll(list, 0, list.getCount(), list.getCount());
        waitUntil(() -> comments(activity).getCount() == 6);
        assertEquals("这球我能吹一年", text(comment(activity, 5), R.id.video_detail_comment_list_item_content));
    }

    @Test
    public void votesACommentOnceAndRepliesToItsWriter() {
        login();
        VideoDetailActivity activity = open("101", "猫咪第一次见到黄瓜");
        int at = position(activity, "黄瓜：我做错了什么");
        View row = comment(activity, at);
        TextView vote = (TextView) row.findViewById(R.id.video_detail_comment_list_item_vote_button);

        // The vote shows at once in the count and the selected state; the test then waits for the
        // bean's is_voted to become 1 before replying.
        vote.performClick();
        assertEquals("13", vote.getText().toString());
        assertTrue(vote.isSelected());
        waitUntil(() -> ((ViedoDetailCommentBean) comments(activity).getItem(at)).getIs_voted() == 1);
        // The row's delete_button id opens the reply dialog for this comment's writer. The posted
        // reply reads 回复, the writer's name and a colon before the text.
        sendComment(activity, row.findViewById(R.id.video_detail_comment_list_item_delete_button), "它怕");
        assertEquals("回复 胶片控:它怕", text(comment(activity, 0), R.id.video_detail_comment_list_item_content));
        // The new reply at the top shifts the rows, so the voted comment is found again and
        // re-rendered. It keeps 13 and its selected state, and a second click leaves the count at
        // 13.
        View voted = comment(activity, position(activity, "黄瓜：我做错了什么"));
        assertEquals("13", text(voted, R.id.video_detail_comment_list_item_vote_button));
        assertTrue(voted.findViewById(R.id.video_detail_comment_list_item_vote_button).isSelected());
        voted.findViewById(R.id.video_detail_comment_list_item_vote_button).performClick();
        assertEquals("13", text(voted, R.id.video_detail_comment_list_item_vote_button));
    }

    @Test
    public void relatedVideosShowInTheirGridGoBackAndOpen() {
        VideoDetailActivity activity = open("101", "猫咪第一次见到黄瓜");
        activity.findViewById(R.id.video_detail_header_related_videos_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) activity.findViewById(R.id.fragment_video_detail_related_videos_gridview);
        waitUntil(() -> grid.getAdapter() != null);
        // The grid's adapter is wrapped too; unwrapped, it holds the six related videos.
        ListAdapter related = ((WrapperListAdapter) grid.getAdapter()).getWrappedAdapter();
        assertEquals(6, related.getCount());
        assertEquals("办公室里的午睡大赛", text(related.getView(0, null, grid), R.id.video_detail_grid_view_item_title));
        assertEquals(View.GONE, activity.hintUtils.getHintView().getVisibility());

        activity.findViewById(R.id.video_detail_related_videos_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.fragment_video_detail_related_videos_gridview));

        GridView header = (GridView) activity.findViewById(R.id.video_detail_header_related_videos_grid);
        // Tapping the first video in the header grid opens another detail screen with that video,
        // vid 102, as model, and finishes this one.
        header.getAdapter().getView(0, null, header).performClick();
        VideoBean opened = (VideoBean) next(activity, VideoDetailActivity.class).getSerializableExtra("model");
        assertEquals("102", opened.getVid());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void relatedGridTheSystemRestoresGoesBackWithoutItsHint() {
        VideoDetailActivity activity = open("101", "猫咪第一次见到黄瓜");
        List<String> answered = new ArrayList<>();
        // Records the URL of every request the app's queue finishes, so the wait below can tell
        // when the related-video list has been answered.
        AppContext.getRequestQueue().addRequestFinishedListener(r -> answered.add(r.getUrl()));
        // A restored fragment comes back through its no-argument constructor.
        Fragment restored = Fragment.instantiate(activity, VideoDetailRelatedVideoFragment.class.getName());
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.act_video_detail_content, restored).addToBackStack(null).commit();
        waitUntil(() -> answered.stream().anyMatch(url -> url.contains("/related_video_list")));
        activity.findViewById(R.id.video_detail_related_videos_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(R.id.fragment_video_detail_related_videos_gridview));
    }

    @Test
    public void votesTheVideoOnce() {
        VideoDetailActivity activity = open("107", "手机拍月亮的技巧");
        activity.goodCountView.performClick();
        // The first vote raises the count to 146 and selects it at once, and a video_detail_good
        // broadcast carries the vid as good_vid.
        assertEquals("146", activity.goodCountView.getText().toString());
        assertTrue(activity.goodCountView.isSelected());
        assertEquals("107", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "com.brasaren.leying.video_detail_good".equals(i.getAction()))
                .findFirst().get().getStringExtra("good_vid"));
        waitUntil(() -> activity.video.isVoted() == 1);
        activity.goodCountView.performClick();
        assertEquals("146", activity.goodCountView.getText().toString());

        // Opening the same video again shows 146 and selected, so the vote is kept for later
        // loads.
        VideoDetailActivity again = open("107", "手机拍月亮的技巧");
        assertEquals("146", again.goodCountView.getText().toString());
        assertTrue(again.goodCountView.isSelected());
    }

    @Test
    public void sharesTheVideo() {
        VideoDetailActivity activity = open("105", "街头钢琴即兴演奏");
        // Here the back id opens a share list; its first item, once the looper runs, ends in the
        // 分享成功 toast.
        activity.findViewById(R.id.back).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void joinLeadsToLoginThenCreatesAListAndAddsToIt() {
        VideoDetailActivity activity = open("105", "街头钢琴即兴演奏");
        // Logged out, video_comment_text starts LoginActivity and no join panel exists yet; the
        // panel is created and shown once the login result is delivered.
        activity.findViewById(R.id.video_comment_text).performClick();
        Intent loginIntent = next(activity, LoginActivity.class);
        assertNull(activity.joinMenuPanel);
        shadowOf(activity).receiveResult(loginIntent, Activity.RESULT_OK, login(loginIntent));
        assertTrue(activity.joinMenuPanel.isShow());

        // A new list, created from the panel, gets the video.
        Dialog panel = ShadowDialog.getLatestDialog();
        panel.findViewById(R.id.new_menu).performClick();
        Intent createIntent = next(activity, LeyingdanCreateActivity.class);
        LeyingdanCreateActivity create = Robolectric.buildActivity(LeyingdanCreateActivity.class, createIntent).setup().get();
        shadowOf(create).setCurrentFocus(create.nameInput);
        create.nameInput.setText("钢琴");
        // The right button is triggered by dispatching a bare ACTION_UP event rather than
        // performClick, with the name input focused first.
        create.rightButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        waitUntil(create::isFinishing);
        // Feeding the create screen's result back adds the video to the new list, confirmed by
        // 添加成功, and hides the panel.
        shadowOf(activity).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        waitUntil(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.joinMenuPanel.isShow());

        // Another video joins the list the panel now shows under the user's default list.
        VideoDetailActivity other = open("106", "吉他入门第一课");
        other.findViewById(R.id.video_comment_text).performClick();
        // The panel's list is the first child of its loadmore container. Two rows are expected,
        // the default list and the new one, whose fourth child reads (1) for the video added.
        ListView lists = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.loadmore)).getChildAt(0);
        waitUntil(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 2);
        View made = lists.getAdapter().getView(1, null, lists);
        assertEquals("(1)", ((TextView) ((ViewGroup) made).getChildAt(3)).getText().toString());
        // Counting toasts first makes the wait need a new 添加成功 toast rather than the earlier one.
        int toasts = ShadowToast.shownToastCount();
        made.performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts && "添加成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
