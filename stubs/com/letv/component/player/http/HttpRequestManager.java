// Stand-in for the native player SDK (com.letv.component.player): its reports to the player
// server, which is not here; they go to the play log.
package com.letv.component.player.http;

import android.content.Context;

import com.letv.component.player.core.LetvMediaPlayerManager;
import com.letv.component.player.core.PlayUrl;
import com.letv.component.player.hardwaredecode.CodecWrapper;

public class HttpRequestManager {

    private static final HttpRequestManager INSTANCE = new HttpRequestManager();

    public static HttpRequestManager getInstance(Context context) {
        return INSTANCE;
    }

    /** The capability is the device's own, read locally instead of asked from the server. */
    public void requestCapability() {
        LetvMediaPlayerManager.getInstance().writePlayLog("capability: avc profile="
                + CodecWrapper.getProfile() + ", level=" + CodecWrapper.getAVCLevel());
    }

    public void hardDecodeReport(long vid, String url, int result, int errorCode,
            PlayUrl.StreamType streamType, int hardDecode) {
        LetvMediaPlayerManager.getInstance().writePlayLog("hard decode report: vid=" + vid
                + ", url=" + url + ", result=" + result + ", error=" + errorCode
                + ", stream=" + streamType + ", hw=" + hardDecode);
    }
}
