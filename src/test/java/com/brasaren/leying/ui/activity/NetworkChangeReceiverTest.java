/*
 * Checks that ActivityDetailActivity reloads its event data on the refresh-detail broadcast while
 * a network is active, and keeps what it has once the active network is cleared. It compares the
 * bean objects by identity before and after each broadcast.
 */
package com.brasaren.leying.ui.activity;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.brasaren.leying.LeyingTestBase;
import com.brasaren.leying.model.bean.ActivityDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NetworkChangeReceiverTest extends LeyingTestBase {

    @Test
    public void refreshBroadcastReloadsTheEventDetailOnlyWhileConnected() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityDetailActivity.class)
                .putExtra("id", 1).putExtra("FROM_TYPE", "FROM_FIND");
        ActivityDetailActivity detail = Robolectric.buildActivity(ActivityDetailActivity.class, open).setup().get();
        waitUntil(() -> detail.activityBean != null);
        ActivityDetailBean first = detail.activityBean;
        Intent refresh = new Intent("com.brasaren.leying.action.refresh.activity.detail.ui");
        detail.sendBroadcast(refresh);
        // Only a newly assigned ActivityDetailBean ends this wait; updating the old object in
        // place would never satisfy it.
        waitUntil(() -> detail.activityBean != first);

        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityDetailBean reloaded = detail.activityBean;
        detail.sendBroadcast(refresh);
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the bean is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(reloaded, detail.activityBean);
    }
}
