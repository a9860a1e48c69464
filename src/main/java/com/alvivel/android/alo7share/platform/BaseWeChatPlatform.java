/*
 * Sends text, image and web page shares and login requests through the WeChat Open SDK, to a scene
 * each subclass chooses. The constructor creates and registers the API object. Each send method
 * builds a SendMessageToWX.Req or SendAuth.Req, passes it to mWxApi.sendReq and reports failures
 * through the ShareEngineListenerManager singleton. The codes are -4 for missing input, -3 when
 * sendReq returns false and -1 when a call throws. A send that succeeds only returns true, and
 * nothing is reported here for it. The app context and app ID come from ShareClient.
 */
package com.alvivel.android.alo7share.platform;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.util.FileUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

public abstract class BaseWeChatPlatform extends Platform {

    private final static String TAG = "BaseWeChatPlatform";

    /**
     * Stays null if createWXAPI throws in the constructor; each method below that uses it catches
     * the resulting exception and returns false, reports -1 or only logs.
     */
    public IWXAPI mWxApi;

    /**
     * Copied into req.scene of every share request; WeChatMomentPlatform returns SCENE_TIMELINE.
     */
    abstract int getScene();

    static final protected int SCENE_SESSION = 0;
    static final protected int SCENE_TIMELINE = 1;

    /**
     * A failure here is reported with -1 to whatever listener is registered at construction time,
     * and the object is still created.
     */
    protected BaseWeChatPlatform() {
        String AppId = getAppId();
        try {
            mWxApi = WXAPIFactory.createWXAPI(getAppContext(), AppId);
            mWxApi.registerApp(AppId);
        } catch (Exception e) {
            ShareEngineListenerManager.getInstance().onError(this, -1, e);
        }
    }

    public boolean isInstalled() {
        try {
            return mWxApi.isWXAppInstalled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the "wechatSession" entry of the WeChat dev info from ShareClient; with no entry, an
     * empty ID is passed to createWXAPI and registerApp.
     */
    public String getAppId() {
        Platform.InnerParameters params = ShareClient.getInstance().getWeChatPlatformDevInfo().get("wechatSession");
        return params != null ? params.appKey : "";
    }

    /**
     * Forwards an incoming intent to the SDK, which hands its result to eventHandler; failures are
     * only logged and printed, never reported to the listener.
     */
    public void handleWXIntent(Intent intent, IWXAPIEventHandler eventHandler) {
        try {
            mWxApi.handleIntent(intent, eventHandler);
        } catch (Exception e) {
            if (ShareClient.DEBUG) Log.e(TAG, "The Platform handleWXIntent failed for: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * A false return from sendReq is reported as -3 and an exception as -1, and the same boolean
     * is returned to the caller.
     */
    public boolean login(String scope, String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;

        ShareEngineListenerManager instance = ShareEngineListenerManager.getInstance();
        try {
            boolean sendReq = mWxApi.sendReq(req);
            if (!sendReq) {
                instance.onError(this, -3, SendReqException.create());
            }
            return sendReq;
        } catch (Exception e) {
            instance.onError(this, -1, e);
            return false;
        }
    }


    /**
     * Needs a bitmap or a non-empty path; when both are given the path is used and the bitmap is
     * ignored.
     */
    public boolean shareToImage(Bitmap imageData, String imagePath) {
        ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
        if (imageData == null && TextUtils.isEmpty(imagePath)) {
            manager.onError(this, -4, SendReqException.create());
            return false;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request, so two requests made in the same
        // millisecond get the same tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = getScene();

        WXImageObject imageObject;

        if (!TextUtils.isEmpty(imagePath)) {
            imageObject = new WXImageObject();
            try {
                imageObject.imagePath = processFilePath(getAppContext(), imagePath);
            } catch (Exception e) {
                manager.onError(this, -1, e);
                return false;
            }
        } else {
            imageObject = new WXImageObject(imageData);
        }

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        req.message = message;
        try {
            boolean sendReq = mWxApi.sendReq(req);
            if (!sendReq) {
                manager.onError(this, -3, SendReqException.create());
            }
            return sendReq;
        } catch (Exception e) {
            manager.onError(this, -1, e);
            return false;
        }
    }


    public boolean shareToText(String text) {
        ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();
        if (TextUtils.isEmpty(text)) {
            manager.onError(this, -4, SendReqException.create());
            return false;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = getScene();

        WXTextObject textObject = new WXTextObject();

        textObject.text = text;

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        // The same text also fills the message description.
        message.description = text;

        req.message = message;
        try {
            boolean sendReq = mWxApi.sendReq(req);
            if (!sendReq) {
                manager.onError(this, -3, SendReqException.create());
            }
            return sendReq;
        } catch (Exception e) {
            manager.onError(this, -1, e);
            return false;
        }
    }

    /**
     * Only url is required; title, description and the thumbnail may be null.
     */
    public boolean shareToWebPage(String url, String title, String description, Bitmap imageData, String imagePath) {
        ShareEngineListenerManager manager = ShareEngineListenerManager.getInstance();

        if (TextUtils.isEmpty(url)) {
            manager.onError(this, -4, SendReqException.create());
            return false;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.scene = getScene();

        WXWebpageObject webpageObject = new WXWebpageObject(url);

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = webpageObject;
        message.title = title;
        message.description = description;

        // A bitmap thumbnail takes precedence over the file. If reading the file fails, the error
        // is only printed and the page is still sent without a thumbnail.
        if (imageData != null) {
            message.setThumbImage(imageData);
        } else if (!TextUtils.isEmpty(imagePath)) {
            try {
                // The file's bytes are used as thumbData exactly as read, with no resizing or
                // re-encoding here.
                message.thumbData = FileUtil.readFileToByteArray(new File(imagePath));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        req.message = message;
        try {
            boolean sendReq = mWxApi.sendReq(req);
            if (!sendReq) {
                manager.onError(this, -3, SendReqException.create());
            }
            return sendReq;
        } catch (Exception e) {
            manager.onError(this, -1, e);
            return false;
        }
    }

    public Context getAppContext() {
        return ShareClient.getInstance().getAppContext();
    }

    /**
     * When WeChat reports a support API at or above 0x27000D00, the path is replaced by a
     * FileProvider content URI with read access granted to the WeChat package. Lower versions get
     * the raw path. The authority must match a provider declared with the
     * ".alo7share.shareprovider" suffix, otherwise getUriForFile throws. shareToImage reports
     * that exception as an onError callback with -1.
     */
    private String processFilePath(Context context, String path) {
        if (mWxApi.getWXAppSupportAPI() >= 0x27000D00) {
            // 使用 File Provider将shareFile加入到wechat白名单访问
            File shareFile = new File(path);
            Uri uri = FileProvider.getUriForFile(context, getAppContext().getPackageName() + ".alo7share.shareprovider", shareFile);
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return path;
    }



}
