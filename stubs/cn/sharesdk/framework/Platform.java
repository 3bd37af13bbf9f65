// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): a sign-in and share platform.
// No platform is reached: signing in makes an account on the spot, a share completes at once, and
// the listener hears it on the main looper.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.UUID;

public abstract class Platform {

    private static final int ACTION_SHOW_USER = 8;
    private static final int ACTION_SHARE = 9;

    private static int tokenCount;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** There is no platform client to sign in through, so single sign-on changes nothing. */
    public void SSOSetting(boolean disable) {
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * Reports a user (account null: the signed-in one), signing in first when there is no token:
     * the user id is fixed per platform, the token new for each sign-in.
     */
    public void showUser(final String account) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (db.getToken() == null) {
                    String userId = UUID.nameUUIDFromBytes(getName().getBytes(StandardCharsets.UTF_8)).toString();
                    db.putAccount(userId, getName() + "-token-" + (++tokenCount) + "-"
                            + Long.toHexString(System.currentTimeMillis()));
                }
                HashMap<String, Object> user = new HashMap<>();
                user.put("id", account != null ? account : db.getUserId());
                user.put("nickname", getName() + " user");
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHOW_USER, user);
                }
            }
        });
    }

    /** Completes with the content shared. */
    public void share(final HashMap<String, Object> params) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onComplete(Platform.this, ACTION_SHARE, params);
                }
            }
        });
    }
}
