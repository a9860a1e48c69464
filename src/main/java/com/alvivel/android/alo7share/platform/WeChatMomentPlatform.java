/*
 * Singleton for the WeChat timeline scene that turns a WechatMomentModel into one share. share
 * first asks ImageDownloader for the model's image URL. Inside the completion callback it picks a
 * local image path and calls the base class method that matches the model type. Nothing is sent
 * until the download listener fires.
 */
package com.alvivel.android.alo7share.platform;

import android.text.TextUtils;

import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.alvivel.android.alo7share.transform.ImageVerifier;

import java.io.File;

public final class WeChatMomentPlatform extends BaseWeChatPlatform {

    /**
     * Double-checked locking; volatile makes the assigned instance visible to other threads.
     */
    private static volatile WeChatMomentPlatform singleton = null;

    public static WeChatMomentPlatform getInstance() {
        if (singleton == null) {
            synchronized (WeChatMomentPlatform.class) {
                if (singleton == null) {
                    singleton = new WeChatMomentPlatform();
                }
            }
        }
        return singleton;
    }

    private WeChatMomentPlatform() {
    }

    @Override
    int getScene() {
        return SCENE_TIMELINE;
    }

    /**
     * The download is started for every type, including "text", which never uses the resulting
     * path.
     */
    public void share(final WechatMomentModel wechatMomentModel) {

        ImageDownloader
                .create()
                .downloadImage(getAppContext(), wechatMomentModel.getImageUrl()
                        , new ImageDownloader.DownloadListener() {

                            @Override
                            public void onDownloadCompleted(File imageFile) {
                                String imagePath = null;

                                // For "webPage", the downloaded file, or else the model's local
                                // path, goes through ImageVerifier.getFinalWebImagePath. With
                                // neither, imagePath stays null and the page gets a thumbnail only
                                // from image data.
                                if ("webPage".equalsIgnoreCase(wechatMomentModel.getType())) {
                                    if (imageFile != null) {
                                        imagePath = ImageVerifier.getFinalWebImagePath(getAppContext(), imageFile);
                                    } else if (!TextUtils.isEmpty(wechatMomentModel.getImagePath())) {
                                        imagePath = ImageVerifier.getFinalWebImagePath(getAppContext(), new File(wechatMomentModel.getImagePath()));
                                    }
                                } else {
                                    // Other types use the downloaded file's absolute path when
                                    // there is one, and otherwise the model's path as given, which
                                    // can be null.
                                    if (imageFile != null) {
                                        imagePath = imageFile.getAbsolutePath();
                                    } else {
                                        imagePath = wechatMomentModel.getImagePath();
                                    }
                                }

                                // A type matching none of the cases sends nothing and reports
                                // nothing.
                                switch (wechatMomentModel.getType()) {

                                    case "text":
                                        shareToText(wechatMomentModel.getText());
                                        break;

                                    case "webPage":
                                    // A "wxMiniApp" model is sent as an ordinary web page, and its
                                    // image path comes from the non-webPage branch above, so it
                                    // skips the ImageVerifier step.
                                    case "wxMiniApp":
                                        shareToWebPage(wechatMomentModel.getUrl(), wechatMomentModel.getTitle(),
                                                wechatMomentModel.getText(), wechatMomentModel.getImageData(), imagePath);
                                        break;

                                    case "image":
                                        shareToImage(wechatMomentModel.getImageData(), imagePath);
                                        break;
                                }
                            }
                        });
    }

    @Override
    public String getName() {
        return "wechatMoment";
    }
}
