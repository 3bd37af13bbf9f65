// Stand-in for the streaming service SDK (com.letv.pp): the local streaming relay. No relay runs
// here: a link is its own play URL and the player fetches it directly.
package com.letv.pp.func;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.letv.pp.listener.OnServiceConnectionListener;

public class CdeHelper {

    private static CdeHelper instance;

    private OnServiceConnectionListener listener;
    private boolean ready;

    /** The context and the service parameters (port, app id, log file) are for a real relay. */
    public static synchronized CdeHelper getInstance(Context context, String params) {
        if (instance == null) {
            instance = new CdeHelper();
        }
        return instance;
    }

    public void setOnServiceConnectionListener(OnServiceConnectionListener listener) {
        this.listener = listener;
    }

    /** The service connects on the main looper, as a bound service would report it. */
    public void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                ready = true;
                if (listener != null) {
                    listener.onServiceConnected();
                }
            }
        });
    }

    public void stop() {
        ready = false;
        instance = null;
    }

    public boolean isReady() {
        return ready;
    }

    public String getLinkshellUrl(String url) {
        return url;
    }

    public String getPlayUrl(String linkshellUrl) {
        return linkshellUrl;
    }

    /** Nothing is relayed, so there is no transfer to stop or resume. */
    public void stopPlay(String playUrl) {
    }

    public void resumePlay(String playUrl) {
    }
}
