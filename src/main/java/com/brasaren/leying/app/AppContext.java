/*
 * Sets up app-wide services when the process starts and exposes them through static getters and
 * fields. onCreate runs the setup in a fixed order: debug logging first, then the HTTP request
 * queue, preferences, and device facts such as MAC address, version and screen size. After that it
 * creates the download manager and video record DAO, then starts crash reporting, the media player
 * and the image loader. buildDeviceInfoJson reads the static fields that onCreate fills. Called
 * before onCreate, it sees nulls and zero screen sizes.
 */
package com.brasaren.leying.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.brasaren.leying.R;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.download.video.DownloadManager;
import com.brasaren.leying.utils.http.SelfSignSslOkhttpStack;
import com.brasaren.leying.utils.video.record.VideoRecordDao;
import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.utils.imageloader.DefaultImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.json.JSONObject;

import ru.noties.debug.Debug;
import ru.noties.debug.out.DebugOutput;
import ru.noties.debug.out.DebugOutputFacade;
import ru.noties.debug.out.FileDebugOutput;
import ru.noties.debug.out.FileDebugOutput.UnableToObtainFileException;
import ru.noties.debug.out.SimpleFileStrategy;
import ru.noties.debug.out.SimpleFileStrategy.InitializationException;
import ru.noties.debug.out.UncaughtExceptionDebugOutput;

public class AppContext extends Application {

    /**
     * Screen size in pixels, width and height taken from the display metrics in onCreate; both
     * stay 0 until then.
     */
    public static int screenWidth;
    public static int screenHeight;
    public static String appVersion;
    /**
     * Set once in onCreate and handed out by the static getters. Before onCreate, each getter
     * returns null.
     */
    private static RequestQueue requestQueue;
    private static String macAddress;
    private static DownloadManager downloadManager;
    private static VideoRecordDao videoRecordDao;

    /**
     * Reads versionName from this package's PackageInfo. If the package lookup fails, it returns a
     * fixed placeholder text instead of throwing.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "";
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "版本号未知";
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Packs device, app and user facts into one JSON string, usually sent along with requests. A
     * JSONException stops filling part way, and the fields already put are still returned.
     */
    public static String buildDeviceInfoJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mac", macAddress);
            jsonObject.put("deviceName", Build.MODEL);
            jsonObject.put("deviceVersion", Build.VERSION.RELEASE);
            // Width comes first, joined by '*': a 1080 by 1920 display gives "1080*1920".
            jsonObject.put("screen", screenWidth + "*" + screenHeight);
            jsonObject.put("clientVersion", appVersion);
            jsonObject.put("platform", "android");
            SharedPreManager.getInstance();
            // getInstance is called before the static getUid, and SharedPreManager must already be
            // initialised by onCreate.
            jsonObject.put("uid", SharedPreManager.getUid());
            jsonObject.put("cityid", "");
            jsonObject.put("longitude", "");
            jsonObject.put("latitude", "");
            jsonObject.put("channel", "leying");
            // getLocalIpAddress can return null, and JSONObject.put with a null value removes the
            // key. So "ipAddress" is simply left out when no address is found, and the same holds
            // for a null "mac".
            jsonObject.put("ipAddress", getLocalIpAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Asks the Wi-Fi service for the current connection's MAC address.
     */
    private static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static DownloadManager getDownloadManager() {
        return downloadManager;
    }

    /**
     * Handed to SelfSignSslOkhttpStack in onCreate, so the request queue's HTTP stack and this
     * object share the same map instance.
     */
    private Map<String, SSLSocketFactory> sslSocketFactoryMap;

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    /**
     * Builds a file log output under the cache directory in a "debug_logs" folder, named by
     * DebugLogFileName. If the file or strategy can't be set up, it returns null after printing
     * the error.
     */
    private DebugOutput createDebugOutput(Context context) {
        //create debug output
        DebugOutput output = null;
        try {
            final SimpleFileStrategy strategy = SimpleFileStrategy.newInstance(
                    StorageUtils.getCacheDirectory(context),
                    "debug_logs",
                    new DebugLogFileName(AppContext.this)
            );
            output = FileDebugOutput.newInstance(strategy);
        } catch (UnableToObtainFileException e) {
            e.printStackTrace();
        } catch (InitializationException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static VideoRecordDao getVideoRecordDao() {
        return videoRecordDao;
    }

    /**
     * Walks every network interface and its addresses in enumeration order and returns the first
     * non-loopback one. That address may be IPv4 or IPv6. It returns null when there is none or
     * the interface list throws.
     */
    private static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        VolleyLog.DEBUG = false;
        // Logging is initialised before everything else so the later steps can log. Output goes
        // both to the file output and to the uncaught-exception output.
        Debug.init(
                DebugOutputFacade.newInstance(
                        createDebugOutput(this),
                        new UncaughtExceptionDebugOutput()
                )
        );
        String[] factoryArray = new String[]{
                ""
        };
        // Hashtable gives synchronised access. Its starting capacity is the length of
        // factoryArray, which is one, and the map begins empty.
        sslSocketFactoryMap = new Hashtable<>(factoryArray.length);
        SelfSignSslOkhttpStack okhttpClient = new SelfSignSslOkhttpStack(sslSocketFactoryMap);
        // Volley runs every request through the okhttp-based stack built just above.
        requestQueue = Volley.newRequestQueue(getApplicationContext(), okhttpClient);
        SharedPreManager.init(getApplicationContext());
        macAddress = getMacAddress(this);
        appVersion = getAppVersionName(this);
        // Screen size is taken from resources in pixels, at the orientation in force at startup.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
        getMacAddress(this);
        SharedPreManager.init(this);
        downloadManager = new DownloadManager(this);
        videoRecordDao = new VideoRecordDao(this);

        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);

        LetvMediaPlayerManager.getInstance().init(getApplicationContext(), "appKey", "appid", "pCode", "appVer");
        // Default display options that use the default cover drawable are built first. They are
        // then set as the defaults in the configuration the shared image loader is initialised
        // with.
        DisplayImageOptions options = DefaultImageLoader.getInstance(this).createDisplayImageOptions(true, R.drawable.default_cover);
        DefaultImageLoader.getInstance(this).getImageLoader().init(DefaultImageLoader.getInstance(this).getConfigurationBuilder().defaultDisplayImageOptions(options).build());
    }
}
