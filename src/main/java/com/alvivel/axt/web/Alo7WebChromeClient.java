/*
 * Chrome client for one WebView with four jobs. It shows full-screen video by adding the custom
 * view straight to the window and flipping the activity orientation. It hands file chooser
 * requests to an optional ChooseFileCallback. It turns web permission and geolocation requests
 * into runtime permission prompts through RxPermissions. It keeps console messages quiet outside
 * debug mode. The WebView's context doubles as the host Activity or FragmentActivity; when it is
 * not one, orientation is left alone and permission requests are denied. onShowCustomView and
 * onHideCustomView share customView and myCallback, so they are meant to be called in pairs, and
 * each call flips the orientation once.
 */
package com.alvivel.axt.web;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.android.utils.logger.LogUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class Alo7WebChromeClient extends WebChromeClient {

    /**
     * Source of the context used for the window service, the orientation change and permission
     * prompts. The full-screen methods do nothing when it is null.
     */
    protected WebView mWebView;

    //视频全屏参数
    protected View customView;
    /**
     * Kept from show to hide so that hiding can tell the WebView the custom view is gone.
     */
    protected CustomViewCallback myCallback;

    /**
     * When null, file chooser requests are not handled here.
     */
    private ChooseFileCallback mChooseFileCallback;

    public Alo7WebChromeClient(WebView webView) {
        super();
        this.mWebView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (mWebView == null) {
            return;
        }
        // Orientation flips before the window service check, so it changes even when the view is
        // never added.
        toggleFullscreen();

        WindowManager windowManager = (WindowManager) mWebView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        // Stored only once a WindowManager exists, so onHideCustomView removes only a view that
        // was actually added.
        customView = view;

        //给视频设置黑色背景
        view.setBackgroundResource(android.R.color.black);

        //让视频直接显示在Window上
        myCallback = callback;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        // Keeps the screen on, hides the status bar, lets the view cover the whole screen past
        // decor limits, and turns on hardware acceleration for playback.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;

        //直接将View加到Window上去
        windowManager.addView(view, params);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        if (mWebView == null) {
            return;
        }
        toggleFullscreen();

        // Cleared right after use, so a repeated hide does not notify the WebView twice.
        if (myCallback != null) {
            myCallback.onCustomViewHidden();
        }
        myCallback = null;
        // Null when show returned early or hide already ran, so there is nothing to remove.
        if (customView == null) {
            return;
        }

        WindowManager windowManager = (WindowManager) mWebView.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        //直接将View从Window上面移除
        windowManager.removeViewImmediate(customView);
        customView = null;
    }

    /**
     * Flips orientation based on the current configuration. Portrait becomes landscape, and any
     * other value, landscape or undefined, becomes portrait. A context that is not directly an
     * Activity, such as a wrapper, leaves orientation unchanged.
     */
    private void toggleFullscreen() {
        if (mWebView == null) {
            return;
        }

        Activity activity = null;
        if (mWebView.getContext() instanceof Activity) {
            activity = (Activity) mWebView.getContext();
        }
        if (activity == null) {
            return;
        }

        int orientation = activity.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Returning true tells the WebView that the callback implementation will deliver a result
        // through filePathCallback. Returning false leaves the request to the WebView default.
        if (mChooseFileCallback != null) {
            LogUtil.e("Test_FILE", "onShowFileChooser");
            mChooseFileCallback.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            return true;
        }
        return false;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType,
                                String capture) {
        // Without a callback the request is dropped and no result is delivered.
        if (mChooseFileCallback != null) {
            LogUtil.e("Test_FILE", "openFileChooser");
            mChooseFileCallback.openFileChooser(filePathCallback, acceptType, capture);
        }
    }

    public void setChooseFileCallback(ChooseFileCallback chooseFileCallback) {
        LogUtil.e("Test_FILE", "setChooseFileCallback");
        mChooseFileCallback = chooseFileCallback;
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Example: a request for the VIDEO_CAPTURE resource maps to CAMERA. A request holding only
        // resources with no mapping yields an empty array and is denied below.
        String[] permissions = convertWebResourceToPermission(request.getResources());
        if (permissions.length <= 0) {
            // 如果通过request.getResource()拿不到对应的权限，那就直接禁止获取请求
            request.deny();
            return;
        }
        if (mWebView.getContext() instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((((FragmentActivity) mWebView.getContext())));
            // RxPermissions emits one combined result, which is true only when every requested
            // permission is granted.
            rxPermissions.request(permissions)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                // Grants the request's full original resource list, not the mapped
                                // permissions.
                                request.grant(request.getResources());
                            } else {
                                request.deny();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed prompt denies the request, so the page still gets an
                            // answer.
                            request.deny();
                        }
                    });
        } else {
            LogUtil.e(getClass().getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            request.deny();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
        if (mWebView.getContext() instanceof FragmentActivity) {
            RxPermissions rxPermissions = new RxPermissions((((FragmentActivity) mWebView.getContext())));
            // Only coarse location is asked for, whatever precision the page wants.
            rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // Passing true as the retain flag keeps the decision for this origin
                            // instead of asking again on each page load.
                            callback.invoke(origin, granted, true);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.invoke(origin, false, true);
                        }
                    });
        } else {
            LogUtil.e(getClass().getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            callback.invoke(origin, false, true);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage message) {
        // Returning true marks the message handled so the WebView does not log it. Debug builds
        // return false and keep the default logging.
        return !BaseUtil.isDebugMode();
    }

    /**
     * 通过 request.getResource获取到的是js端支持的网页资源id，这个需要处理一下转换为对应的原生权限，只处理照相机和录音的权限
     */
    private String[] convertWebResourceToPermission(String[] webResource) {
        // Null or empty input yields an empty array, which makes onPermissionRequest deny.
        if (webResource == null || webResource.length == 0) {
            return new String[]{};
        }
        List<String> permissions = new ArrayList<>();
        // Matching ignores case and unknown resources are dropped. For example, [AUDIO_CAPTURE,
        // VIDEO_CAPTURE] becomes [RECORD_AUDIO, CAMERA].
        for (String resource : webResource) {
            if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equalsIgnoreCase(resource)) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            } else if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equalsIgnoreCase(resource)) {
                permissions.add(Manifest.permission.CAMERA);
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }
}
