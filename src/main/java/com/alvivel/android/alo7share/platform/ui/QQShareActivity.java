/*
 * Runs one share to QQ through the Tencent SDK. onCreate reads the shared QQPlatform and its
 * QQModel, creates the Tencent instance and downloads the model's image, then handleShare builds a
 * Bundle and calls shareToQQ with this activity as the IUiListener. The outcome arrives either
 * through the listener callbacks or through onActivityResult. onComplete, onError and onCancel
 * each pass it to ShareEngineListenerManager for qqPlatform and then finish the activity.
 */
package com.alvivel.android.alo7share.platform.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareClient;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.platform.QQPlatform;
import com.alvivel.android.alo7share.platform.SendReqException;
import com.alvivel.android.alo7share.platform.ShareEngineListenerManager;
import com.alvivel.android.alo7share.transform.ImageDownloader;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;

/**
 * Returns the requested share via {@link IUiListener} to client.
 *
 * <pre>
 * See Also {@link IUiListener}
 * </pre>
 *
 */
public final class QQShareActivity extends Activity implements IUiListener {
    private static final String TAG = "QQShare";

    private Tencent mTenCent;
    private QQPlatform qqPlatform;
    private QQModel qqModel;
    private ShareEngineListenerManager shareEngineListenerManager;
    /**
     * Set only by handleShare and kept after the first send, so onNewIntent can send the same
     * request again.
     */
    private Bundle dataBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        qqPlatform = QQPlatform.getInstance();
        qqModel = qqPlatform.getQqModel();
        shareEngineListenerManager = ShareEngineListenerManager.getInstance();

        // The third argument joins the app's package name with ".alo7share.shareprovider", so each
        // host app gets its own provider name.
        mTenCent = Tencent.createInstance(qqPlatform.getAppId(), getApplicationContext(),
            getApplication().getPackageName() + ".alo7share.shareprovider");
        Tencent.setIsPermissionGranted(true);

        // Both the model and the SDK instance are needed before anything can be sent, so a missing
        // one is reported as error -3 and the activity closes without downloading.
        if (qqModel == null || mTenCent == null) {
            if (ShareClient.DEBUG) {
                Log.e(TAG, "The qqModel is null or the tencent init failed.");
            }
            shareEngineListenerManager.onError(qqPlatform, -3,
                new SendReqException());
            finish();
            return;
        }

        // 下载图片 -> 写入 -> 传给第三方APP
        ImageDownloader.create()
            .downloadImage(QQShareActivity.this, qqModel.getImageUrl(),
                new ImageDownloader.DownloadListener() {
                    @Override
                    public void onDownloadCompleted(File imageSource) {
                        // ImageDownloader passes null for an empty or non-http URL, for a
                        // destroyed activity or for a failed load, so the model's local image path
                        // is used instead.
                        if (imageSource != null) {
                            handleShare(imageSource.getAbsolutePath());
                        } else {
                            handleShare(qqModel.getImagePath());
                        }
                    }
                });
    }

    /**
     * Takes whichever image path was settled in onCreate and puts it under the key that matches
     * the model's type.
     */
    private void handleShare(String iconPathOrUrl) {
        String type = qqModel.getType();
        dataBundle = new Bundle();
        // Only "image" and "webPage" fill the bundle; any other type leaves it empty but still
        // calls shareToQQ.
        switch (type) {
            case "image":
                dataBundle.putInt("req_type", 5);
                dataBundle.putString("imageLocalUrl", iconPathOrUrl);
                break;
            case "webPage":
                dataBundle.putInt("req_type", 1);
                dataBundle.putString("targetUrl", qqModel.getTitleUrl());
                dataBundle.putString("title", qqModel.getTitle());
                dataBundle.putString("summary", qqModel.getText());
                dataBundle.putString("imageUrl", iconPathOrUrl);
                break;
        }

        mTenCent.shareToQQ(QQShareActivity.this, dataBundle, QQShareActivity.this);
    }

    /**
     * A new intent means the activity was brought back, so the stored request is sent again;
     * before handleShare has run there is nothing to resend and the activity just closes.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (dataBundle == null) {
            finish();
            return;
        }
        mTenCent.shareToQQ(QQShareActivity.this, dataBundle, QQShareActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent closes the activity without telling any listener.
        if (intent == null) {
            finish();
            return;
        }
        final String result = intent.getStringExtra("result");

        // The "result" extra is compared ignoring case; any other value neither notifies anyone
        // nor finishes.
        if ("cancel".equalsIgnoreCase(result)) {
            onCancel();
        } else if ("complete".equalsIgnoreCase(result)) {
            onComplete(null);
        }
    }

    @Override
    public void onComplete(Object response) {
        // The SDK response is ignored and an empty BaseShareResp is reported.
        shareEngineListenerManager.onComplete(qqPlatform, new BaseShareResp());
        finish();
    }

    @Override
    public void onError(UiError uiError) {
        shareEngineListenerManager.onError(qqPlatform, -3,
            new SendReqException(uiError.toString()));
        finish();
    }

    @Override
    public void onCancel() {
        shareEngineListenerManager.onCancel(qqPlatform);
        finish();
    }

    @Override
    public void onWarning(int errCode) {
        // Shows a toast only for code -19 and only in debug builds; no warning finishes the
        // activity.
        if (errCode == -19 && ShareClient.DEBUG) {
            Toast.makeText(this, "请授权手Q访问分享的文件的读取权限!", Toast.LENGTH_SHORT).show();
        }
    }
}
