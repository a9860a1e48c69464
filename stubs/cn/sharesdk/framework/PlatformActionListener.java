// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves. No Mob server or
// platform client is reachable here: authorizing reports that sign-in is not available.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
