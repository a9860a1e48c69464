/*
 * Hosts one web page in a JS-bridge web view, configured by intent extras. onCreate applies the
 * immersive theme, picks the orientation, inflates the layout, finds the bridge view and hands it
 * to setUpWebView with the "sourceUrl" extra. After setup, the default share parameters are set
 * and the audio and video recording JS APIs are created; the lifecycle callbacks then forward
 * pause, resume, stop and destroy to them. urlPreProcess adds an access token and a start-time
 * query parameter to the URL. Microphone permission for page scripts is requested through
 * RxPermissions and reported back to the waiting callback.
 */
package com.alvivel.axt.web.activity;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.alvivel.android.alo7jwt.util.JWTUtil;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionRequester;
import com.alvivel.android.frameworkbase.jsbridge.JsPermissionResultCallback;
import com.alvivel.android.jsvideorecording.IVideoRecordingHost;
import com.alvivel.android.jsvideorecording.VideoRecordingJsAPI;
import com.alvivel.android.recording.RecordingJsApi;
import com.alvivel.axt.AXT;
import com.alvivel.axt.R;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.StorageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.apache.commons.lang3.StringUtils;

public class UniversalWebViewActivity extends BaseWebViewActivity<IJsBridgeWebView>
    implements JsPermissionRequester, IVideoRecordingHost {
  /**
   * Raw "sourceUrl" extra, read in onCreate; it is both the page loaded by setUpWebView and the
   * link in the default share parameters.
   */
  protected String webUrl;
  /**
   * Holds only the latest callback: a second request made before the first result arrives replaces
   * it, and both results then go to the newer callback.
   */
  protected JsPermissionResultCallback permissionResultCallback;
  /**
   * Both recording APIs stay null until initJsApi runs from afterSetupWebView, which is why each
   * lifecycle callback null-checks them.
   */
  protected RecordingJsApi recordingJsApi;
  protected VideoRecordingJsAPI videoRecordingJsAPI;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The theme has to be set before super.onCreate inflates any view, or it has no effect;
    // immersive mode also hides the title bar in shouldShowTitleBar.
    if (getIntent().getBooleanExtra("webview_host_immersive_mode", false)) {
      setTheme(R.style.Alo7AppTheme_FullScreen);
    }
    super.onCreate(savedInstanceState);
    webUrl = getUrl();
    titleLine.setVisibility(View.GONE);
    // Landscape is chosen if the flag extra is set or the URL contains "h5Screen=hor" anywhere,
    // including inside another parameter's value.
    if (getIntent().getBooleanExtra("webview_host_landscape_mode", false)
        || StringUtils.contains(webUrl, "h5Screen=hor")) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    // "orientation" extra: 0 requests portrait, 1 requests landscape
    int openType = getIntent().getIntExtra("orientation", Integer.MIN_VALUE);
    // Checked after the landscape rule, so an explicit value overrides it; with the
    // Integer.MIN_VALUE default, or any value other than 0 or 1, the earlier choice stands.
    if (openType == 0) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else if (1 == openType) {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    // Subclasses may swap the layout through getLayoutId, but it must still hold R.id.web_view
    // implementing IJsBridgeWebView, or the cast fails.
    setContentView(getLayoutId());
    mWebView = (IJsBridgeWebView) findViewById(R.id.web_view);

    String taskTitle = getIntent().getStringExtra("pageTitle");
    boolean shareable = getIntent().getBooleanExtra("shareable", false);
    if (StringUtils.isNotEmpty(taskTitle)) {
      setAlo7Title(taskTitle);
    }
    // Subclass hook that runs after mWebView is found but before it is set up.
    beforeSetUpWebView();
    setUpWebView(mWebView, webUrl);
    toggleShareButton(shareable);
  }

  @Override
  public boolean shouldShowTitleBar() {
    boolean immersiveMode =
        getIntent().getBooleanExtra("webview_host_immersive_mode", false);
    // Immersive mode overrides "webview_host_show_title_bar"; without either extra the title bar
    // is shown.
    if (immersiveMode) {
      return false;
    }

    return getIntent().getBooleanExtra("webview_host_show_title_bar", true);
  }

  @Override
  protected void setUpWebView(IJsBridgeWebView webView) {
    super.setUpWebView(webView);
    // The bridge interface may return a settings object that is not WebSettings, and in that case
    // the user agent is left as it is.
    if (webView.getSettings() instanceof WebSettings) {
      WebSettings webSettings = (WebSettings) webView.getSettings();
      // Adds a space and the app's info to the existing agent, so "UA" becomes "UA <info>".
      webSettings.setUserAgentString(
          StringUtils.join(webSettings.getUserAgentString(), " ", AxtUtil.getHttpUserAgentInfo()));
    }
  }

  @Override
  public void afterSetupWebView(IJsBridgeWebView webView) {
    super.afterSetupWebView(webView);
    // Share icon, title and content come from extras and are null when absent; the link is always
    // the loaded webUrl.
    commJsAPI.setDefaultShareParam(
        getIntent().getStringExtra("shareIconUrl"),
        getIntent().getStringExtra("shareTitle"),
        getIntent().getStringExtra("shareContent"),
        webUrl);
    initJsApi();
  }

  protected void beforeSetUpWebView() {
    // Do nothing
  }

  protected int getLayoutId() {
    return R.layout.activity_default_webview;
  }

  @Override
  protected String getUrl() {
    return getIntent().getStringExtra("sourceUrl");
  }

  protected void initJsApi() {
    recordingJsApi = new RecordingJsApi(this, mWebView);
    // Recorded videos go under the app's internal video directory for "web".
    videoRecordingJsAPI =
        new VideoRecordingJsAPI(
            this,
            mWebView,
            AXT.getGson(),
            StorageUtil.getInternalFilesVideoDir(mWebView.getContext(), "web")
                .getAbsolutePath());
  }

  @Override
  public void onRequestPermission(final JsPermissionResultCallback callback) {
    permissionResultCallback = callback;
    // Asks for RECORD_AUDIO and answers the callback with a one-element result array; the callback
    // is reached only through the success consumer.
    Disposable disposable =
        new RxPermissions(this)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe(
                new Consumer<Boolean>() {
                  @Override
                  public void accept(Boolean granted) throws Exception {
                    // The callback is read from the field when the result arrives, not captured,
                    // so a null field at that moment drops the result.
                    if (permissionResultCallback == null) {
                      return;
                    }
                    permissionResultCallback.onPermissionRequestResult(
                        new int[] {
                          granted
                              ? PackageManager.PERMISSION_GRANTED
                              : PackageManager.PERMISSION_DENIED
                        });
                  }
                },
                new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {}
                });
    // The subscription is kept in the inherited disposableBag, not here.
    disposableBag.add(disposable);
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (videoRecordingJsAPI != null) {
      videoRecordingJsAPI.onHostPause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (videoRecordingJsAPI != null) {
      videoRecordingJsAPI.onHostResume();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    if (videoRecordingJsAPI != null) {
      videoRecordingJsAPI.onHostStop();
    }
  }

  @Override
  protected void onDestroy() {
    // The JS APIs are released before super.onDestroy; clearing recordingJsApi means a repeated
    // call does not free it twice.
    if (recordingJsApi != null) {
      recordingJsApi.free();
      recordingJsApi = null;
    }
    if (videoRecordingJsAPI != null) {
      videoRecordingJsAPI.onHostDestroy();
    }
    super.onDestroy();
  }

  @Override
  protected String urlPreProcess(String originUrl) {
    // Defaults to true, so the token and start time are added unless a caller opts out.
    boolean appendParamsToUrl =
        getIntent().getBooleanExtra("webview_host_append_params_to_url", true);
    if (!StringUtils.isEmpty(originUrl) && appendParamsToUrl) {
      // Any URL already containing "accessToken" anywhere is kept as is; otherwise the saved token
      // is added with "&" or "?", e.g. "/page" becomes "/page?accessToken=T" and "/page?a=1"
      // becomes "/page?a=1&accessToken=T".
      String formattedUrl =
          originUrl.contains("accessToken")
              ? originUrl
              : StringUtils.join(
                  originUrl,
                  originUrl.contains("?") ? "&" : "?",
                  "accessToken",
                  "=",
                  JWTUtil.getSavedAccessToken());
      // startTime is always added; at this point formattedUrl holds "?" whenever a token was
      // added, so, continuing the example, "/page?accessToken=T" becomes
      // "/page?accessToken=T&startTime=<ms>".
      return StringUtils.join(
          formattedUrl,
          !formattedUrl.contains("?") ? "?" : "&",
          "startTime",
          "=",
          System.currentTimeMillis());
    }

    // An empty or null URL, or the opt-out flag, returns the input untouched.
    return originUrl;
  }
}
