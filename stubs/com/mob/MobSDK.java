// Stand-in for MobSDK (com.mob, MobTech), which no registry serves. It keeps the app key and the
// privacy choice locally; the Mob server that would receive them is not reachable.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static boolean allowDialog = true;
    private static boolean policyGranted;

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
        appSecret = secret;
    }

    public static void setAllowDialog(boolean allow) {
        allowDialog = allow;
    }

    /** The choice is kept here; sending it to the Mob server fails, as no server is reachable. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onFailure(new IllegalStateException("Mob server is not available"));
        }
    }
}
