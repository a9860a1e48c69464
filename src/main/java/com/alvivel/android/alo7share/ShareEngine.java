/*
 * Defines the operations the share layer hands to the platform code: installation checks, WeChat
 * and Weibo logins, the three share targets and opening a WeChat mini program.
 */
package com.alvivel.android.alo7share;

import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;

/**
 * The operations {@link Alo7Share} hands to the platforms; implemented by {@link ShareEngineImp}.
 */
public interface ShareEngine {

    /**
     * Results of the void calls reach the caller only through the listener set here, so it must be
     * set before those calls run.
     */
    void setShareEngineListener(ShareEngineListener shareEngineListener);

    boolean isPlatformInstalled(String channel);

    boolean weChatLogin(String scope, String state);

    void weiBoLogin();

    void shareWeChatMoment(WechatMomentModel wechatMoment);

    void shareWeChat(WechatModel wechatModel);

    void shareQQ(QQModel qqModel);

    void openWeChatMiniProgram(WechatModel requestMiniProgramModel);
}
