// Stand-in for ShareSDK (cn.sharesdk, MobTech), which no registry serves. No Mob server or
// platform client is reachable here: authorizing reports that sign-in is not available.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }
}
