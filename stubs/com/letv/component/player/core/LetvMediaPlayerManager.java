// Stand-in for the native player SDK (com.letv.component.player): the SDK's entry point, here
// keeping the play log on logcat.
package com.letv.component.player.core;

import android.content.Context;

import com.letv.component.player.utils.LogTag;

public class LetvMediaPlayerManager {

    private static final String TAG = "PlayLog";

    private static final LetvMediaPlayerManager INSTANCE = new LetvMediaPlayerManager();

    private String appVersion;

    public static LetvMediaPlayerManager getInstance() {
        return INSTANCE;
    }

    /**
     * Needs no keys: nothing is registered with a server. The app version heads each new play.
     */
    public void init(Context context, String appKey, String appId, String pCode, String appVer) {
        appVersion = appVer;
    }

    public void writePlayLog(String log) {
        writePlayLog(log, false);
    }

    /**
     * newPlay marks the first line of a new play.
     */
    public void writePlayLog(String log, boolean newPlay) {
        if (newPlay) {
            LogTag.i(TAG, "---- new play, app " + appVersion);
        }
        LogTag.i(TAG, log);
    }
}
