// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves. No Mob server or
// platform client is reachable here: authorizing reports that sign-in is not available.
package cn.sharesdk.framework;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    protected Platform(String name) {
        this.name = name;
    }

    /** Valid only with a user id and token from an earlier sign-in; none can be had here. */
    public boolean isAuthValid() {
        return db.getUserId() != null && db.getToken() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    /** The platform's sign-in cannot be reached from this host: the listener gets an error. */
    public void authorize() {
        if (listener != null) {
            listener.onError(this, ACTION_AUTHORIZING, new IllegalStateException(name + " sign-in is not available"));
        }
    }
}
