/*
 * Routes share, login and install-check calls to the matching per-platform singleton. Each action
 * first records a platform key ("wechatSession", "wechatMoment", "qq" or "weiBo") with the
 * ShareEngineListenerManager singleton and only then calls the platform, so the key is already in
 * place when the platform call starts. The listener is handed to that same manager rather than
 * kept here. WeChat login, WeChat chat sharing and mini-program opening all go through the WeChat
 * session platform under one key.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.platform.WeChatMomentPlatform;
import com.alvivel.android.alo7share.platform.WeChatSessionPlatform;
import com.alvivel.android.alo7share.platform.WeiBoPlatform;

public class ShareEngineImp implements ShareEngine {

    @Override
    public void setShareEngineListener(ShareEngineListener shareEngineListener) {
        // The listener goes straight to the manager singleton, so this object keeps no state of
        // its own.
        ShareEngineListenerManager.getInstance().setShareEngineListener(shareEngineListener);
    }

    @Override
    public boolean isPlatformInstalled(String activityName) {
        boolean isInstalled = false;

        // Matches the same key strings that the methods below record. An unknown key falls to
        // default and returns false, and a null key makes the string switch throw
        // NullPointerException.
        switch (activityName) {
            case "wechatSession":
                isInstalled = WeChatSessionPlatform.getInstance().isInstalled();
                break;
            case "wechatMoment":
                isInstalled = WeChatMomentPlatform.getInstance().isInstalled();
                break;
            case "qq":
                isInstalled = QQPlatform.getInstance().isInstalled();
                break;
            case "weiBo":
                isInstalled = WeiBoPlatform.getInstance().isInstalled();
                break;
            default:
                break;
        }
        return isInstalled;
    }

    @Override
    public boolean weChatLogin(String packageName, String className) {
        // The key is recorded before login so it is already set while the platform call runs. The
        // boolean from the platform's login is returned unchanged.
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        return WeChatSessionPlatform.getInstance().login(packageName, className);
    }

    @Override
    public void weiBoLogin() {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("weiBo");
        WeiBoPlatform.getInstance().authorize();
    }

    @Override
    public void shareWeChatMoment(WechatMomentModel wechatMoment) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatMoment");
        WeChatMomentPlatform.getInstance().share(wechatMoment);
    }

    @Override
    public void shareWeChat(WechatModel wm) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        WeChatSessionPlatform.getInstance().share(wm);
    }

    @Override
    public void shareQQ(QQModel qqModel) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("qq");
        QQPlatform.getInstance().share(qqModel);
    }

    @Override
    public void openWeChatMiniProgram(WechatModel requestMiniProgramModel) {
        ShareEngineListenerManager.getInstance().setCurrentPlatform("wechatSession");
        WeChatSessionPlatform.getInstance().openWeChatMiniProgram(requestMiniProgramModel);
    }
}
