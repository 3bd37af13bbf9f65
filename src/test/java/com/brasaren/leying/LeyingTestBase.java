package com.brasaren.leying;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brasaren.leying.apiserver.ApiServer;
import com.brasaren.leying.config.RequestApi;
import com.brasaren.leying.model.storage.DatabaseManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Base of the app's tests: each test class gets the API replacement on a free loopback port with
 * RequestApi pointed at it, and a wait that runs the main looper while the app's requests return.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class LeyingTestBase {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, so no fixed port is needed.
        server = ApiServer.start(0);
        // Static fields, so all of this class's tests use this server until the next class sets
        // them.
        RequestApi.baseUrl = server.baseUrl();
        RequestApi.extractJsUrl = server.baseUrl() + "/sarrs/extractjs";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The app keeps one database handle for its process (DatabaseManager); under Robolectric the
     * process outlives each test's app, so the handle is dropped for the next test's app to open its
     * own.
     */
    @After
    public void dropDatabaseHandle() throws ReflectiveOperationException {
        // Looked up by name: renaming the field breaks this at run time, not at compile time.
        Field handle = DatabaseManager.class.getDeclaredField("mDatabase");
        handle.setAccessible(true);
        SQLiteDatabase database = (SQLiteDatabase) handle.get(null);
        if (database != null) {
            database.close();
        }
        // Null receiver because the field is static.
        handle.set(null, null);
    }

    /** The text of the TextView with the given id below a view. */
    public static String text(View view, int id) {
        // Throws if no view below has the id.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The first ListView at or below a view, or null. */
    public static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // Depth first in child order; a leaf or null view gives null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    /** Makes the device's active network a connected one of the given ConnectivityManager type. */
    public static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 30 s");
            }
            // Runs what is posted to the main thread, such as delivered responses; the sleep gives
            // background threads time to answer.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Points RequestApi at a closed loopback port, as when the server can't be reached, until closed. */
    public static ServerDown serverDown() {
        String baseUrl = RequestApi.baseUrl;
        // A closed port refuses the connection at once, so requests fail without waiting for a
        // timeout.
        RequestApi.baseUrl = "http://127.0.0.1:1/none";
        // Restores the value seen at this call, so nested uses unwind in reverse order.
        return () -> RequestApi.baseUrl = baseUrl;
    }

    /** What serverDown gives: closing it points RequestApi back at the API replacement. */
    public interface ServerDown extends AutoCloseable {
        /**
         * Declared without throws, so try-with-resources needs no catch.
         */
        @Override
        void close();
    }
}
