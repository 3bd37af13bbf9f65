// Stand-in for the ShareSDK sign-in and share service (cn.sharesdk): the account a platform signed
// in with.
package cn.sharesdk.framework;

public class PlatformDb {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    void putAccount(String userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    void removeAccount() {
        putAccount(null, null);
    }
}
