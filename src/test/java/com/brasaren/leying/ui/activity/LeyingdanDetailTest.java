/*
 * Robolectric tests of a leyingdan detail screen, its creator's edit screens and list creation,
 * run against a local server reached through RequestApi.baseUrl. Before each test the server is
 * stopped and started again and Wi‑Fi is set as the network. Helpers sign in by calling the
 * server's auth endpoint and storing the returned token, read the server's JSON directly to
 * confirm what a screen changed, and move the main looper on in 20 ms steps while polling a
 * condition. Screens opened by another screen are built from the intents the application recorded,
 * and their results are handed back with receiveResult, so each multi-screen flow runs in order.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.bean.LeyingdanBean;
import com.brasaren.leying.model.bean.LeyingdanVideoBean;
import com.brasaren.leying.model.bean.VideoBean;
import com.brasaren.leying.model.storage.SharedPreManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import in.srain.cube.views.ptr.PtrHandler;

/** A leyingdan's detail, its creator's editing and creating a list, against the API replacement. */
public class LeyingdanDetailTest extends LeyingTestBase {

    /** Each test starts from the seeded store. */
    public static void freshServer() throws IOException {
        stopServer();
        startServer();
    }

    @Before
    public void wifi() throws IOException {
        freshServer();
        // Every test then runs with Wi‑Fi as the active connection type.
        network(ConnectivityManager.TYPE_WIFI);
    }

    /** Signs in as a seeded user at the server's auth endpoint and keeps the token as login does. */
    public static void login(String platform, String openid) {
        // The access token is a fixed value; the platform and openid choose which seeded user
        // signs in, and the reply's sso_tk becomes the token later requests send.
        SharedPreManager.setSsoToken(api("/users/auth/" + platform + "/?access_token=t&openid=" + openid)
                .optString("sso_tk"));
    }

    /** The server's answer to a GET by the signed-in user. */
    public static JSONObject api(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(RequestApi.baseUrl + path).openConnection();
            // The stored token goes out as the Authorization header, so each answer is seen as the
            // user the last login call signed in.
            c.setRequestProperty("Authorization", SharedPreManager.getSsoToken());
            // The body is read whole as UTF-8 and parsed as one JSON object; an error status makes
            // getInputStream throw IOException.
            return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // IO and JSON failures become AssertionError, so callers need no checked exceptions
            // and the test fails at the call.
            throw new AssertionError(e);
        }
    }

    /** Waits while the clock moves on, so layouts and the list's scroll events happen too. */
    public static void until(BooleanSupplier condition) {
        // Each round moves the paused main looper 20 ms before checking, so delayed messages and
        // callbacks posted by network replies run between checks.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** Asks a list in a LoadMoreContainer for its next page, as a tap on its footer does. */
    public static void loadMore(ListView list) {
        // The last adapter position is taken as the footer; a fresh view for it is built and
        // clicked.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /**
     * Skips started intents for other classes until one for cls; each skipped intent is consumed.
     * If none matches, the queue yields null and the call fails with NullPointerException.
     */
    public static Intent next(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!cls.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /** The detail as a list row opens it (LeyingdanItemClickListener), with its first page. */
    private static LeyingdanDetailActivity open(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeyingdanDetailActivity.class)
                .putExtra("video_list_id", id);
        LeyingdanDetailActivity detail = Robolectric.buildActivity(LeyingdanDetailActivity.class, intent).setup().get();
        // The adapter is set only once the first page has arrived, so later asserts see loaded
        // data.
        until(() -> detail.adapter != null);
        return detail;
    }

    private static View header(LeyingdanDetailActivity detail) {
        // With a header added, the ListView's adapter puts it at position 0.
        return detail.listView.getAdapter().getView(0, null, detail.listView);
    }

    private static ListView list(LeyingdanDetailActivity detail) {
        // The listView field's declared type is wider, so it is cast for loadMore.
        return (ListView) detail.listView;
    }

    @Test
    public void detailShowsTheListPagesItsVideosFavoursSharesAndOpensAVideo() {
        // User 1003 does not own list 2, so the button offers 收藏 rather than 编辑.
        login("weixin", "seed-weixin-1003");
        LeyingdanDetailActivity detail = open(2);
        View header = header(detail);
        assertEquals("电影幕后", detail.getTitlebarMenu().getTitleView().getText().toString());
        assertEquals("胶片控", text(header, R.id.leyingdan_user_name));
        assertEquals("1", text(header, R.id.leyingdan_favourite_count));
        assertEquals("4", text(header, R.id.leyingdan_video_count));
        assertEquals("花絮、解读与拍摄故事。", text(header, R.id.leyingdan_desc));
        assertEquals("收藏", detail.favouriteButton.getText().toString());

        loadMore(list(detail));
        // The first page holds three videos; one load more adds the fourth, id 112.
        until(() -> detail.adapter.getCount() == 4);
        assertEquals("112", ((LeyingdanVideoBean) detail.adapter.getItem(3)).getId());

        detail.favouriteButton.performClick();
        // The button text and the header count (1 to 2) change before the server answers.
        assertEquals("已收藏", detail.favouriteButton.getText().toString());
        assertEquals("2", text(header, R.id.leyingdan_favourite_count));
        // The button is not clickable while the request is pending; waiting for it lets the server
        // check below see the stored favour.
        until(() -> detail.favouriteButton.isClickable());
        assertEquals(1, api("/sns/video_list/2/").optInt("is_favoured"));

        // A refresh reads the list again from its first page.
        LeyingdanBean before = detail.leyingdanBean;
        // A refresh replaces the bean object, and the adapter goes back to the first page's three
        // rows.
        detail.refreshData();
        until(() -> detail.leyingdanBean != before);
        assertEquals(2, detail.leyingdanBean.getFavourite_count());
        assertEquals(3, detail.adapter.getCount());

        detail.getTitlebarMenu().getRightBtn().performClick();
        // The share menu's first item runs the share, which ends in the 分享成功 toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        View row = detail.adapter.getView(1, null, detail.listView);
        // For a user who does not own the list, rows hide their bottom layout; row 1 is video 104,
        // passed to VideoDetailActivity as the serialized "model" extra.
        assertEquals(View.GONE, row.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("十分钟看懂一部悬疑片", text(row, R.id.tv_title));
        row.findViewById(R.id.tv_desc).performClick();
        VideoBean video = (VideoBean) next(VideoDetailActivity.class).getSerializableExtra("model");
        assertEquals("104", video.getVid());
    }

    @Test
    public void theCreatorsRowsPlayAndALongPressRemovesAVideo() {
        // User 1002 owns list 2, so the same button reads 编辑.
        login("weibo", "seed-weibo-1002");
        LeyingdanDetailActivity detail = open(2);
        assertEquals("编辑", detail.favouriteButton.getText().toString());
        loadMore(list(detail));
        until(() -> detail.adapter.getCount() == 4);

        View row = detail.adapter.getView(0, null, detail.listView);
        assertEquals(View.VISIBLE, row.findViewById(R.id.layout_bottom).getVisibility());
        assertEquals("星际穿越幕后花絮", text(row, R.id.text_bottom_title));
        assertEquals("40321", text(row, R.id.text_bottom_subtitle));
        row.findViewById(R.id.layout_bottom).performClick();
        assertEquals("103", ((VideoBean) next(VideoDetailActivity.class).getSerializableExtra("model")).getVid());

        // Long-pressing row 1 opens a confirm dialog; its OK button removes the video, taking the
        // adapter, the header and the server from 4 to 3.
        detail.adapter.getView(1, null, detail.listView).findViewById(R.id.layout_bottom).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_ok).performClick();
        until(() -> detail.adapter.getCount() == 3);
        assertEquals("3", text(header(detail), R.id.leyingdan_video_count));
        assertEquals(3, api("/sns/video_list/2/").optInt("video_count"));
    }

    @Test
    public void favouringAsksForLoginFirst() {
        // Without a login, favouring opens LoginActivity marked as coming from the detail and
        // leaves the button unchanged.
        LeyingdanDetailActivity detail = open(1);
        detail.favouriteButton.performClick();
        assertEquals("leyingdan_detail", next(LoginActivity.class).getStringExtra("from"));
        assertEquals("收藏", detail.favouriteButton.getText().toString());
    }

    @Test
    public void aFavourTheServerDoesNotTakeIsTakenBack() {
        login("weixin", "seed-weixin-1003");
        LeyingdanDetailActivity detail = open(2);
        // The wait for the button sits inside the block so the request fails while the server is
        // down; after that the shown favour is undone and the count stays 1.
        try (ServerDown down = serverDown()) {
            detail.favouriteButton.performClick();
            assertEquals("已收藏", detail.favouriteButton.getText().toString());
            until(() -> detail.favouriteButton.isClickable());
        }
        assertEquals("收藏", detail.favouriteButton.getText().toString());
        assertEquals(1, detail.leyingdanBean.getFavourite_count());
        assertEquals(0, api("/sns/video_list/2/").optInt("is_favoured"));
    }

    @Test
    public void aListThatCouldNotLoadCanBePulledToLoadAgain() {
        LeyingdanDetailActivity detail;
        try (ServerDown down = serverDown()) {
            // Built by hand because open would wait for an adapter that is never set while the
            // server is down.
            detail = Robolectric.buildActivity(LeyingdanDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LeyingdanDetailActivity.class)
                            .putExtra("video_list_id", 2)).setup().get();
            // The hint view's no_result_text becomes visible once the first load fails.
            View hint = detail.hintUtils.getHintView().findViewById(R.id.no_result_text);
            until(() -> hint.getVisibility() == View.VISIBLE);
        }
        // The pull-to-refresh handler is a private field of the refresh layout, read by
        // reflection; checkCanDoRefresh true means a pull would start, and onRefreshBegin then
        // loads the three rows from the server that is now up.
        PtrHandler pull = ReflectionHelpers.getField(detail.refreshLayout, "mPtrHandler");
        assertTrue(pull.checkCanDoRefresh(detail.refreshLayout, detail.loadMoreContainer, null));
        pull.onRefreshBegin(detail.refreshLayout);
        until(() -> detail.adapter != null && detail.adapter.getCount() == 3);
    }

    @Test
    public void theCreatorRenamesDescribesAndRecoversTheList() throws IOException {
        login("weibo", "seed-weibo-1002");
        LeyingdanDetailActivity detail = open(2);
        // For the owner this button opens the editor instead of favouring.
        detail.favouriteButton.performClick();
        Intent editIntent = next(LeyingdanDetailEditActivity.class);
        LeyingdanDetailEditActivity edit = Robolectric.buildActivity(LeyingdanDetailEditActivity.class, editIntent)
                .setup().get();
        assertEquals("电影幕后", text(edit.getWindow().getDecorView(), R.id.leyingdan_detail_title_text));

        edit.findViewById(R.id.leyingdan_detail_edit_title_layout).performClick();
        Intent titleIntent = next(LeyingdanDetailTitleEditActivity.class);
        LeyingdanDetailTitleEditActivity title = Robolectric.buildActivity(LeyingdanDetailTitleEditActivity.class,
                titleIntent).setup().get();
        title.titleEditText.setText("幕后故事");
        title.getTitlebarMenu().getRightBtn().performClick();
        until(title::isFinishing);
        // receiveResult hands the title screen's result to the editor as onActivityResult would.
        shadowOf(edit).receiveResult(titleIntent, Activity.RESULT_OK, shadowOf(title).getResultIntent());
        assertEquals("幕后故事", text(edit.getWindow().getDecorView(), R.id.leyingdan_detail_title_text));

        edit.findViewById(R.id.leyingdan_detail_edit_desc_layout).performClick();
        Intent descIntent = next(LeyingdanDetailDescEditActivity.class);
        LeyingdanDetailDescEditActivity desc = Robolectric.buildActivity(LeyingdanDetailDescEditActivity.class,
                descIntent).setup().get();
        desc.descEditText.setText("花絮与解读");
        // For the five-character text the counter reads 135字.
        assertEquals("135字", text(desc.getWindow().getDecorView(), R.id.leyingdan_detail_desc_counter));
        desc.getTitlebarMenu().getRightBtn().performClick();
        until(desc::isFinishing);
        shadowOf(edit).receiveResult(descIntent, Activity.RESULT_OK, shadowOf(desc).getResultIntent());
        assertEquals("花絮与解读", text(edit.getWindow().getDecorView(), R.id.leyingdan_detail_desc_text));

        // A new cover: a picture from the album, clipped, then uploaded.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        // A 400 by 300 PNG in the cache directory stands as the album picture.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", picture);
        Uri uri = Uri.parse("content://album/pictures/1");
        // The fake cursor has a row and gives the picture's path for the DATA column, so the
        // editor can turn the content uri into a file path.
        shadowOf(edit.getContentResolver()).setCursor(uri, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return MediaStore.Images.Media.DATA.equals(column) ? 0 : -1; }
            @Override public String getString(int column) { return picture.getPath(); }
            @Override public void close() { }
        });
        edit.findViewById(R.id.leyingdan_detail_edit_cover_layout).performClick();
        // The cover row shows a chooser dialog; its album option starts an ACTION_PICK intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_image_album).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent clipIntent = next(ClipImageActivity.class);
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class, clipIntent).setup().get();
        // The clip finishes at once on the right button; the upload that follows is asynchronous,
        // so the server is polled until the cover holds an upload path.
        clip.getTitlebarMenu().getRightBtn().performClick();
        assertTrue(clip.isFinishing());
        shadowOf(edit).receiveResult(clipIntent, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
        until(() -> api("/sns/video_list/2/").optString("cover").contains("/media/upload/"));

        // Back hands the edited list to the detail, which reads it again.
        LeyingdanBean before = detail.leyingdanBean;
        // Back sets the edited list as the editor's result; once the detail receives it, it
        // reloads and replaces its bean.
        edit.onBackPressed();
        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        until(() -> detail.leyingdanBean != before);
        assertEquals("幕后故事", detail.getTitlebarMenu().getTitleView().getText().toString());
        assertEquals("花絮与解读", text(header(detail), R.id.leyingdan_desc));
    }

    @Test
    public void aPageWithAMissingVideoShowsAnEmptyRow() throws JSONException {
        LeyingdanDetailActivity detail = open(2);
        JSONObject answer = api("/sns/video_list/2/");
        // The first video is replaced with JSON null and the answer is fed straight to the
        // detail's callback.
        answer.getJSONObject("videos").getJSONArray("results").put(0, JSONObject.NULL);
        new LeyingdanDetailCallback(detail).onSuccess(answer, 0, 0);
        View row = detail.adapter.getView(0, null, detail.listView);
        assertEquals(View.GONE, row.findViewById(R.id.layout_top).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.layout_bottom).getVisibility());
    }

    @Test
    public void anAlbumPictureThatCannotBeFoundIsNotClippedAndABigPhotoIsClippedSmaller() throws IOException {
        login("weibo", "seed-weibo-1002");
        open(2).favouriteButton.performClick();
        LeyingdanDetailEditActivity edit = Robolectric.buildActivity(LeyingdanDetailEditActivity.class,
                next(LeyingdanDetailEditActivity.class)).setup().get();
        // One uri the resolver has no cursor for, one whose cursor has no row.
        Uri empty = Uri.parse("content://album/pictures/3");
        shadowOf(edit.getContentResolver()).setCursor(empty, new BaseCursor() {
            @Override public boolean moveToFirst() { return false; }
            @Override public void close() { }
        });
        for (Uri uri : new Uri[] { Uri.parse("content://album/pictures/2"), empty }) {
            edit.findViewById(R.id.leyingdan_detail_edit_cover_layout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_select_image_album).performClick();
            // The pick intent the chooser started is answered with the uri.
            shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(uri));
            assertNull(shadowOf(edit).getNextStartedActivity());
        }

        // A camera-sized photo is decoded at a size the clip frame can use, not at full size.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 2000 by 1500 PNG is shown at width 500, a quarter of its full width.
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", photo);
        ClipImageActivity.start(edit, photo.getPath());
        ClipImageActivity clip = Robolectric.buildActivity(ClipImageActivity.class,
                next(ClipImageActivity.class)).setup().get();
        // The clip layout's first child is the ImageView holding the decoded photo.
        Bitmap shown = ((BitmapDrawable) ((ImageView) clip.clipLayout.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(500, shown.getWidth());
    }

    @Test
    public void coverUploadsLeaveRoomForTheNextOne() throws IOException {
        login("weibo", "seed-weibo-1002");
        LeyingdanBean bean = new LeyingdanBean();
        bean.setId(2);
        // The editor is built straight from a bean holding only id 2, under the
        // LeyingdanDetailBean key.
        LeyingdanDetailEditActivity edit = Robolectric.buildActivity(LeyingdanDetailEditActivity.class,
                new Intent().putExtra("LeyingdanDetailBean", bean)).setup().get();
        // Ten uploads without a picture (as many as the client keeps to one host) are refused.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // The path points at a file not yet written, so these first runs upload no picture.
        edit.croppedImagePath = picture.getPath();
        for (int i = 0; i < 10; i++) {
            // run is called on the test thread, so each upload ends before the next starts.
            edit.uploadTask.run();
        }
        // Ten accepted ones, whose replies are read, leave room too.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picture);
        for (int i = 0; i < 10; i++) {
            edit.uploadTask.run();
        }
        // After the twenty runs the cover is an uploaded file; a twenty-first run still reaches
        // the server and changes it.
        String cover = api("/sns/video_list/2/").optString("cover");
        assertTrue(cover.contains("/media/upload/"));
        edit.uploadTask.run();
        assertNotEquals(cover, api("/sns/video_list/2/").optString("cover"));
    }

    private static LeyingdanDetailTitleEditActivity titleEditor(int id, String title) {
        LeyingdanBean bean = new LeyingdanBean();
        bean.setId(id);
        bean.setTitle(title);
        // This editor reads its bean under the leyingdanBean key, not the key the detail editor
        // uses.
        return Robolectric.buildActivity(LeyingdanDetailTitleEditActivity.class,
                new Intent().putExtra("leyingdanBean", bean)).setup().get();
    }

    @Test
    public void theTitleEditorSendsOnlyAChangedTitleOfAtMostTenCharacters() {
        login("weibo", "seed-weibo-1002");
        LeyingdanDetailTitleEditActivity title = titleEditor(2, "电影幕后");
        // The clear button shows while the field has text; saving an unchanged title leaves
        // changed false.
        assertEquals(View.VISIBLE, title.clearButton.getVisibility());
        title.getTitlebarMenu().getRightBtn().performClick();
        assertFalse(title.changed);

        // Eleven characters, one over the ten allowed.
        title.titleEditText.setText("一二三四五六七八九十一");
        title.getTitlebarMenu().getRightBtn().performClick();
        assertEquals("乐影单名称不能超过10个字", ShadowToast.getTextOfLatestToast());

        title.clearButton.performClick();
        assertEquals("", title.titleEditText.getText().toString());
        assertEquals(View.INVISIBLE, title.clearButton.getVisibility());
        assertFalse(title.isFinishing());
        // None of these steps sent a title: the server still has the old one.
        assertEquals("电影幕后", api("/sns/video_list/2/").optString("title"));
    }

    @Test
    public void aTitleTheServerRefusesKeepsTheEditorOpen() {
        login("weibo", "seed-weibo-1002");
        // List 1 does not belong to user 1002, so the server refuses the rename, and the editor
        // shows 修改失败 and stays open.
        LeyingdanDetailTitleEditActivity title = titleEditor(1, "下饭必备");
        title.titleEditText.setText("不是我的");
        title.getTitlebarMenu().getRightBtn().performClick();
        until(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(title.isFinishing());
        assertEquals("下饭必备", api("/sns/video_list/1/").optString("title"));
    }

    private static void touchDone(LeyingdanCreateActivity create) {
        // A down and an up event at (0,0) go through dispatchTouchEvent, so the button's touch
        // handling runs as for a real tap.
        create.rightButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        create.rightButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void createRefusesAnEmptyOrTooLongName() {
        login("weixin", "seed-weixin-1003");
        LeyingdanCreateActivity create = Robolectric.buildActivity(LeyingdanCreateActivity.class).setup().get();
        // With an empty name the button is disabled, so the touch that follows creates nothing.
        assertFalse(create.rightButton.isEnabled());
        touchDone(create);

        create.nameInput.setText("一二三四五六七八九十一");
        assertTrue(create.rightButton.isEnabled());
        touchDone(create);
        assertEquals("乐影单名称不能超过10个字", ShadowToast.getTextOfLatestToast());

        create.nameInput.setText("");
        assertFalse(create.rightButton.isEnabled());
        assertFalse(create.isFinishing());
        // Neither attempt created a list: the server still counts two.
        assertEquals(2, api("/sns/video_list/").optJSONObject("meta").optInt("total_count"));
    }
}
