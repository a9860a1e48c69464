/*
 * Starts third-party sign-in through ShareSDK for Sina Weibo, WeChat or QQ using one lazily
 * created instance. Each public method looks up its platform by name and passes it to login().
 * login() either reports completion at once from a stored authorization, or attaches the caller's
 * listener and starts a new authorization. The outcome reaches the caller only through the
 * PlatformActionListener it passed in.
 */
package com.alvivel.axt.openuser;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class LoginHandler {

    private static LoginHandler mInstance;

    /**
     * The method is synchronized, so two threads calling it together cannot create two instances.
     */
    public synchronized static LoginHandler getInstance() {
        if (mInstance == null) {
            mInstance = new LoginHandler();
        }
        return mInstance;
    }

    private LoginHandler() {
    }

    public void loginSina(Activity activity,
                          PlatformActionListener platformActionListener) {
        Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        login(activity, sinaWeibo, platformActionListener);
    }

    public void LoginWeixin(Activity activity,
                            PlatformActionListener platformActionListener) {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        login(activity, weChat, platformActionListener);
    }

    public void loginQQ(Activity activity,
                        PlatformActionListener platformActionListener) {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        login(activity, qq, platformActionListener);
    }

    /**
     * A null platform returns silently, and the listener is never called.
     */
    protected void login(Activity activity, Platform platform,
                         PlatformActionListener platformActionListener) {
        if (platform == null) {
            return;
        }
        // If a stored authorization holds both a user id and a token, onComplete fires at once
        // with ACTION_USER_INFOR and an empty map. The listener must then read the credentials
        // from platform.getDb(), not from the result map.
        if (platform.isAuthValid()) {
            String openId = platform.getDb().getUserId();
            String accessToken = platform.getDb().getToken();
            if (StringUtils.isNotEmpty(openId)
                    && StringUtils.isNotEmpty(accessToken)) {
                platformActionListener.onComplete(platform,
                        Platform.ACTION_USER_INFOR, new HashMap<String, Object>());
                return;
            }
        }
        // The listener is attached before authorize(), so the asynchronous result is delivered to
        // it.
        platform.setPlatformActionListener(platformActionListener);
        platform.SSOSetting(false);
        ShareSDK.setActivity(activity);
        platform.authorize();
    }
}
