/*
 * Hosts a JS-bridge web view inside the app's framed activity and acts as the native side of the
 * page's requests. Subclasses supply the URL and call setUpWebView. That applies settings,
 * installs the chrome and bridge clients with this activity as their callback, creates the
 * CommJsAPI and loads the page, unless onCreate already forwarded a router URI elsewhere. Page
 * actions such as titles, orientation, sharing, permissions, file choosing and photo upload land
 * here. File choosing and photos leave through startActivityForResult and come back in
 * onActivityResult, which uses the request code and the stored callback or photo fields to answer
 * the page.
 */
package com.alvivel.axt.web.activity;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionCallback;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionHandler;
import com.alvivel.android.s3uploader.S3Helper;
import com.alvivel.android.utils.Utils;
import com.alvivel.android.utils.common.BaseUtil;
import com.alvivel.android.utils.common.UnitUtil;
import com.alvivel.android.utils.logger.LogUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.BitmapUtil;
import com.alvivel.axt.utils.CommonUtil;
import com.alvivel.axt.utils.FileUtil;
import com.alvivel.axt.utils.RxHelper;
import com.alvivel.axt.utils.StorageUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.axt.web.Alo7BridgeWebViewClient;
import com.alvivel.axt.web.Alo7WebChromeClient;
import com.alvivel.axt.web.ChooseFileCallback;
import com.alvivel.axt.web.CommJsAPI;
import com.alvivel.axt.web.H5Action;
import com.alvivel.axt.web.H5EventCallback;
import com.alvivel.axt.web.WebViewClientCallback;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * T is the concrete bridge view type. The class itself is the callback object handed to the web
 * clients, CommJsAPI and the file chooser, so page-to-native calls end up in its overrides.
 */
abstract class BaseWebViewActivity<T extends IJsBridgeWebView> extends MainFrameActivity
        implements WebViewClientCallback<IJsBridgeWebView>, H5EventCallback, H5Action, ChooseFileCallback, WebPermissionHandler {
    /**
     * Stays null until setUpWebView receives a non-null view; lifecycle and teardown code check
     * for that.
     */
    protected T mWebView;
    /**
     * Created in afterSetupWebView; callers null-check it because that may never have run.
     */
    protected CommJsAPI commJsAPI;

    /**
     * The two request codes differ so onActivityResult can tell a file-chooser result (256) from a
     * camera result (257).
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 256;
    private static final int REQUEST_CODE_TAKE_PIC = 257;
    /**
     * Callback for the array-based chooser path from onShowFileChooser; onActivityResult answers
     * and clears it.
     */
    private ValueCallback<Uri[]> mValueCallback;
    /**
     * Callback for the single-Uri path from openFileChooser; it is only consulted when the array
     * callback is not pending.
     */
    private ValueCallback<Uri> mValueCallbackUnderL;
    /**
     * Set when onCreate forwards a router URI; loadPage then loads nothing because the activity is
     * finishing.
     */
    private boolean urlHandledByRouter = false;
    /**
     * Absolute path the camera app writes to, set in takePicture and read in uploadFile. It and
     * picUploadUrl are cleared on each outcome that uploadFile or a cancelled capture reports to
     * the page.
     */
    private String picPath;

    /**
     * Upload destination passed from the page to takePicture and used once the camera returns.
     */
    private String picUploadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs first so subclasses can build their views. A URL the routing table
        // recognizes is then handed to RoutingTable, and this activity finishes without showing a
        // page.
        initViews();
        if (RoutingTable.isValidRouterUri(getUrl())) {
            urlHandledByRouter = true;
            RoutingTable.transferActivity(this, getUrl());
            finish();
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        // Visibility is applied whenever content is set, so a subclass returning false from
        // shouldShowTitleBar hides the bar from the start; loadingFinished applies the same rule
        // again.
        if (shouldShowTitleBar()) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Read in onCreate after initViews, so the value must be available by then.
     */
    protected abstract String getUrl();

    protected void initViews() {

    }

    protected void setUpWebView(T webView) {
        // A null view leaves mWebView unset and skips all setup, including CommJsAPI creation.
        if (webView == null) {
            return;
        }
        mWebView = webView;
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        // Remote debugging of web contents follows the app's debug mode.
        BridgeWebView.setWebContentsDebuggingEnabled(BaseUtil.isDebugMode());
        // Clients and settings are installed only when the view exposes platform WebSettings. The
        // casts below assume its actual view is a platform WebView and a BridgeWebView.
        if (mWebView.getSettings() instanceof android.webkit.WebSettings) {
            Alo7WebChromeClient alo7WebChromeClient = new Alo7WebChromeClient(((WebView) mWebView.getActualView()));
            alo7WebChromeClient.setChooseFileCallback(this);
            mWebView.setWebChromeClient(alo7WebChromeClient);
            mWebView.setWebViewClient(new Alo7BridgeWebViewClient(((BridgeWebView) mWebView.getActualView()), this));
            WebSettings webSettings = (WebSettings) mWebView.getSettings();
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDomStorageEnabled(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            // Fixing text zoom at 100 keeps page text from scaling with the system font size.
            webSettings.setTextZoom(100);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setMediaPlaybackRequiresUserGesture(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setSavePassword(false);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Runs whether or not the settings block ran, so CommJsAPI exists after any non-null setup
        // unless a subclass override skips it.
        afterSetupWebView(mWebView);
        // Registering the actual view makes long presses reach onCreateContextMenu.
        registerForContextMenu(mWebView.getActualView());
    }

    /**
     * A subclass overriding this must create commJsAPI itself or call super, since sharing,
     * lifecycle relays and photo results go through it.
     */
    public void afterSetupWebView(T webView) {
        commJsAPI = new CommJsAPI(this, webView, this);
    }

    /**
     * Setup must come before loading so the clients and bridge are in place for the first request.
     */
    protected void setUpWebView(T webView, String url) {
        setUpWebView(webView);
        loadPage(webView, url);
    }

    @Override
    public void onError(IJsBridgeWebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onPageStarted(IJsBridgeWebView view, String url) {

    }

    /**
     * Hook for subclasses to rewrite the URL just before it loads; the default returns it
     * unchanged.
     */
    protected String urlPreProcess(String url) {
        return url;
    }

    protected void loadPage(T webview, final String targetUrl) {
        if (urlHandledByRouter) {
            return;
        }
        // An empty URL loads nothing but still runs loadingFinished so the title bar state is
        // applied.
        if (StringUtils.isEmpty(targetUrl)) {
            loadingFinished();
            return;
        }
        webview.loadUrl(urlPreProcess(targetUrl));
    }

    public boolean shouldShowTitleBar() {
        return true;
    }

    @Override
    public void onPageFinished(IJsBridgeWebView view, String url) {

    }

    /**
     * Reached from notifyLoadingFinished when the page reports it is done, and from loadPage on an
     * empty URL.
     */
    @Override
    public void loadingFinished() {
        if (shouldShowTitleBar()) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // Each lifecycle hook notifies CommJsAPI before the superclass call, and skips that when
        // setup never created one.
        if (commJsAPI != null) {
            commJsAPI.onHostPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (commJsAPI != null) {
            commJsAPI.onHostResume();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        if (commJsAPI != null) {
            commJsAPI.onHostStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (commJsAPI != null) {
            commJsAPI.onHostDestroy();
        }
        // Teardown runs in order: stop loading, detach the actual view from its parent, then
        // destroy. An exception from the cast or removal is only printed, so destroy still runs.
        if (mWebView != null) {
            mWebView.stopLoading();
            ViewParent viewParent = mWebView.getParent();
            if (viewParent != null) {
                try {
                    ((ViewGroup) viewParent).removeView(mWebView.getActualView());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void openActivity(String scheme) {
        if (StringUtils.isEmpty(scheme)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(Utils.getApp().getString(R.string.teacher_scheme)).append("://").append(Utils.getApp().getString(R.string.teacher_host));
        if (!scheme.startsWith("/")) {
            sb.append("/");
        }
        sb.append(scheme);
        RoutingTable.transferActivity(this, sb.toString());
    }

    @Override
    public void openAppStore(String packageName) {
        // A null or empty package name falls back to this app's own package.
        if (packageName == null || packageName.length() == 0) {
            packageName = Utils.getApp().getPackageName();
        }
        CommonUtil.tryOpenAppStore(this, packageName);
    }

    @Override
    public void openWXMiniApp(String wxOriginId, String path, int version) {
        // Builds a WeChat mini-program model with type 0 and the page's id and path, then hands it
        // to Alo7Share to open.
        WechatModel wechatModel = new WechatModel.WechatMiniProgramBuilder()
                .setWxUserName(wxOriginId)
                .setWxPath(path)
                .setWxMiniProgramType(0)
                .build();
        Alo7Share.create().openWeChatMiniProgram(wechatModel);
    }

    @Override
    public void notifyLoadingFinished() {
        loadingFinished();
    }

    @Override
    public void setPageTitle(final String title, final int titleColor) {
        setAlo7Title(title);
        setAlo7TitleColor(titleColor);
    }

    @Override
    public void setPageOrientation(String orientation) {
        // Only the exact string "landscape" selects landscape; null or any other value gives
        // portrait.
        if (Objects.equals(orientation, "landscape")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public boolean isShowingTitleBar() {
        // Reports the live visibility, so it reflects changes from toggleTitleBar and
        // loadingFinished.
        return titleLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void toggleShareButton(boolean show) {
        // The share icon appears only when the page asks for it and the language environment is
        // Chinese. Otherwise the icon is cleared and the click listener removed, so taps do
        // nothing.
        if (show && AxtUtil.isChineseLanguageEnv()) {
            setTitleRightIcon(R.drawable.ic_title_share);
            // Sets 8 dp of padding on both sides while keeping the existing top and bottom
            // padding.
            titleRightLayout.setPadding(UnitUtil.dip2px(8), titleRightLayout.getPaddingTop(), UnitUtil.dip2px(8), titleRightLayout.getPaddingBottom());
            titleRightLayout.setOnClickListener(v -> onShareClick(v));
        } else {
            setTitleRightIcon(0);
            titleRightLayout.setOnClickListener(null);
        }
    }

    @Override
    public void setNaviBarStyle(int color, boolean lightStatusBar) {
        titleLayout.setBackgroundColor(color);
        // The same color goes to the status bar, passed along with the page's lightStatusBar flag.
        setStatusBarColor(BaseWebViewActivity.this, color, lightStatusBar);
    }

    @Override
    public void toggleTitleBar(boolean show) {
        titleLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void takePicture(String uploadUrl) {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The photo goes to an app-specific external folder, named by System.currentTimeMillis
        // plus ".jpg".
        File imageFile = new File(StorageUtil.getExternalFilesSubDir(getApplicationContext(), "image", "web"), System.currentTimeMillis() + ".jpg");
        // Both fields are saved before launching so that onActivityResult uploads the right file
        // to the right place.
        picUploadUrl = uploadUrl;
        picPath = imageFile.getAbsolutePath();
        // The camera app gets a content URI from the FileProvider with authority packageName +
        // ".provider", plus read and write grants, instead of a raw file path.
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", imageFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // When no app handles the capture intent, the user sees an error toast and no result goes
        // to the page.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_TAKE_PIC);
        } else {
            ToastUtil.showErrorToast(getString(R.string.no_camera_app_found));
        }

    }

    protected void onShareClick(View v) {
        // Guards against repeated taps and shows a loading dialog, which the share listener hides
        // just before the share runs.
        preventViewMultipleClick(v);
        showLoadingDialog();
        commJsAPI.nativeCallJSShare(new CommJsAPI.AbsShareListener() {
            @Override
            public void beforeShare(ShareModel shareModel) {
                hideLoadingDialog();
            }
        });
    }

    @Override
    public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Stored so onActivityResult can deliver the selection. The chooser uses only the first
        // accepted MIME type, or any type when none is given.
        mValueCallback = filePathCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
            intent.setType(fileChooserParams.getAcceptTypes()[0]);
        } else {
            intent.setType("*/*");
        }
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        // An empty accept type falls back to any type.
        mValueCallbackUnderL = valueCallback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.select_file)), FILE_CHOOSER_RESULT_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The picked Uri counts only when the result is OK and an intent came back; otherwise it
        // is null and treated as a cancel.
        final Uri result = intent != null && resultCode == RESULT_OK
                ? intent.getData()
                : null;
        // If the array callback is set, it is answered and the single-Uri one is not. A cancel
        // still answers with an empty array or Uri.EMPTY, so the page's chooser is not left
        // waiting.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (mValueCallback != null) {
                if (result != null) {
                    mValueCallback.onReceiveValue(getResultData(intent));
                    mValueCallback = null;
                } else {
                    mValueCallback.onReceiveValue(new Uri[0]);
                }
                mValueCallback = null;
            } else if (mValueCallbackUnderL != null) {
                if (result != null) {
                    mValueCallbackUnderL.onReceiveValue(result);
                } else {
                    mValueCallbackUnderL.onReceiveValue(Uri.EMPTY);
                }
                mValueCallbackUnderL = null;
            }
        } else if (requestCode == REQUEST_CODE_TAKE_PIC) {
            // A successful capture starts the upload. A cancel clears the photo fields and reports
            // CODE_ERR_CANCEL to the page.
            if (resultCode == Activity.RESULT_OK) {
                uploadFile();
            } else {
                picPath = null;
                picUploadUrl = null;
                if (commJsAPI != null) {
                    commJsAPI.onTakePicResult(CommJsAPI.CODE_ERR_CANCEL, "cancelled");
                }
            }
        }
    }

    @Override
    public void requestWebPermission(String[] permissions, WebPermissionCallback callback) {
        // An empty permission list is reported as denied without asking.
        if (permissions.length <= 0) {
            callback.onWebPermissionsResult(false);
            return;
        }

        // Permissions are requested through the web view's context, which must be a
        // FragmentActivity for RxPermissions. A request error is also reported as denied.
        Context context = mWebView.getContext();
        if (context instanceof FragmentActivity) {
            new RxPermissions(((FragmentActivity) context)).request(permissions).subscribe(
                    new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // RxPermissions emits true only when every requested permission was
                            // granted.
                            callback.onWebPermissionsResult(granted);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            callback.onWebPermissionsResult(false);
                        }
                    }
            );
        } else {
            LogUtil.e(this.getClass().getSimpleName(), "The WebView host must be subclass of FragmentActivity to be able to request permission");
            callback.onWebPermissionsResult(false);
        }
    }

    /**
     * Rotates the image via BitmapUtil and writes it back over the same path as JPEG at quality
     * 60, so the returned path is the input path.
     */
    private String rotationImageAndCompressImage(final String picPath) throws IOException {
        Bitmap rotationImageBitmap = BitmapUtil.rotationImage(picPath);
        BitmapUtil.bitmapToFiles(picPath, rotationImageBitmap, Bitmap.CompressFormat.JPEG, 60);
        return picPath;
    }

    private void uploadFile() {
        // The checks run before any work. A missing path reports an error. A file of 20 * 1024 =
        // 20480 bytes or less is rejected, so a 20480-byte file fails and a 20481-byte file goes
        // on to upload.
        if (TextUtils.isEmpty(picPath)) {
            picUploadUrl = null;
            if (commJsAPI != null) {
                commJsAPI.onTakePicResult(CommJsAPI.CODE_ERR_UNKNOWN, "Picture invalid");
            }
        } else if (new File(picPath).length() <= 20 * 1024) {
            picPath = null;
            picUploadUrl = null;
            if (commJsAPI != null) {
                commJsAPI.onTakePicResult(CommJsAPI.CODE_ERR_UNKNOWN, "File length is too small");
            }
        } else {
            // The chain rotates and recompresses the file, then uploads it to picUploadUrl with
            // content type image/jpeg. It applies RxHelper's completable scheduler transformer
            // with this activity. Either outcome clears the photo fields and reports to the page.
            Observable.just(picPath)
                    .map(item -> rotationImageAndCompressImage(item))
                    .flatMapCompletable(item -> S3Helper.uploadFileOnlyByContentType(picUploadUrl, item, "image/jpeg"))
                    .compose(RxHelper.rxCompletableSchedulerHelper(this, true))
                    .subscribe(new CompletableObserver() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onComplete() {
                            picPath = null;
                            picUploadUrl = null;
                            if (commJsAPI != null) {
                                commJsAPI.onTakePicResult(CommJsAPI.CODE_SUCCESS, "success");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            picPath = null;
                            picUploadUrl = null;
                            if (commJsAPI != null) {
                                commJsAPI.onTakePicResult(CommJsAPI.CODE_ERR_UNKNOWN, "upload failed");
                            }
                        }
                    });
        }
    }

    /**
     * Collects all clip items for multi-select results, but a non-null data string replaces them
     * with a single Uri. At its one call site getData is non-null, so that single Uri is the
     * result.
     */
    private Uri[] getResultData(Intent intent) {
        Uri[] result = null;
        if (intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    result[i] = uri;
                }
            }
            if (dataString != null) {
                result = new Uri[]{Uri.parse(dataString)};
            }
        }
        return result;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        String path = null;
        boolean shouldAddMenu = false;
        // Hit testing requires mWebView itself to be a platform WebView; otherwise no menu item is
        // added.
        if (mWebView instanceof WebView) {
            WebView.HitTestResult result = ((WebView) mWebView).getHitTestResult();
            path = result.getExtra();
            final int type = result.getType();
            // Images and image links qualify. So does a plain link whose lower-cased URL contains
            // ".pdf", such as one ending in "Report.PDF".
            shouldAddMenu = type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE || (type == WebView.HitTestResult.SRC_ANCHOR_TYPE && path != null && path.toLowerCase().contains(".pdf"));
        }
        // Only URLs starting with "http", case-insensitively, qualify, which covers https. The
        // single save item downloads the resource.
        if (shouldAddMenu && path != null && path.length() > 0 && path.toLowerCase().startsWith("http")) {
            menu.setHeaderTitle(getString(R.string.h5_context_menu_header));
            final String resourceUrl = path;
            menu.add(0, 0, 0, getString(R.string.h5_context_menu_item_save)).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    handleDownload(resourceUrl);
                    return true;
                }
            });
        }
    }

    private void handleDownload(String url) {
        downloadFile(url);
    }

    private void downloadFile(String uri) {
        // Null or empty URLs are ignored. Otherwise the system DownloadManager saves the file to
        // the public Downloads folder under the name FileUtil derives from the URL, with a
        // notification that stays after completion.
        if (uri == null || uri.length() <= 0) {
            return;
        }
        ToastUtil.showHintToastNoImage(getString(R.string.downloading));

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(uri));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);// 设置通知栏的显示
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FileUtil.getFileNameFromUrl(uri));// 设置下载路径
        DownloadManager dm = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);// 获取系统下载服务
        dm.enqueue(request);// 下载
    }

    @Override
    public void openRecorder(String audioUrl) {
        // Only writes a log entry showing the page reached this call; no recorder is opened.
        Log.e("openRecorder", "测试H5是否调用成功");
    }

}
