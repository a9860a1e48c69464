/*
 * Initializes MobSDK once with an app key and secret, then registers per-platform credentials with
 * ShareSDK for WeChat moments, WeChat sessions, QQ and Sina Weibo. Callers get the single instance
 * from with, whose first call runs the init in the private constructor. They then chain the
 * platform setters, each of which returns that same instance. Every setter builds a new map of
 * settings and passes it to ShareSDK.setPlatformDevInfo under the platform's NAME.
 */
package com.alvivel.android.alo7share;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;

import java.util.HashMap;

/**
 * ShareManagerClient for set platform key to MobSDK
 */
public class ShareManagerClient {

    /**
     * volatile makes the fully constructed instance visible to other threads in the double-checked
     * locking in with.
     */
    private static volatile ShareManagerClient singleton;

    public static boolean DEBUG = false;

    /**
     * platform key id
     */
    private static class PlatformParamKey {
        private static final String ID = "Id";
        private static final String SORTID = "SortId";
        private static final String APPID = "AppId";
        private static final String APPSECRET = "AppSecret";
        private static final String REDIRECTURL = "RedirectUrl";
        private static final String SHAREBYAPPCLIENT = "ShareByAppClient";
        private static final String ENABLE = "Enable";
        private static final String BYPASSAPPPROVAL = "BypassApproval";
        /**
         * QQ_APPID holds the same text as APPID, and QQ_APPSECRET the same as APPKEY, so QQ stores
         * its secret under AppKey while WeChat uses AppSecret.
         */
        private static final String QQ_APPID = "AppId";
        private static final String QQ_APPSECRET = "AppKey";
        private static final String APPKEY = "AppKey";
    }

    /**
     * Exceptions from the MobSDK init or the dialog settings are printed and swallowed, so with
     * still returns an instance when initialization failed.
     */
    private ShareManagerClient(Context context, String shareAppKey, String shareAppSecret) {
        try {
            MobSDK.init(context, shareAppKey, shareAppSecret);
            disableMobSDKPopupServiceTerms();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void disableMobSDKPopupServiceTerms() {
        // Dialogs are switched off first, then true is submitted as the policy grant result; the
        // callback ignores both completion and failure, so a failed submission goes unreported.
        MobSDK.setAllowDialog(false);
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {}

            @Override
            public void onFailure(Throwable t) {}
        });
    }

    /**
     * Only the first call's context, key and secret are used; later calls return the existing
     * instance and ignore their arguments. The second null check inside the lock stops two threads
     * that both saw null from each constructing and initializing MobSDK.
     */
    public static ShareManagerClient with(Context context, String appKey, String appSecret) {
        if(singleton == null) {
            synchronized (ShareManagerClient.class) {
                if(singleton == null) {
                    singleton = new ShareManagerClient(context, appKey, appSecret);
                }
            }
        }
        return singleton;
    }

    /**
     * set wechat platform keys
     * @param appID wechat appID
     * @param appSecret wechat secret
     */
    public ShareManagerClient setWeChatPlatform(String appID, String appSecret) {
        // Passes a null redirect URL, which is stored as a null value in both WeChat maps.
        return setWeChatPlatform(appID,appSecret, null);
    }

    /**
     * set wechat platform keys
     * @param appID wechat appID
     * @param appSecret wechat secret
     * @param redirectUrl wechat redirectUrl
     */
    public ShareManagerClient setWeChatPlatform(String appID, String appSecret, String redirectUrl) {

        //set MOMENTS
        HashMap<String, Object> weChatMomentsDevInfo = new HashMap<>();
        // Id and SortId are 1 here, 2 for the session map, 3 for QQ and 4 for Sina, so each
        // platform gets its own id.
        weChatMomentsDevInfo.put(PlatformParamKey.ID, "1");
        weChatMomentsDevInfo.put(PlatformParamKey.SORTID, "1");
        weChatMomentsDevInfo.put(PlatformParamKey.APPID, appID);
        weChatMomentsDevInfo.put(PlatformParamKey.APPSECRET, appSecret);
        weChatMomentsDevInfo.put(PlatformParamKey.REDIRECTURL, redirectUrl);
        // All four platforms get the same three flags: share by app client true, enable true,
        // bypass approval false.
        weChatMomentsDevInfo.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        weChatMomentsDevInfo.put(PlatformParamKey.ENABLE, "true");
        weChatMomentsDevInfo.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(WechatMoments.NAME, weChatMomentsDevInfo);


        // The session platform gets the same appID, secret and redirect URL as moments; only Id
        // and SortId differ.
        HashMap<String, Object> weChatDevInfo = new HashMap<>();
        weChatDevInfo.put(PlatformParamKey.ID, "2");
        weChatDevInfo.put(PlatformParamKey.SORTID, "2");
        weChatDevInfo.put(PlatformParamKey.APPID, appID);
        weChatDevInfo.put(PlatformParamKey.APPSECRET, appSecret);
        weChatDevInfo.put(PlatformParamKey.REDIRECTURL, redirectUrl);
        weChatDevInfo.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        weChatDevInfo.put(PlatformParamKey.ENABLE, "true");
        weChatDevInfo.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(Wechat.NAME, weChatDevInfo);
        return this;
    }

    /**
     * set qq platform keys
     * @param appID qq appID
     * @param appSecret qq secret
     */
    public ShareManagerClient setQQPlatform(String appID, String appSecret) {
        return setQQPlatform(appID, appSecret, null);
    }

    /**
     * set qq platform keys
     * @param appID qq appID
     * @param appSecret qq secret
     * @param redirectUrl qq redirectUrl
     */
    public ShareManagerClient setQQPlatform(String appID, String appSecret, String redirectUrl) {
        HashMap<String, Object> qqDevInfo = new HashMap<>();
        qqDevInfo.put(PlatformParamKey.ID, "3");
        qqDevInfo.put(PlatformParamKey.SORTID, "3");
        qqDevInfo.put(PlatformParamKey.QQ_APPID, appID);
        qqDevInfo.put(PlatformParamKey.QQ_APPSECRET, appSecret);
        qqDevInfo.put(PlatformParamKey.REDIRECTURL, redirectUrl);
        qqDevInfo.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        qqDevInfo.put(PlatformParamKey.ENABLE, "true");
        qqDevInfo.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        ShareSDK.setPlatformDevInfo(QQ.NAME, qqDevInfo);
        return this;
    }

     /**
     * set sina platform keys
     */
    public ShareManagerClient setSinaPlatform(String appID, String appSecret) {
        return setSinaPlatform(appID, appSecret, null);
    }

   /**
     * set sina platform keys
     */
    public ShareManagerClient setSinaPlatform(String appID, String appSecret, String redirectUrl) {
        HashMap<String, Object> sinaDevInfo = new HashMap<>();
        sinaDevInfo.put(PlatformParamKey.ID, "4");
        sinaDevInfo.put(PlatformParamKey.SORTID, "4");
        // Sina stores the appID parameter under AppKey, not AppId, with its secret under
        // AppSecret.
        sinaDevInfo.put(PlatformParamKey.APPKEY, appID);
        sinaDevInfo.put(PlatformParamKey.APPSECRET, appSecret);
        sinaDevInfo.put(PlatformParamKey.REDIRECTURL, redirectUrl);
        sinaDevInfo.put(PlatformParamKey.SHAREBYAPPCLIENT, "true");
        sinaDevInfo.put(PlatformParamKey.ENABLE, "true");
        sinaDevInfo.put(PlatformParamKey.BYPASSAPPPROVAL, "false");
        
        ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, sinaDevInfo);
        return this;
    }

}
