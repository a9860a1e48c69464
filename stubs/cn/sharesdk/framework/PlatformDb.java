// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves. No Mob server or
// platform client is reachable here: authorizing reports that sign-in is not available.
package cn.sharesdk.framework;

/** The platform's stored sign-in data; empty until a sign-in succeeds. */
public class PlatformDb {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }
}
