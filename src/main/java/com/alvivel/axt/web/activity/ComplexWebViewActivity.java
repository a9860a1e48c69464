/*
 * Hosts a web page in a bridge-enabled web view with the same intent-driven theme, orientation,
 * title and share setup as the plain host. It adds audio and video recording bridges, plus
 * permission requests made on behalf of the page. After web view setup, initJsApi creates the two
 * recording APIs on mWebView. The lifecycle callbacks then forward resume, pause, stop and destroy
 * to those APIs once they exist. The parent's URL processing runs only when an intent flag asks
 * for it.
 */
package com.alvivel.axt.web.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionRequester;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionResultCallback;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionCallback;
import com.alvivel.android.jsvideorecording.IVideoRecordingHost;
import com.alvivel.android.jsvideorecording.VideoRecordingJsAPI;
import com.alvivel.android.recording.RecordingJsApi;
import com.alvivel.axt.AXT;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.StorageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public class ComplexWebViewActivity extends BaseWebViewActivity<IJsBridgeWebView> implements JsPermissionRequester, IVideoRecordingHost {

    protected String webUrl;
    /**
     * Both recording APIs stay null until initJsApi runs, which is why each lifecycle forward
     * checks for null first.
     */
    protected RecordingJsApi recordingJsApi;
    protected VideoRecordingJsAPI videoRecordingJsAPI;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Read before super.onCreate because setTheme only takes effect before the window is
        // built.
        boolean shouldHideStatusBar = getIntent().getBooleanExtra("webview_host_immersive_mode", false);
        if (shouldHideStatusBar) {
            setTheme(R.style.Alo7AppTheme_Teacher_FullScreen);
        }

        super.onCreate(savedInstanceState);

        webUrl = getUrl();
        if (getIntent().getBooleanExtra("webview_host_landscape_mode", false) || StringUtils.contains(webUrl,"h5Screen=hor")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // "orientation" extra: 0 = portrait, 1 = landscape
        int orientation = getIntent().getIntExtra("orientation", Integer.MIN_VALUE);
        // Applied after the landscape checks, so an explicit 0 or 1 overrides them; the MIN_VALUE
        // default changes nothing.
        if (0 == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (1 == orientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(getLayoutId());

        if (shouldHideStatusBar) {
            lib_title_layout.setVisibility(View.GONE);
        }

        mWebView = findViewById(R.id.web_view);
        String pageTitle = getIntent().getStringExtra("pageTitle");
        boolean shareable = getIntent().getBooleanExtra("shareable", false);
        if (StringUtils.isNotEmpty(pageTitle)) {
            lib_title_middle_text.setText(pageTitle);
        }
        beforeSetUpWebView();
        setUpWebView(mWebView, webUrl);
        toggleShareButton(shareable);
    }

    @Override
    public final void setContentView(final View view, final ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("sourceUrl");
    }

    @Override
    protected String urlPreProcess(String originalUrl) {
        // The flag defaults to false, so without it the URL reaches the web view exactly as
        // passed.
        if (!getIntent().getBooleanExtra("webview_host_append_params_to_url", false)) {
            return originalUrl;
        }
        return super.urlPreProcess(originalUrl);
    }

    @Override
    public void afterSetupWebView(final IJsBridgeWebView webView) {
        super.afterSetupWebView(webView);

        String shareIconUrl = getIntent().getStringExtra("shareIconUrl");
        String shareTitle = getIntent().getStringExtra("shareTitle");
        String shareContent = getIntent().getStringExtra("shareContent");
        commJsAPI.setDefaultShareParam(shareIconUrl, shareTitle, shareContent, webUrl);

        // Called after the share defaults are set, so the recording APIs are built on an already
        // set-up web view.
        initJsApi();
    }

    protected void initJsApi() {
        recordingJsApi = new RecordingJsApi(this, mWebView);
        // Recorded videos go under the absolute path of the directory StorageUtil returns for
        // "web" inside the app's internal files.
        videoRecordingJsAPI = new VideoRecordingJsAPI(this, mWebView,
                AXT.getGson(),
                StorageUtil.getInternalFilesVideoDir(mWebView.getContext(), "web").getAbsolutePath());
    }

    @Override
    public void onRequestPermission(final JsPermissionResultCallback resultCallback) {
        // Asks only for RECORD_AUDIO and turns the single Boolean into a one-element array of
        // PackageManager codes, e.g. granted gives {PERMISSION_GRANTED}. A null callback simply
        // drops the result, and the subscription is kept in disposableBag.
        Disposable dispose = new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO)
            .subscribe(hasPermission -> {
                if (resultCallback != null) {
                    resultCallback.onPermissionRequestResult(new int[]{hasPermission ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
                }
            });
        disposableBag.add(dispose);
    }

    @Override
    public void requestWebPermission(final String[] permissionList, final WebPermissionCallback permissionCallback) {
        // The request result is true only when every permission in permissionList is granted.
        // bindUntilEvent(DESTROY) ends the request when the activity is destroyed, and any error
        // is reported to the page as false.
        RxPermissions rxPermissions = new RxPermissions(ComplexWebViewActivity.this);
        //权限请求
        rxPermissions.request(permissionList)
            .compose(ComplexWebViewActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(final Boolean success) throws Exception {
                    //通知js
                    permissionCallback.onWebPermissionsResult(success);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(final Throwable throwable) throws Exception {
                    permissionCallback.onWebPermissionsResult(false);
                }
            });
    }

    /**
     * Hook run after mWebView is found but before setUpWebView, so subclasses can prepare the
     * view.
     */
    public void beforeSetUpWebView() {
        // children implement
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != videoRecordingJsAPI) {
            videoRecordingJsAPI.onHostResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != videoRecordingJsAPI) {
            videoRecordingJsAPI.onHostPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != videoRecordingJsAPI) {
            videoRecordingJsAPI.onHostStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The audio API is freed and its field cleared, so later checks see null; the video API is
        // only told that the host is destroyed.
        if (null != recordingJsApi) {
            recordingJsApi.free();
            recordingJsApi = null;
        }
        if (null != videoRecordingJsAPI) {
            videoRecordingJsAPI.onHostDestroy();
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_default_webview;
    }
}
