/*
 * Sends content to a WeChat chat session. share() first downloads the model's image URL, then,
 * inside the download callback, branches on the model's type string to send a web page,
 * mini-program card, image or text. Mini-program thumbnails are loaded through Glide with a
 * RatioBitmap(5, 4) transform and then passed to shareToMiniProgram, which builds the
 * WXMiniProgramObject and WXMediaMessage request and sends it through the inherited mWxApi. Send
 * failures go to ShareEngineListenerManager with code -3 when sendReq returns false or -1 when it
 * throws, and openWeChatMiniProgram reports failures the same way when it launches a mini-program
 * directly.
 */
package com.alvivel.android.alo7share.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.alvivel.android.alo7share.transform.ImageVerifier;
import com.alvivel.android.alo7share.transform.RatioBitmap;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import java.io.File;

public final class WeChatSessionPlatform extends BaseWeChatPlatform {
    /**
     * Volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a non-null reference before the constructor's writes are visible.
     */
    private static volatile WeChatSessionPlatform singleton = null;

    private WeChatSessionPlatform() {
    }

    public static WeChatSessionPlatform getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (singleton == null) {
            synchronized (WeChatSessionPlatform.class) {
                if (singleton == null) {
                    singleton = new WeChatSessionPlatform();
                }
            }
        }
        return singleton;
    }

    /**
     * Nothing is returned; results reach callers only through the listener manager and the WeChat
     * callback. Type names are matched ignoring case, so "WEBPAGE" also selects the web-page
     * branch. A type other than webPage, wxMiniApp, image or text does nothing once the download
     * finishes.
     */
    public void share(final WechatModel wechatModel) {
        // 下载图片资源
        ImageDownloader.create().downloadImage(
                getAppContext(),
                wechatModel.getImageUrl(),
                new ImageDownloader.DownloadListener() {
                    @Override
                    public void onDownloadCompleted(File downloadFile) {
                        // The image source is chosen in priority order: the downloaded file, then
                        // the model's local image path, then its raw image data. When none is
                        // present, shareToWebPage receives null for both the bitmap and the path.
                        if ("webPage".equalsIgnoreCase(wechatModel.getType())) {
                            Bitmap bitmapImage = null;
                            String imagePath = null;

                            if (downloadFile != null) {
                                imagePath = ImageVerifier.getFinalWebImagePath(
                                        getAppContext(),
                                        downloadFile);
                            } else if (!TextUtils.isEmpty(wechatModel.getImagePath())) {
                                imagePath = ImageVerifier.getFinalWebImagePath(
                                        getAppContext(),
                                        new File(wechatModel.getImagePath()));
                            } else if (wechatModel.getImageData() != null) {
                                bitmapImage = ImageVerifier.getFinalWebImageBitmap(
                                        getAppContext(),
                                        wechatModel.getImageData());
                            }

                            shareToWebPage(
                                    wechatModel.getUrl(),
                                    wechatModel.getTitle(),
                                    wechatModel.getText(),
                                    bitmapImage,
                                    imagePath);
                        } else if ("wxMiniApp".equalsIgnoreCase(wechatModel.getType())) {
                            // Declared as Object because Glide's load accepts either a path string
                            // or the model's image data. The final else sets it to the default
                            // icon path, so the load always has a source.
                            Object imageSource;
                            if (downloadFile != null) {
                                imageSource = downloadFile.getAbsolutePath();
                            } else if (!TextUtils.isEmpty(wechatModel.getImagePath())) {
                                imageSource = wechatModel.getImagePath();
                            } else if (wechatModel.getImageData() != null) {
                                imageSource = wechatModel.getImageData();
                            } else {
                                imageSource = ImageVerifier.getDefaultIconImagePath(getAppContext());
                            }
                            // The transformed bitmap arrives in onResourceReady; if the load
                            // fails, onLoadFailed sends the card with the default icon instead.
                            Glide.with(getAppContext())
                                    .asBitmap()
                                    .load(imageSource)
                                    .apply(RequestOptions.bitmapTransform(new RatioBitmap(5, 4)))
                                    .into(new CustomTarget<Bitmap>() {
                                        // Set once a card has been sent, either from the loaded
                                        // image or from the failure fallback. onLoadCleared checks
                                        // it so that clearing the target afterwards does not send
                                        // a second card.
                                        private boolean shared;

                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            // A new bitmap is built from Glide's resource, and
                                            // that copy is what goes through the cropping step,
                                            // rather than the resource itself.
                                            shared = true;
                                            // 图片裁剪
                                            resource = ImageVerifier.getFinalMiniProgramImageBitmap(
                                                    getAppContext(),
                                                    Bitmap.createBitmap(resource));
                                            // The path argument is null, so shareToMiniProgram
                                            // uses this bitmap as the thumbnail and skips its
                                            // decode-from-file branch.
                                            shareToMiniProgram(
                                                    wechatModel.getUrl(),
                                                    wechatModel.getWxMiniProgramType(),
                                                    wechatModel.getWxUserName(),
                                                    wechatModel.getWxPath(),
                                                    wechatModel.getTitle(),
                                                    wechatModel.getText(),
                                                    resource,
                                                    null);
                                        }

                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                            // Reached when the target is cleared after a send has
                                            // already happened; returning here prevents a
                                            // duplicate share.
                                            if (shared) {
                                                return;
                                            }
                                            Bitmap bitmapImage = BitmapFactory.decodeFile(
                                                    ImageVerifier.getDefaultIconImagePath(getAppContext()));
                                            shareToMiniProgram(
                                                    wechatModel.getUrl(),
                                                    wechatModel.getWxMiniProgramType(),
                                                    wechatModel.getWxUserName(),
                                                    wechatModel.getWxPath(),
                                                    wechatModel.getTitle(),
                                                    wechatModel.getText(),
                                                    bitmapImage,
                                                    null);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            super.onLoadFailed(errorDrawable);
                                            // Setting the flag before sending means a later
                                            // onLoadCleared on this target returns early instead
                                            // of sending the default icon card a second time.
                                            shared = true;
                                            Bitmap bitmapImage = BitmapFactory.decodeFile(
                                                    ImageVerifier.getDefaultIconImagePath(getAppContext()));
                                            shareToMiniProgram(
                                                    wechatModel.getUrl(),
                                                    wechatModel.getWxMiniProgramType(),
                                                    wechatModel.getWxUserName(),
                                                    wechatModel.getWxPath(),
                                                    wechatModel.getTitle(),
                                                    wechatModel.getText(),
                                                    bitmapImage,
                                                    null);
                                        }
                                    });
                        } else {
                            // The downloaded file takes priority over the model's stored path. The
                            // image branch passes both the raw data and this path to shareToImage,
                            // and the text branch ignores them.
                            String imagePath = downloadFile != null ?
                                    downloadFile.getAbsolutePath() : wechatModel.getImagePath();
                            if ("image".equalsIgnoreCase(wechatModel.getType())) {
                                // 分享图片
                                shareToImage(wechatModel.getImageData(), imagePath);
                            } else if ("text".equalsIgnoreCase(wechatModel.getType())) {
                                // 分享文字
                                shareToText(wechatModel.getText());
                            }
                        }
                    }
                });
    }

    /**
     * The thumbnail comes from imageData if it is non-null; otherwise imagePath is decoded and
     * cropped; if both are missing, the message is sent with no thumbnail.
     */
    private void shareToMiniProgram(
            String url, int type, String userName, String path,
            String title, String text,
            Bitmap imageData, String imagePath
    ) {
        // 初始化一个WXMiniProgramObject，填写url
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // The webpageUrl, type, user name and path fields all come straight from the caller,
        // without any checks here.
        miniProgramObj.webpageUrl = url;
        miniProgramObj.miniprogramType = type;
        miniProgramObj.userName = userName;
        miniProgramObj.path = path;

        // 用WXMiniProgramObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = text;

        if (imageData != null) {
            msg.setThumbImage(imageData);
        } else if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

            // 裁剪图片
            bitmap = ImageVerifier.getFinalMiniProgramImageBitmap(getAppContext(), bitmap);

            msg.setThumbImage(bitmap);
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id, so two requests
        // sent in the same millisecond share an id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        // The scene comes from getScene, which returns the chat-session scene for this class.
        req.scene = getScene();
        req.message = msg;

        final ShareEngineListenerManager listenerManager =
                ShareEngineListenerManager.getInstance();
        try {
            // Code -3 means the SDK refused the request by returning false; code -1 means sendReq
            // threw. Either way, no success callback is issued from here.
            if (!mWxApi.sendReq(req)) {
                listenerManager.onError(
                        this,
                        -3,
                        SendReqException.create());
            }
        } catch (Exception e) {
            listenerManager.onError(
                    this,
                    -1,
                    e);
        }
    }

    /**
     * Launches the mini-program named by the model's user name, path and type instead of sending a
     * card. It uses the same -3 and -1 error codes as shareToMiniProgram.
     */
    public void openWeChatMiniProgram(WechatModel data) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getWxUserName();
        req.path = data.getWxPath();
        req.miniprogramType = data.getWxMiniProgramType();

        final ShareEngineListenerManager listenerManager =
                ShareEngineListenerManager.getInstance();
        try {
            if (!mWxApi.sendReq(req)) {
                listenerManager.onError(
                        this,
                        -3,
                        new SendReqException());
            }
        } catch (Exception e) {
            listenerManager.onError(
                    this,
                    -1,
                    e);
        }
    }

    @Override
    public String getName() {
        // WeChatCallbackActivity resolves any stored platform name other than "wechatMoment" to
        // this class.
        return "wechatSession";
    }

    @Override
    int getScene() {
        // This is the scene that shareToMiniProgram sets on its SendMessageToWX request.
        return SendMessageToWX.Req.WXSceneSession;
    }
}
