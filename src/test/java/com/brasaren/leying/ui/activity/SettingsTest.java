/*
 * Exercises SettingsActivity and the About and Feedback screens it opens. openFrom clicks a
 * settings row, checks that the intent recorded for a result targets the expected class, and
 * builds that screen. The tests cover the stored switches, the image disk cache size and clearing
 * it, the no-update check, copying the group id, the order of the feedback checks and the
 * confirmation on leaving a filled form.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.R;
import com.brasaren.leying.app.AppContext;
import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, about and feedback, against the Umeng stand-in and the API replacement. */
public class SettingsTest extends LeyingTestBase {

    private static SettingsActivity openSettings() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static <T extends android.app.Activity> T openFrom(SettingsActivity settings, int row, Class<T> screen) {
        settings.findViewById(row).performClick();
        // Only starts made for a result are read here, so a row that used a plain startActivity
        // would not be found.
        Intent intent = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void switchesAreStoredAndObeyed() {
        SettingsActivity settings = openSettings();
        assertFalse(settings.pushSwitch.isChecked());
        assertTrue(settings.wifiSwitch.isChecked());
        // Logged out: no logout button.
        assertEquals(View.GONE, settings.logoutButton.getVisibility());

        settings.pushSwitch.performClick();
        // Turning the Wi-Fi switch off is written to SharedPreManager and DownloadManager and
        // clears wifi-auto. A new SettingsActivity that reads push as on shows that this switch is
        // persisted too.
        settings.wifiSwitch.performClick();
        assertTrue(SharedPreManager.isNotWifi());
        assertTrue(DownloadManager.isNotWifiMode());
        assertFalse(SharedPreManager.isWifiAuto());
        assertTrue(openSettings().pushSwitch.isChecked());
    }

    @Test
    public void cacheSizeIsShownAndClearedOnlyWhenThereIsSome() throws IOException {
        File dir = ImageLoader.getInstance().getDiskCache().getDirectory();
        dir.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(dir, "cover"), "rw")) {
            // 1572864 bytes is 1.5 × 1048576, a 1.5 MB file, so the cache has something to clear.
            file.setLength(1572864);
        }
        // Other tests' covers may share the cache: the size shown is all of it.
        String size = FileManager.formatFileSize(FileManager.getFolderSize(dir));
        SettingsActivity settings = openSettings();
        assertEquals(size, settings.cacheSizeText.getText().toString());

        settings.cacheLayout.performClick();
        // Clearing finishes later, so the test waits for the label to read 0 MB before checking
        // the toast and that the file is gone.
        waitUntil(() -> "0 MB".equals(settings.cacheSizeText.getText().toString()));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(dir, "cover").exists());

        // Nothing to clear: no task runs.
        ShadowToast.reset();
        settings.cacheLayout.performClick();
        // A full second of looper time gives any posted work the chance to show a toast; with the
        // cache already empty, none may appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void updateCheckReportsNoUpdate() {
        SettingsActivity settings = openSettings();
        // Idling lets the update check started on open return before updateInfo is read. It stays
        // null when no update is offered, and the row's click then toasts the is-latest string.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(settings.updateInfo);
        settings.updateLayout.performClick();
        assertEquals(settings.getString(R.string.setting_update_is_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheVersionAndCopiesTheGroup() {
        AboutActivity about = openFrom(openSettings(), R.id.setting_about_imageview, AboutActivity.class);
        assertEquals("乐影 android V" + AppContext.appVersion, about.versionText.getText().toString());
        assertEquals("交流群 : " + about.getString(R.string.group_id), about.groupText.getText().toString());

        // Tapping the group row puts the group_id string on the system clipboard and confirms with
        // a toast.
        about.groupLayout.performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(about.getString(R.string.group_id), clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsCheckedThenSentAndClosesTheScreen() {
        FeedbackActivity feedback = openFrom(openSettings(), R.id.setting_feedback_imageview, FeedbackActivity.class);
        View submit = feedback.findViewById(R.id.feedback_submit);

        // The checks run in a fixed order and each submit reports only the first that fails. The
        // order is: empty content, content under ten characters (太短了 has three, the next text
        // fifteen), empty contact, then a contact that does not pass as valid.
        submit.performClick();
        assertEquals("请输入意见或者建议", ShadowToast.getTextOfLatestToast());
        feedback.contentInput.setText("太短了");
        submit.performClick();
        assertEquals("内容不得少于10个字", ShadowToast.getTextOfLatestToast());
        feedback.contentInput.setText("希望能增加离线下载的清晰度选择");
        submit.performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        feedback.contactInput.setText("不是联系方式");
        submit.performClick();
        assertEquals("请输入正确的联系方式", ShadowToast.getTextOfLatestToast());

        feedback.contactInput.setText("reader@example.com");
        submit.performClick();
        // A valid form first toasts that it is submitting, then toasts success once the request
        // returns.
        assertEquals("反馈提交中", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        // The screen closes only after a delay: it is still open at the success toast and is
        // finishing after 1.5 seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void leavingFeedbackWithTextAsksFirst() {
        FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        empty.getTitlebarMenu().getLeftImageView().performClick();
        assertTrue(empty.isFinishing());

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.contactInput.setText("13800000000");
        feedback.getTitlebarMenu().getLeftImageView().performClick();
        // Text in the contact field alone is enough to stop the close and show a dialog; only its
        // cb_ok button then finishes the screen.
        assertFalse(feedback.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cb_ok).performClick();
        assertTrue(feedback.isFinishing());
    }
}
