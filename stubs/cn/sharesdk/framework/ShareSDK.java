// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): the registry of the platforms
// this app signs in and shares with.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {

    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    /** Registers the platforms once; no app keys are needed without a server. */
    public static void initSDK(Context context) {
        if (platforms.isEmpty()) {
            for (Platform platform : new Platform[] {new SinaWeibo(), new QZone(), new Wechat()}) {
                platforms.put(platform.getName(), platform);
            }
        }
    }

    /** Null for a name not registered, or before initSDK. */
    public static Platform getPlatform(String name) {
        return platforms.get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}
