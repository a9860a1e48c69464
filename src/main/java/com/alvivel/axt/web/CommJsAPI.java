/*
 * Connects a hybrid web page to the Android activity that hosts it. The constructor registers
 * named native handlers on the JS bridge web view. Each handler parses the page's JSON argument,
 * acts on the activity (through the optional H5Action interface), the system or the sharing
 * engine, and often replies with JSON through its CallBackFunction. In the other direction, the
 * callJS methods invoke page-side handlers for lifecycle, recording and share-result events.
 * Sharing turns page JSON into CommShareData and then into a ShareModel for the Alo7Share engine,
 * with this object as the engine listener, so each outcome is forwarded to an optional
 * AbsShareListener, logged and reported back to the page.
 */
package com.alvivel.axt.web;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alvivel.android.alo7dialog.Alo7Dialog;
import com.alvivel.android.alo7share.Alo7Share;
import com.alvivel.android.alo7share.BaseShareResp;
import com.alvivel.android.alo7share.ShareEngineListener;
import com.alvivel.android.alo7share.model.CommonModel;
import com.alvivel.android.alo7share.model.QQModel;
import com.alvivel.android.alo7share.model.ShareModel;
import com.alvivel.android.alo7share.model.WechatModel;
import com.alvivel.android.alo7share.model.WechatMomentModel;
import com.alvivel.android.alo7share.platform.Platform;
import com.alvivel.android.centershow.model.H5VideoBean;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.android.frameworkbase.jsbridge.IJsBridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionCallback;
import com.alvivel.android.frameworkbase.jsbridge.WebPermissionHandler;
import com.alvivel.android.frameworkbase.manager.util.JsonUtil;
import com.alvivel.android.kibana.model.DefaultKibanaLogEvent;
import com.alvivel.android.kibana.model.KibanaLogEvent;
import com.alvivel.android.utils.NetworkUtil;
import com.alvivel.android.utils.common.AppUtil;
import com.alvivel.android.utils.common.Dimension;
import com.alvivel.android.utils.common.ScreenUtil;
import com.alvivel.android.utils.system.Device;
import com.alvivel.android.utils.widget.DialogUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.logcollection.IPageTransaction;
import com.alvivel.axt.model.UserV2;
import com.alvivel.axt.model.share.ChannelQQ;
import com.alvivel.axt.model.share.ChannelWeChatMoment;
import com.alvivel.axt.model.share.ChannelWeChatSession;
import com.alvivel.axt.model.share.CommShareData;
import com.alvivel.axt.model.share.ShareChannelData;
import com.alvivel.axt.update.UpgradeController;
import com.alvivel.axt.utils.SettingUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.alvivel.logcollector.LogCollector;
import com.alvivel.logcollector.model.LogDataMap;
import com.alvivel.record.axt.VideoRecordingCommonActivity;
import com.alvivel.record.axt.bean.EndBean;
import com.alvivel.record.axt.common.RecordJsBridge;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ShareEngineListener so the share engine started in performShare reports each outcome
 * back to this object. State that outlives one call (last share model and parsed data, pending
 * picture callback, share-data emitter) is held in fields.
 */
public class CommJsAPI implements ShareEngineListener {
  /**
   * JS_ constants name handlers on the page side that native code invokes through
   * webView.callHandler; the page must have registered a handler under the same name for the call
   * to reach anything.
   */
  protected static final String JS_ON_NATIVE_RESUME = "onNativeResume";
  protected static final String JS_ON_NATIVE_PAUSE = "onNativePause";
  protected static final String JS_ON_NATIVE_END_RECORD_VIDEO = "endSingAndDance";
  protected static final String JS_ON_NATIVE_END_RECORD_SING = "endUploadSingAudio";
  protected static final String JS_LEGACY_ON_NATIVE_GET_SHARE_MODEL = "getShareModel";
  protected static final String JS_ON_NATIVE_INVOKE_SHARE = "onNativeInvokeShare";
  protected static final String JS_ON_SHARE_RESULT = "onShareResult";
  protected static final String JS_ON_CAPTCHA_VERIFY_CALLBACK = "onCaptchaVerifyCallback";
  /**
   * HANDLER_ constants name native handlers that the page invokes; each register method below
   * binds its constant with webView.registerHandler.
   */
  protected static final String HANDLER_INVOKE_NATIVE_SHARE = "invokeNativeShare";
  protected static final String HANDLER_LEGACY_INVOKE_NATIVE_SHARE = "alo7_invokeNativeShare";
  protected static final String HANDLER_GET_APP_INFO = "getAppInfo";
  protected static final String HANDLER_GET_USERINFO = "getUserInfo";
  protected static final String HANDLER_CLOSE_WEBVIEW = "closeWebview";
  protected static final String HANDLER_OPEN_APPSTORE = "openAppStore";
  protected static final String HANDLER_OPEN_PAGE = "openPage";
  protected static final String HANDLER_CLOSE_PAGE = "closePage";
  protected static final String HANDLER_IS_NATIVE_SHOWING_TITLEBAR = "isNativeShowingTitleBar";
  protected static final String HANDLER_TOGGLE_NATIVE_TITLEBAR = "toggleNativeTitleBar";
  protected static final String HANDLER_CHECK_PERMISSION = "checkPermission";
  protected static final String HANDLER_REQUEST_PERMISSION = "requestPermission";
  protected static final String HANDLER_GOTO_PERMISSION_SETTING = "gotoPermissionSetting";

  protected static final String HANDLER_GET_SCREEN_RESOLUTION = "getScreenResolution";
  protected static final String HANDLER_GET_NETWORK_STAT = "getNetworkStat";
  protected static final String HANDLER_GET_DEVICE_INFO = "getDeviceInfo";
  protected static final String HANDLER_SET_NATIVETITLE = "setNativeTitle";
  protected static final String HANDLER_OPEN_WXMINIAPP = "openWXMiniApp";
  protected static final String HANDLER_CHECK_UPDATE = "checkUpdate";
  protected static final String HANDLER_TOGGLE_NATIVE_SHARE_BUTTON = "toggleNativeShareButton";
  protected static final String HANDLER_SET_NATIVE_NAVIGATIONBAR_STYLE =
      "setNativeNavigationBarStyle";
  protected static final String HANDLER_CLEAR_WEBVIEW_CACHE = "clearWebViewCache";
  protected static final String HANDLER_MOVE_TO_BACKGROUND = "moveToBackground";
  protected static final String HANDLER_TAKE_PICTURE = "takePicture";
  protected static final String HANDLER_BEGIN_RECORD_VIDEO = "beginSingAndDance";
  protected static final String HANDLER_NOTIFY_LOADING_FINISHED = "notifyLoadingFinished";
  protected static final String HANDLER_SET_PAGE_ORIENTATION = "setPageOrientation";

  /**
   * Key shared by the permission request and reply JSON, e.g. request {"permission":["camera"]}
   * and reply {"permission":[true]}; the two values below are the only page-side names mapped to
   * Android permissions.
   */
  protected static final String PERMISSION_KEY = "permission";
  protected static final String PERMISSION_MIC = "microphone";
  protected static final String PERMISSION_CAM = "camera";

  /**
   * Uses the runtime class, so a subclass logs under its own simple name.
   */
  protected final String LOG_TAG = getClass().getSimpleName();

  protected static final String DEFAULT_SHARE_ICON_NAME = "errorshare.jpg";
  protected static final int MAX_SHARE_ICON_SIZE = 32 * 1024;

  /**
   * Fallback share parameters set through setDefaultShareParam; generateDefaultShareModel requires
   * defaultShareUrl to be non-empty before it uses any of them.
   */
  protected String defaultShareIconUrl;
  protected String defaultShareTitle;
  protected String defaultShareContent;
  protected String defaultShareUrl;

  /**
   * Replaced wholesale by setExcludedShareChannels and stays null until that is called with a
   * non-empty list.
   */
  protected List<String> excludedChannels;
  /**
   * Host references are nulled by onHostDestroy, so code reached afterwards must null-check them;
   * h5Action is null from the start when the activity does not implement H5Action.
   */
  protected Activity hostActivity;
  protected H5Action h5Action;
  protected IJsBridgeWebView webView;
  protected IPageTransaction mCurrentPage;

  // emits the share data returned by JS
  protected ObservableEmitter<String> observableEmitter = null;
  /**
   * Bound to the main looper so posted runnables run on the UI thread whichever thread posts them;
   * onHostDestroy clears its queue.
   */
  protected Handler mUIThreadHandler;
  /**
   * Listener of the share in flight, replaced on each performShare call and read by the engine
   * callbacks; null when the share was started without one.
   */
  protected AbsShareListener mShareListener;
  /**
   * Last share model built by the JS share paths, passed to onTerminate and used by
   * collectShareEvent to find the shared URL.
   */
  protected ShareModel mShareModel;
  /**
   * Last result of convertStringToCommShareData, including null after a failed parse;
   * retrieveSharedPageIndex reads page indexes from it.
   */
  protected CommShareData mCommShareData;

  /**
   * Reply callback of a pending takePicture call, kept until onTakePicResult answers it once and
   * clears it; a second takePicture before that replaces it.
   */
  protected CallBackFunction takePhotoH5Cb;

  /**
   * The H5Action check lets any Activity host the page; handlers that need H5Action return early
   * or reply with defaults when it is missing. Because registerCommJsHandlers runs inside this
   * constructor, a subclass override of it runs before that subclass's own field initialisers.
   */
  public CommJsAPI(
      Activity hostActivity, IJsBridgeWebView webView, IPageTransaction currentPageIndexInfo) {
    this.hostActivity = hostActivity;
    if (hostActivity instanceof H5Action) {
      this.h5Action = (H5Action) hostActivity;
    } else {
      Log.w(LOG_TAG, hostActivity.getClass().getCanonicalName() + " does NOT implement interface H5Action");
    }
    this.webView = webView;
    this.mCurrentPage = currentPageIndexInfo;
    mUIThreadHandler = new Handler(Looper.getMainLooper());

    registerCommJsHandlers();
  }

  /**
   * Binds every native handler this class offers; a subclass can override one register method to
   * change or drop one handler, or override this method to change the whole set.
   * registerCaptchaVerifyState is not part of it and takes effect only once called separately.
   */
  protected void registerCommJsHandlers() {
    registerCloseWebviewHandler();
    registerInvokeNativeShareHandler();
    registerGetAppInfoHandler();
    registerGetScreenResolutionHandler();
    registerGetNetworkStatHandler();
    registerGetDeviceInfoHandler();

    registerClosePageHandler();
    registerOpenPageHandler();
    registerOpenAppStoreHandler();
    registerIsNativeShowingTitleBarHandler();
    registerSetNativeTitleHandler();
    registerNotifyLoadingFinished();

    registerOpenWXMiniAppHandler();
    registerCheckUpdateHandler();
    registerGetUserInfoHandler();
    registerToggleShareButton();
    registerSetNativeNaviBarStyleHandler();
    registerToggleTitleBar();

    registerRequestPermission();
    registerCheckPermission();
    registerGoToPermissionSetting();
    registerClearWebViewCache();
    registerMoveToBackground();
    registerTakePicture();
    registerSetPageOrientation();
    registerRecordVideoHandler();
  }

  /**
   * Finishes the host with RESULT_OK, exactly like closePage; the data is ignored and no reply is
   * sent.
   */
  @Deprecated
  protected void registerCloseWebviewHandler() {
    webView.registerHandler(
        HANDLER_CLOSE_WEBVIEW,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (hostActivity == null) {
              return;
            }
            hostActivity.setResult(Activity.RESULT_OK);
            hostActivity.finish();
          }
        });
  }


  /**
   * Shares whatever the page passes. Unparsable or invalid data falls back to the default model,
   * which is null, and so skipped by performShare, when no default URL is set. No listener is
   * attached and no reply is sent; the outcome reaches the page later through onShareResult.
   */
  protected void registerInvokeNativeShareHandler() {
    webView.registerHandler(
        HANDLER_INVOKE_NATIVE_SHARE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            CommShareData shareData = null;
            try {
              // Also stores the parse result in mCommShareData, which the share log later reads
              // for the page index.
              shareData = convertStringToCommShareData(data);
            } catch (Exception e) {
              e.printStackTrace();
            }
            if (shareData == null || !shareData.isValidForShare()) {
              mShareModel = generateDefaultShareModel();
              performShare(mShareModel, null);
              return;
            }
            mShareModel = convertCommShareDataToShareModel(shareData);
            if (mShareModel == null) {
              return;
            }
            performShare(mShareModel, null);
          }
        });
  }


  /**
   * Replies with fixed app and buildType strings plus the version and localized app name read from
   * the web view's context; the request data is ignored.
   */
  protected void registerGetAppInfoHandler() {
    webView.registerHandler(
        HANDLER_GET_APP_INFO,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, Object> appInfo = new HashMap<>();
            appInfo.put("app", "Student");
            appInfo.put("version", AppUtil.getAppVersionName(webView.getContext()));
            appInfo.put("buildType", "release");
            appInfo.put("localizedName", AppUtil.getAppName(webView.getContext()));
            function.onCallBack(AXT.getGson().toJson(appInfo));
          }
        });
  }

  /**
   * Replies {"width":w,"height":h} taken from ScreenUtil.getResolution; the request data is
   * ignored.
   */
  protected void registerGetScreenResolutionHandler() {
    webView.registerHandler(
        HANDLER_GET_SCREEN_RESOLUTION,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, Object> info = new HashMap<>();
            Dimension dimension = ScreenUtil.getResolution();
            info.put("width", dimension.getWidth());
            info.put("height", dimension.getHeight());
            function.onCallBack(AXT.getGson().toJson(info));
          }
        });
  }

  /**
   * Reduces the network type to one of four strings: WIFI, unavailable, cellular or unknown.
   */
  protected void registerGetNetworkStatHandler() {
    webView.registerHandler(
        HANDLER_GET_NETWORK_STAT,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, String> info = new HashMap<>();
            String stat;
            NetworkUtil.NetworkType networkType = NetworkUtil.getNetworkType();
            switch (networkType) {
              case NETWORK_WIFI:
                stat = "WIFI";
                break;
              case NETWORK_NO:
                stat = "unavailable";
                break;
              // All listed cellular generations collapse to cellular; any other enum value falls
              // through to unknown.
              case NETWORK_2G:
              case NETWORK_3G:
              case NETWORK_4G:
                stat = "cellular";
                break;
              default:
                stat = "unknown";
                break;
            }
            info.put("stat", stat);
            function.onCallBack(AXT.getGson().toJson(info));
          }
        });
  }

  /**
   * Reports build fields, the default locale's language and country, and Device.getDeviceId()
   * under uuid; each call reads the values afresh.
   */
  protected void registerGetDeviceInfoHandler() {
    webView.registerHandler(
        HANDLER_GET_DEVICE_INFO,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, String> info = new HashMap<>();
            info.put("manufacturer", android.os.Build.MANUFACTURER);
            info.put("model", android.os.Build.MODEL);
            info.put("os", "Android");
            info.put("osVersion", android.os.Build.VERSION.RELEASE);
            info.put("uuid", Device.getDeviceId());
            info.put("language", Locale.getDefault().getLanguage());
            info.put("country", Locale.getDefault().getCountry());
            function.onCallBack(AXT.getGson().toJson(info));
          }
        });
  }

  /**
   * Same effect as closeWebview: sets RESULT_OK and finishes the host without replying.
   */
  protected void registerClosePageHandler() {
    webView.registerHandler(
        HANDLER_CLOSE_PAGE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (hostActivity == null) {
              return;
            }
            hostActivity.setResult(Activity.RESULT_OK);
            hostActivity.finish();
          }
        });
  }

  /**
   * Offers two buttons: the first only dismisses, the second dismisses and then opens the app's
   * detail settings through SettingUtil. Does nothing once hostActivity has been cleared.
   */
  private void showCameraPermissionDeniedDialog() {
    if (hostActivity != null) {
      DialogUtil.showAlert(hostActivity, hostActivity.getString(R.string.no_camera_permission),
          hostActivity.getString(R.string.camera_permission_denied_msg2),
          hostActivity.getString(R.string.got_it),
          hostActivity.getString(R.string.go_to_settings),
          (dia, which) -> dia.dismiss(), (dia, which) -> {
            dia.dismiss();
            SettingUtil
                .jumpToAppDetailSetting(hostActivity, R.string.permission_denied, 0, -1);
          });
    }
  }

  /**
   * Created lazily by showPermissionDialog and reused afterwards, so it stays tied to the activity
   * passed on the first call.
   */
  private Alo7Dialog alo7Dialog;

  /**
   * Invoked when the user confirms the permission explanation dialog.
   */
  interface Alo7DialogCallback {
    void onResult();
  }

  /**
   * Reconfigures the same dialog on every call. On confirm it runs the callback before dismissing;
   * a null callback just dismisses.
   */
  private void showPermissionDialog(Activity activity, Alo7DialogCallback callback){
    if(alo7Dialog == null){
      alo7Dialog = new Alo7Dialog(activity);
    }
    alo7Dialog.withTitle(activity.getString(R.string.show_requests_permission))
        .withContent(activity.getString(R.string.camera_for_show))
        .withNeutral(activity.getString(R.string.permission_confirm),(dialog, which) -> {
          if (callback!=null){
            callback.onResult();
          }
          alo7Dialog.dismiss();
        })
        .show();
  }

  /**
   * Sends a named event whose extras are the raw value string, e.g. the JSON payload of a
   * recording call.
   */
  public void sendKibanaLogEvent(String name, String value) {
    KibanaLogEvent logEvent = DefaultKibanaLogEvent.create().setName(name);
    logEvent.setExtras(value);
    logEvent.send(true);
  }

  /**
   * Forwards the page's JSON unchanged, together with the host activity and a fixed API base URL,
   * to RecordJsBridge, then logs the payload; this handler never replies.
   */
  protected void registerRecordVideoHandler() {
    webView.registerHandler(
        HANDLER_BEGIN_RECORD_VIDEO,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Log.e("registerRecordVideoHandler", "已经拿到了调用方法1->" + data);
            RecordJsBridge.get().jsToStartNative(hostActivity, data, "https://student-api.example");
            sendKibanaLogEvent("registerRecordVideoHandler", data);
          }
        });
  }

  /**
   * Builds an H5VideoBean from the JSON and launches VideoRecordingCommonActivity with it and the
   * base URL as extras; the result returns to the activity's onActivityResult with request code
   * 10000 (1000 * 10).
   */
  private void startToRecord(Activity activity, String data) {
    H5VideoBean videoBean = JsonUtil.fromJson(data, H5VideoBean.class);
    Intent intent = new Intent();
    intent.putExtra("key_video_unit", videoBean);
    intent.putExtra("host_url", "https://student-api.example");
    intent.setClass(activity, VideoRecordingCommonActivity.class);
    activity.startActivityForResult(intent, 1000 * 10);
  }

  /**
   * Reads path from a flat string map and hands it to openActivity; unparsable JSON or a missing
   * key passes null rather than aborting.
   */
  protected void registerOpenPageHandler() {
    webView.registerHandler(
        HANDLER_OPEN_PAGE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            Map<String, String> paramsMap = null;
            try {
              // The anonymous TypeToken subclass keeps the generic Map<String, String> type at
              // runtime so Gson can build the map; malformed input makes fromJson throw, and the
              // catch turns that into a null map.
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }
            String page = paramsMap == null ? null : paramsMap.get("path");
            h5Action.openActivity(page);
          }
        });
  }

  /**
   * Same parsing as openPage, passing appId, or null, to H5Action.openAppStore.
   */
  protected void registerOpenAppStoreHandler() {
    webView.registerHandler(
        HANDLER_OPEN_APPSTORE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            Map<String, String> paramsMap = null;
            try {
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }
            String appId = paramsMap == null ? null : paramsMap.get("appId");
            h5Action.openAppStore(appId);
          }
        });
  }

  /**
   * Without an H5Action it reports true, e.g. {"showingTitleBar":true}; the request data is
   * ignored.
   */
  protected void registerIsNativeShowingTitleBarHandler() {
    webView.registerHandler(
        HANDLER_IS_NATIVE_SHOWING_TITLEBAR,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put(
                "showingTitleBar",
                (h5Action == null) ? Boolean.TRUE : h5Action.isShowingTitleBar());
            function.onCallBack(AXT.getGson().toJson(paramsMap));
          }
        });
  }

  /**
   * Title and optional color come from a string map. An absent or unparsable color keeps black,
   * e.g. "#FF0000" gives red while "reddish" leaves Color.BLACK. A missing title is passed as
   * null.
   */
  protected void registerSetNativeTitleHandler() {
    webView.registerHandler(
        HANDLER_SET_NATIVETITLE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            Map<String, String> paramsDataMap = null;
            try {
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsDataMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (paramsDataMap == null) {
              return;
            }

            int color = Color.BLACK;
            if (paramsDataMap.containsKey("color")) {
              try {
                String color_str = paramsDataMap.get("color");
                color = Color.parseColor(color_str);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            String title = paramsDataMap.get("title");
            h5Action.setPageTitle(title, color);
          }
        });
  }

  /**
   * Requires an orientation key; its value is handed to H5Action unchanged, with no check here on
   * which strings are accepted.
   */
  protected void registerSetPageOrientation() {
    webView.registerHandler(HANDLER_SET_PAGE_ORIENTATION, new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Map<String, String> paramsDataMap = null;
        try {
          Type type = new TypeToken<Map<String, String>>() {
          }.getType();
          paramsDataMap = AXT.getGson().fromJson(data, type);
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (paramsDataMap == null || !paramsDataMap.containsKey("orientation")) {
          return;
        }

        if (h5Action == null) {
          return;
        }
        String orientation = paramsDataMap.get("orientation");
        h5Action.setPageOrientation(orientation);
      }
    });
  }

  /**
   * Tells the host the page finished loading; data ignored, no reply.
   */
  protected void registerNotifyLoadingFinished() {
    webView.registerHandler(
        HANDLER_NOTIFY_LOADING_FINISHED,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            h5Action.notifyLoadingFinished();
          }
        });
  }

  /**
   * wxMiniAppId is required and must be non-empty; the path may be null and the environment
   * defaults to -1 when absent.
   */
  protected void registerOpenWXMiniAppHandler() {
    webView.registerHandler(
        HANDLER_OPEN_WXMINIAPP,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            // Parsed as Map<String, Object> so wxMiniAppEnv can arrive as a JSON number; string
            // values come back as String, which the casts below rely on.
            Map<String, Object> paramsDataMap = null;
            try {
              Type type = new TypeToken<Map<String, Object>>() {
              }.getType();
              paramsDataMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (paramsDataMap == null) {
              return;
            }
            String wxMiniAppId = (String) paramsDataMap.get("wxMiniAppId");
            if (wxMiniAppId == null || wxMiniAppId.length() <= 0) {
              return;
            }

            String wxMiniAppPath = (String) paramsDataMap.get("wxMiniAppPath");
            // -1 marks that no environment was given. Otherwise, e.g. {"wxMiniAppEnv":2} yields
            // Double 2.0 and intValue() gives 2.
            int wxMiniAppType = -1;
            if (paramsDataMap.containsKey("wxMiniAppEnv")) {
              // Gson may parse JSON numbers as Double in an Object map
              wxMiniAppType = ((Number) paramsDataMap.get("wxMiniAppEnv")).intValue();
            }

            h5Action.openWXMiniApp(wxMiniAppId, wxMiniAppPath, wxMiniAppType);
          }
        });
  }


  /**
   * Delegates to UpgradeController with the web view's context; no reply.
   */
  protected void registerCheckUpdateHandler() {
    webView.registerHandler(
        HANDLER_CHECK_UPDATE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            UpgradeController.checkUpdateWhenUsingUnsupportedFeature(webView.getContext());
          }
        });
  }


  /**
   * uuid is present only while getCurrentUser returns a user; role is always "user".
   */
  protected void registerGetUserInfoHandler() {
    webView.registerHandler(
        HANDLER_GET_USERINFO,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, Object> userInfo = new HashMap<>();
            UserV2 user = AxtApplication.getCurrentUser();
            if (user != null) {
              userInfo.put("uuid", user.getUuid());
            }
            userInfo.put("role", "user");
            function.onCallBack(AXT.getGson().toJson(userInfo));
          }
        });
  }

  /**
   * Requires a show key. Boolean.valueOf(String) never throws and yields true only for a
   * case-insensitive "true", so "yes" or "1" hides the button.
   */
  protected void registerToggleShareButton() {
    webView.registerHandler(
        HANDLER_TOGGLE_NATIVE_SHARE_BUTTON,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            Map<String, String> paramsDataMap = null;
            try {
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsDataMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (paramsDataMap == null || !paramsDataMap.containsKey("show")) {
              return;
            }

            boolean show = false;
            try {
              String show_str = paramsDataMap.get("show");
              show = Boolean.valueOf(show_str);
            } catch (Exception e) {
              e.printStackTrace();
              return;
            }

            h5Action.toggleShareButton(show);
          }
        });
  }

  /**
   * Unlike setNativeTitle, a missing or unparsable color aborts the whole call. darkMode is
   * optional and stays false unless it reads "true" ignoring case.
   */
  protected void registerSetNativeNaviBarStyleHandler() {
    webView.registerHandler(
        HANDLER_SET_NATIVE_NAVIGATIONBAR_STYLE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }
            Map<String, String> paramsDataMap = null;
            try {
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsDataMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (paramsDataMap == null || !paramsDataMap.containsKey("color")) {
              return;
            }

            int color = Color.BLACK;
            try {
              String color_str = paramsDataMap.get("color");
              color = Color.parseColor(color_str);
            } catch (Exception e) {
              e.printStackTrace();
              return;
            }

            boolean isDarkMode = false;
            if (paramsDataMap.containsKey("darkMode")) {
              try {
                String isDarkMode_str = paramsDataMap.get("darkMode");
                isDarkMode = Boolean.valueOf(isDarkMode_str);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            h5Action.setNaviBarStyle(color, isDarkMode);
          }
        });
  }

  /**
   * Requires a show key; the parsed value replaces the initial true, so any value other than a
   * case-insensitive "true" hides the title bar.
   */
  protected void registerToggleTitleBar() {
    webView.registerHandler(
        HANDLER_TOGGLE_NATIVE_TITLEBAR,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            if (h5Action == null) {
              return;
            }

            Map<String, String> paramsDataMap = null;
            try {
              Type type = new TypeToken<Map<String, String>>() {
              }.getType();
              paramsDataMap = AXT.getGson().fromJson(data, type);
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (paramsDataMap == null || !paramsDataMap.containsKey("show")) {
              return;
            }

            boolean show = true;
            try {
              String show_str = paramsDataMap.get("show");
              show = Boolean.valueOf(show_str);
            } catch (Exception e) {
              e.printStackTrace();
            }

            h5Action.toggleTitleBar(show);
          }
        });
  }

  /**
   * Prompts for the camera and microphone permissions the page names, then replies with the grant
   * state of each requested name in order.
   */
  protected void registerRequestPermission() {
    webView.registerHandler(
        HANDLER_REQUEST_PERMISSION,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, List<String>> paramsDataMap = parseH5PermissionRequest(data);
            // Malformed JSON, a missing key or a null list gets a one-element [false] reply,
            // whatever number of permissions was meant.
            if (paramsDataMap == null || !paramsDataMap.containsKey(PERMISSION_KEY) || paramsDataMap
                .get(PERMISSION_KEY) == null) {
              Map<String, Object> params = new HashMap<>();
              params.put(PERMISSION_KEY, Collections.singletonList(false));
              function.onCallBack(AXT.getGson().toJson(params));
              return;
            }

            final List<String> permissionNames_h5 = paramsDataMap.get(PERMISSION_KEY);
            // Page names that map to nothing are dropped here, e.g. ["camera","gps"] becomes
            // [CAMERA].
            List<String> permissionNames = convertH5PermissionToAndroidPermission(permissionNames_h5);
            // No Android permission is left: reply [false] without prompting.
            if(permissionNames.size() == 0){
              Map<String, Object> params = new HashMap<>();
              params.put(PERMISSION_KEY, Collections.singletonList(false));
              function.onCallBack(AXT.getGson().toJson(params));
              return;
            }
            // Only a context implementing WebPermissionHandler can prompt; otherwise the current
            // grant state is reported without asking.
            if (webView.getContext() instanceof WebPermissionHandler) {
              WebPermissionHandler permissionHandler = (WebPermissionHandler) webView.getContext();
              permissionHandler.requestWebPermission(permissionNames.toArray(new String[0]), new WebPermissionCallback() {
                @Override
                public void onWebPermissionsResult(boolean allow) {
                  // The allow flag is ignored and each page name is re-checked, so the reply is
                  // per permission, e.g. ["camera","gps"] yields [true,false] once camera is
                  // granted.
                  checkAndSendPermissionResult(permissionNames_h5, function);
                }
              });
            } else {
              checkAndSendPermissionResult(permissionNames_h5, function);
            }
          }
        });
  }

  /**
   * Case-insensitive mapping; duplicates are kept, unknown names skipped, and null input gives an
   * empty list.
   */
  protected List<String> convertH5PermissionToAndroidPermission(List<String> h5Permission) {
    List<String> permissionNames = new ArrayList<>();
    if (h5Permission == null) {
      return permissionNames;
    }
    for (String p_name: h5Permission) {
      if (PERMISSION_CAM.equalsIgnoreCase(p_name)) {
        permissionNames.add(Manifest.permission.CAMERA);
      } else if (PERMISSION_MIC.equalsIgnoreCase(p_name)) {
        permissionNames.add(Manifest.permission.RECORD_AUDIO);
      }
    }
    return permissionNames;
  }

  /**
   * Expects {"permission":[...]}; returns null when the JSON cannot be parsed into that shape,
   * which callers treat as an invalid request.
   */
  protected Map<String, List<String>> parseH5PermissionRequest(String data) {
    Map<String, List<String>> paramsDataMap = null;
    try {
      Type type = new TypeToken<Map<String, List<String>>>() {
      }.getType();
      paramsDataMap = AXT.getGson().fromJson(data, type);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return paramsDataMap;
  }

  /**
   * The reply list matches the input order one to one, with false for names that are neither
   * camera nor microphone; a null list gives an empty array.
   */
  protected void checkAndSendPermissionResult(List<String> permissions, CallBackFunction function) {

    List<Boolean> grantResults = new ArrayList<>();

    if (permissions != null) {
      for (String str: permissions) {
        if (PERMISSION_CAM.equalsIgnoreCase(str)) {
          boolean hasPermission =
              ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.CAMERA)
                  == PackageManager.PERMISSION_GRANTED;
          grantResults.add(hasPermission);
        } else if (PERMISSION_MIC.equalsIgnoreCase(str)) {
          boolean hasPermission =
              ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.RECORD_AUDIO)
                  == PackageManager.PERMISSION_GRANTED;
          grantResults.add(hasPermission);
        }else {
          grantResults.add(false);
        }
      }
    }

    Map<String, Object> params = new HashMap<>();
    params.put(PERMISSION_KEY, grantResults);
    function.onCallBack(AXT.getGson().toJson(params));
  }

  /**
   * Reports the current state only and never prompts; invalid input gets the same [false] reply as
   * in requestPermission.
   */
  protected void registerCheckPermission() {
    webView.registerHandler(
        HANDLER_CHECK_PERMISSION,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            Map<String, List<String>> paramsDataMap = parseH5PermissionRequest(data);
            if (paramsDataMap == null || !paramsDataMap.containsKey(PERMISSION_KEY) || paramsDataMap
                .get(PERMISSION_KEY) == null) {
              Map<String, Object> params = new HashMap<>();
              params.put(PERMISSION_KEY, Collections.singletonList(false));
              function.onCallBack(AXT.getGson().toJson(params));
              return;
            }

            List<String> permissions = paramsDataMap.get(PERMISSION_KEY);
            checkAndSendPermissionResult(permissions, function);
          }
        });
  }

  /**
   * Opens the app's system settings page through SettingUtil; no reply.
   */
  protected void registerGoToPermissionSetting() {
    webView.registerHandler(
        HANDLER_GOTO_PERMISSION_SETTING,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            SettingUtil.jumpToAppDetailSetting(webView.getContext(), 0);
          }
        });
  }

  /**
   * Clears the bridge web view's cache, passing true; no reply.
   */
  protected void registerClearWebViewCache() {
    webView.registerHandler(
        HANDLER_CLEAR_WEBVIEW_CACHE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            webView.clearCache(true);
          }
        });
  }

  /**
   * moveTaskToBack(true) sends the whole task back even when the host is not its root. Exceptions
   * are swallowed, such as the one thrown when hostActivity was nulled by onHostDestroy.
   */
  protected void registerMoveToBackground() {
    webView.registerHandler(
        HANDLER_MOVE_TO_BACKGROUND,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            try {
              hostActivity.moveTaskToBack(true);
            } catch (Exception e) {

            }
          }
        });
  }

  /**
   * Validates in order: camera permission, H5Action, non-empty data, string uploadUrl. The first
   * failure gets an immediate reply, e.g. {"errorCode":-1,"errorMessage":"No permission"}. When
   * all checks pass, the reply is deferred to onTakePicResult.
   */
  protected void registerTakePicture() {
    webView.registerHandler(
        HANDLER_TAKE_PICTURE,
        new BridgeHandler() {
          @Override
          public void handler(String data, CallBackFunction function) {
            int hasPermission =
                ContextCompat.checkSelfPermission(webView.getContext(), Manifest.permission.CAMERA);
            Map<String, Object> resultData = new HashMap<>();

            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
              resultData.put(CB_KEY_CODE, CODE_ERR_UNKNOWN);
              resultData.put(CB_KEY_MSG, "No permission");
              function.onCallBack(AXT.getGson().toJson(resultData));
              return;
            }

            if (h5Action == null) {
              resultData.put(CB_KEY_CODE, CODE_ERR_UNKNOWN);
              resultData.put(CB_KEY_MSG, "Not implemented");
              function.onCallBack(AXT.getGson().toJson(resultData));
              return;
            }
            if (TextUtils.isEmpty(data)) {
              resultData.put(CB_KEY_CODE, CODE_ERR_UNKNOWN);
              resultData.put(CB_KEY_MSG, "Parameter is empty");
              function.onCallBack(AXT.getGson().toJson(resultData));
              return;
            }

            Map<String, Object> params = AXT.getGson().fromJson(data, new TypeToken<Map<String, Object>>(){}.getType());
            String uploadUrl = null;
            if (params != null) {
              try {
                // The cast sits inside the try, so a non-string uploadUrl ends as null and is
                // rejected below.
                uploadUrl = (String) params.get("uploadUrl");
              } catch (Exception e) {

              }
            }
            if (TextUtils.isEmpty(uploadUrl)) {
              resultData.put(CB_KEY_CODE, CODE_ERR_UNKNOWN);
              resultData.put(CB_KEY_MSG, "Invalid parameter");
              function.onCallBack(AXT.getGson().toJson(resultData));
              return;
            }

            // Stored before calling takePicture so the callback is in place even if the host
            // reports a result synchronously.
            takePhotoH5Cb = function;
            h5Action.takePicture(uploadUrl);
          }
        });
  }

  /**
   * Call JS function to notify the result of sharing.
   */
  public void callJSOnShareResult(@ShareTargetPlatform String platform, @ShareResult String result) {
    // Builds a payload such as platform wechat with result success on the caller's thread. The
    // bridge call is then posted so it runs on the UI thread whichever thread calls this.
    Map<String, Object> rawParams = new HashMap<>();
    rawParams.put(PLATFORM_KEY, platform);
    rawParams.put(RESULT_KEY, result);
    final String params = AXT.getGson().toJson(rawParams);

    mUIThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            // Checked inside the runnable because onHostDestroy may null webView between posting
            // and running.
            if (webView == null) {
              return;
            }
            webView.callHandler(
                JS_ON_SHARE_RESULT,
                params,
                new CallBackFunction() {
                  @Override
                  public void onCallBack(String data) {
                    // do nothing
                  }
                });
          }
        });
  }

  /**
   * Call JS function to notify Activity has been paused.
   */
  public void callJSOnNativePause() {
    // Runs on the caller's thread, unlike the share-result call; the payload is empty and the
    // response is ignored.
    if (webView == null) {
      return;
    }
    webView.callHandler(
        JS_ON_NATIVE_PAUSE,
        "",
        new CallBackFunction() {
          @Override
          public void onCallBack(String data) {
            // do nothing
          }
        });
  }

  /**
   * Sends the recording result to the page's endSingAndDance handler. When the page answers, the
   * same data is parsed into an EndBean and a javascript: call built from its string form is
   * evaluated. The Kibana event is sent right away, without waiting for that answer.
   */
  public void callJSOnNativeRecordVideo(String data) {
    if (webView == null) return;
    webView.callHandler(
        JS_ON_NATIVE_END_RECORD_VIDEO,
        data,
        new CallBackFunction() {
          @Override
          public void onCallBack(String response) {
            Log.e("CommJsAPI","结束了去执行下一题");
            EndBean endBean = new Gson().fromJson(data, EndBean.class);
            webView.evaluateJavascript("javascript:endSingAndDance("+endBean+")",null);
          }
        });
      sendKibanaLogEvent("callJSOnNativeRecordVideo", data);

  }

  /**
   * Call JS function to notify Activity has been resumed.
   */
  public void callJSOnNativeResume() {
    // Mirror of callJSOnNativePause for the resume event: empty payload, response ignored,
    // caller's thread.
    if (webView == null) {
      return;
    }
    webView.callHandler(
        JS_ON_NATIVE_RESUME,
        "",
        new CallBackFunction() {
          @Override
          public void onCallBack(String data) {
            // do nothing
          }
        });
  }

  /**
   * 获取h5验证码的验证状态
   */
  public void registerCaptchaVerifyState() {
    // Posts a CaptchaVerifyEvent on the default EventBus. Success carries a null code; error
    // carries the first error's code. The payload must contain a data key even for success, and
    // other types are ignored.
    webView.registerHandler(JS_ON_CAPTCHA_VERIFY_CALLBACK, new BridgeHandler() {
      @Override
      public void handler(String data, CallBackFunction function) {
        Map<String, Object> resultMap = AXT.getGson().fromJson(data,
            new TypeToken<Map<String, Object>>() {
            }.getType());
        if (resultMap != null && resultMap.containsKey("data")) {
          String type = (String) resultMap.get("type");
          if (Objects.equals(type, "VERIFY_CAPTCHA_SUCCESS")) {
            CaptchaVerifyEvent captchaVerifyEvent = new CaptchaVerifyEvent(type, null);
            EventBus.getDefault().post(captchaVerifyEvent);
          } else if (Objects.equals(type, "VERIFY_CAPTCHA_ERROR")) {
            // In a Map<String, Object>, Gson builds nested objects as maps and arrays as lists,
            // which is what these casts assume.
            Map<String, Object> dataMap = (Map<String, Object>) resultMap.get("data");
            if (dataMap != null && dataMap.containsKey("errors")) {
              List<Map<String, Object>> errorsList = (List<Map<String, Object>>) dataMap.get("errors");
              if (errorsList != null && !errorsList.isEmpty()) {
                Map<String, Object> errors = errorsList.get(0);
                // The code must be a JSON string; a missing code posts nothing.
                String errorCode = (String) errors.get("code");
                if (errorCode != null) {
                  CaptchaVerifyEvent captchaVerifyEvent = new CaptchaVerifyEvent(type, errorCode);
                  EventBus.getDefault().post(captchaVerifyEvent);
                }
              }
            }
          }
        }
      }
    });
  }

  /**
   * Call JS function to obtain all parameters of sharing.
   */
  private void callJSOnNativeGetShareData() {
    // Asks the page for share data on the UI thread. Its answer is pushed into the emitter of the
    // current nativeCallJSShare subscription, and a null answer is sent as an empty string, which
    // later fails to parse.
    mUIThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (webView == null) {
              return;
            }
            webView.callHandler(
                JS_ON_NATIVE_INVOKE_SHARE,
                "",
                new CallBackFunction() {
                  @Override
                  public void onCallBack(String data) {
                    // The emitter is null before any nativeCallJSShare call, and the answer is
                    // then dropped.
                    if (observableEmitter != null) {
                      observableEmitter.onNext((data == null ? "" : data));
                    }
                  }
                });
          }
        });
  }

  /**
   * Posted to the UI thread; the Kibana event is logged only when the web view still exists.
   */
  public void callJSOnNativeRecordSing(String paramObj) {
    mUIThreadHandler.post(
        new Runnable() {
          @Override
          public void run() {
            if (webView == null) {
              return;
            }
            webView.callHandler(
                JS_ON_NATIVE_END_RECORD_SING,
                paramObj,
                new CallBackFunction() {
                  @Override
                  public void onCallBack(String data) {
                    // do nothing
                  }
                });
              sendKibanaLogEvent("callJSOnNativeRecordSing", paramObj);
          }
        });
  }

  /**
   * Try to call a JS object for a set of share parameters, which will be sent out through native sharing engine.
   */
  public void nativeCallJSShare(final AbsShareListener shareListener) {
    // The emitter is saved so the JS callback can deliver into it. take(1) keeps only the first
    // answer, and timeout(1, SECONDS) turns a silent page into onError, which shares the default
    // model instead. E.g. a page that never answers gets the default share after one second, or no
    // share if no default URL is set.
    Observable.create(
            new ObservableOnSubscribe<String>() {
              @Override
              public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Overwrites any emitter from an earlier call, so a late answer goes to the newest
                // subscription.
                observableEmitter = emitter;
                callJSOnNativeGetShareData();
              }
            })
        .take(1)
        .timeout(1, TimeUnit.SECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            new Observer<String>() {
              @Override
              public void onSubscribe(Disposable d) {
              }

              // Same fallback logic as the invokeNativeShare handler, but with the caller's
              // listener attached.
              @Override
              public void onNext(String s) {
                CommShareData shareData = null;
                try {
                  shareData = convertStringToCommShareData(s);
                } catch (Exception e) {
                  e.printStackTrace();
                }
                if (shareData == null || !shareData.isValidForShare()) {
                  mShareModel = generateDefaultShareModel();
                  performShare(mShareModel, shareListener);
                  return;
                }
                mShareModel = convertCommShareDataToShareModel(shareData);
                if (mShareModel == null) {
                  return;
                }
                performShare(mShareModel, shareListener);
              }

              // Reached on timeout or on any stream error; falls back to the default share.
              @Override
              public void onError(Throwable e) {
                mShareModel = generateDefaultShareModel();
                performShare(mShareModel, shareListener);
              }

              @Override
              public void onComplete() {
              }
            });
  }

  /**
   * Maps engine platform names to the names reported to the page: qq to qq, wechatSession to
   * wechat, wechatMoment to moments, anything else to unknown.
   */
  private static String convertSharePlatformToString(@NonNull Platform platform) {
    if ("qq".equals(platform.getName())) {
      return PLATFORM_QQ;
    } else if ("wechatSession".equals(platform.getName())) {
      return PLATFORM_WECHAT;
    } else if ("wechatMoment".equals(platform.getName())) {
      return PLATFORM_MOMENTS;
    }
    return PLATFORM_UNKNOWN;
  }

  /**
   * Parse failures are printed and yield null; the result, null included, overwrites
   * mCommShareData.
   */
  public CommShareData convertStringToCommShareData(String str) {
    CommShareData shareData = null;
    try {
      shareData = AXT.getGson().fromJson(str, CommShareData.class);
    } catch (Exception e) {
      e.printStackTrace();
    }

    mCommShareData = shareData;
    return shareData;
  }

  /**
   * Without channelData, one common model covers the three channels it lists. With channelData,
   * each valid channel gets its own typed model, and invalid or absent channels are left out.
   * Empty types default to webPage and are written back into the passed objects.
   */
  public ShareModel convertCommShareDataToShareModel(CommShareData shareData) {
    if (shareData == null) {
      return null;
    }

    ShareModel.ShareModelBuilder shareModelBuilder = new ShareModel.ShareModelBuilder();
    ShareChannelData channelData = shareData.getChannelData();
    if (channelData == null) {
      if (shareData.getType() == null || shareData.getType().length() <= 0) {
        shareData.setType("webPage");
      }

      CommonModel commonModel = null;
      // The default above guarantees a non-null type, which a String switch requires; an
      // unrecognised type matches no case and leaves commonModel null.
      switch (shareData.getType()) {
        case "image":
          CommonModel.CommonImageBuilder commonImageBuilder = new CommonModel.CommonImageBuilder();
          commonImageBuilder.setChannels(
              new ArrayList<>(
                  Arrays.asList(
                      "wechatMoment",
                      "wechatSession",
                      "qq")));
          commonModel =
              commonImageBuilder
                  .setTitle(shareData.getTitle())
                  .setImageUrl(shareData.getImageUrl())
                  .build();
          break;
        case "wxMiniApp":
          CommonModel.CommonWechatMiniProgramBuilder commonWxBuilder =
              new CommonModel.CommonWechatMiniProgramBuilder();
          commonWxBuilder.setChannels(
              new ArrayList<>(
                  Arrays.asList(
                      "wechatMoment",
                      "wechatSession",
                      "qq")));
          // The mini program image prefers imageUrl and falls back to iconUrl when imageUrl is
          // empty.
          commonModel =
              commonWxBuilder
                  .setTitle(shareData.getTitle())
                  .setText(shareData.getContent())
                  .setImageUrl(
                      TextUtils.isEmpty(shareData.getImageUrl())
                          ? shareData.getIconUrl()
                          : shareData.getImageUrl())
                  .setUrl(shareData.getUrl())
                  .setWxUserName(shareData.getWxMiniAppId())
                  .setWxPath(shareData.getWxMiniAppPath())
                  .build();
          break;
        case "webPage":
          CommonModel.CommonWebPageBuilder commonWebPageBuilder =
              new CommonModel.CommonWebPageBuilder();
          commonWebPageBuilder.setChannels(
              new ArrayList<>(
                  Arrays.asList(
                      "wechatMoment",
                      "wechatSession",
                      "qq")));
          // Web pages use iconUrl as their thumbnail, not imageUrl.
          commonModel =
              commonWebPageBuilder
                  .setTitle(shareData.getTitle())
                  .setText(shareData.getContent())
                  .setImageUrl(shareData.getIconUrl())
                  .setUrl(shareData.getUrl())
                  .build();
          break;
      }
      shareModelBuilder.setCommonModel(commonModel);
    } else {
      ChannelQQ channelQQ = channelData.getQq();
      ChannelWeChatSession channelWeChatSession = channelData.getWechatSession();
      ChannelWeChatMoment channelWeChatMoment = channelData.getWechatMoment();

      // QQ receives url as its title URL. The image type uses imageUrl and the other two types use
      // iconUrl; an unrecognised type sets no image.
      if (channelQQ != null && channelQQ.isValidForShare()) {
        if (channelQQ.getType() == null || channelQQ.getType().length() <= 0) {
          channelQQ.setType("webPage");
        }
        QQModel.QQTypeBuilder qqBuilder =
            new QQModel.QQTypeBuilder(channelQQ.getType())
                .setTitle(channelQQ.getTitle())
                .setText(channelQQ.getContent())
                .setTitleUrl(channelQQ.getUrl());
        switch (channelQQ.getType()) {
          case "image":
            qqBuilder.setImageUrl(channelQQ.getImageUrl());
            break;
          case "wxMiniApp":
            qqBuilder.setImageUrl(channelQQ.getIconUrl());
            break;
          case "webPage":
            qqBuilder.setImageUrl(channelQQ.getIconUrl());
            break;
        }
        shareModelBuilder.setQqModel(qqBuilder.build());
      }

      // WeChat session mirrors QQ, except that wxMiniApp prefers imageUrl and falls back to
      // iconUrl.
      if (channelWeChatSession != null && channelWeChatSession.isValidForShare()) {
        if (channelWeChatSession.getType() == null || channelWeChatSession.getType().length() <= 0) {
          channelWeChatSession.setType("webPage");
        }
        WechatModel.WechatTypeBuilder wcBuilder =
            new WechatModel.WechatTypeBuilder(channelWeChatSession.getType())
                .setTitle(channelWeChatSession.getTitle())
                .setText(channelWeChatSession.getContent())
                .setUrl(channelWeChatSession.getUrl());
        switch (channelWeChatSession.getType()) {
          case "image":
            wcBuilder.setImageUrl(channelWeChatSession.getImageUrl());
            break;
          case "wxMiniApp":
            String image = TextUtils.isEmpty(channelWeChatSession.getImageUrl())
                ? channelWeChatSession.getIconUrl() : channelWeChatSession.getImageUrl();
            wcBuilder.setImageUrl(image);
            break;
          case "webPage":
            wcBuilder.setImageUrl(channelWeChatSession.getIconUrl());
            break;
        }
        shareModelBuilder.setWechatModel(wcBuilder.build());
      }

      // Moments uses imageUrl only for image, and iconUrl for wxMiniApp and webPage.
      if (channelWeChatMoment != null && channelWeChatMoment.isValidForShare()) {
        if (channelWeChatMoment.getType() == null || channelWeChatMoment.getType().length() <= 0) {
          channelWeChatMoment.setType("webPage");
        }
        WechatMomentModel.WechatMomentTypeBuilder wm_builder =
            new WechatMomentModel.WechatMomentTypeBuilder(channelWeChatMoment.getType())
                .setTitle(channelWeChatMoment.getTitle())
                .setText(channelWeChatMoment.getContent())
                .setUrl(channelWeChatMoment.getUrl());
        switch (channelWeChatMoment.getType()) {
          case "image":
            wm_builder.setImageUrl(channelWeChatMoment.getImageUrl());
            break;
          case "wxMiniApp":
            wm_builder.setImageUrl(channelWeChatMoment.getIconUrl());
            break;
          case "webPage":
            wm_builder.setImageUrl(channelWeChatMoment.getIconUrl());
            break;
        }
        shareModelBuilder.setWechatMoment(wm_builder.build());
      }
    }
    return shareModelBuilder.build();
  }
  // Generate default sharing model.

  protected ShareModel generateDefaultShareModel() {
    // Check if default share URL is exist. URL is the key parameter of default sharing task.
    if (TextUtils.isEmpty(defaultShareUrl)) {
      // No default URL means no default share; callers pass the null on and performShare returns
      // without sharing.
      return null;
    }

    // A default share is always a web page offered to the three channels, built from the values
    // given to setDefaultShareParam.
    CommonModel commonWebPage =
        new CommonModel.CommonWebPageBuilder()
            .setChannels(
                new ArrayList<String>(
                    Arrays.asList(
                        "wechatMoment", "wechatSession", "qq")))
            .setTitle(defaultShareTitle)
            .setText(defaultShareContent)
            .setUrl(defaultShareUrl)
            .setImageUrl(defaultShareIconUrl)
            .build();
    return new ShareModel.ShareModelBuilder().setCommonModel(commonWebPage).build();
  }

  /**
   * Perform sharing with parameters.
   *
   * @param commShareData Parameters of sharing.
   */
  public void performCommShare(CommShareData commShareData) {
    // Unlike the JS paths, there is no default fallback here: invalid data is ignored without any
    // result sent to the page.
    if (commShareData == null || !commShareData.isValidForShare()) {
      return;
    }

    ShareModel shareModel = convertCommShareDataToShareModel(commShareData);
    if (shareModel == null) {
      return;
    }
    if (!commShareData.isValidForShare()) {
      return;
    }

    performShare(shareModel, null);
  }

  /**
   * Perform sharing with given parameters.
   */
  public void performShare(final ShareModel shareModel, AbsShareListener shareListener) {
    // Requires a live web view for its context; a model with none of the four sub-models is not
    // shared.
    if (shareModel == null || webView == null) {
      return;
    }
    if (shareModel.getQqModel() == null
        && shareModel.getWechatModel() == null
        && shareModel.getWechatMoment() == null
        && shareModel.getCommonModel() == null) {
      return;
    }

    // Stored before the engine starts so its callbacks on this object can reach the listener.
    mShareListener = shareListener;

    // beforeShare runs first and may adjust the model. intercept() returning true then stops the
    // share, and no result is reported to the page.
    if (mShareListener != null) {
      mShareListener.beforeShare(shareModel);
      if (mShareListener.intercept()) {
        return;
      }
    }
    // This object is the engine listener, so onComplete, onError or onCancel below receive the
    // outcome.
    Alo7Share.createBuilder(webView.getContext())
        .setShareModel(shareModel)
        .setShareEngineListener(this)
        .share();
  }

  /**
   * When share is completed.
   */
  @Override
  public void onComplete(Platform platform, BaseShareResp baseShareResp) {
    // Order: listener completion, listener onTerminate(true), share log, then page notification
    // with success.
    if (mShareListener != null) {
      mShareListener.onComplete(platform, baseShareResp);
      mShareListener.onTerminate(true, platform, mShareModel);
    }
    collectShareEvent(mShareModel, platform);
    callJSOnShareResult(convertSharePlatformToString(platform), RESULT_SUCCESS);
  }

  /**
   * When share is failed.
   */
  @Override
  public void onError(Platform platform, int errorCode, Throwable throwable) {
    // The listener gets onError, then onTerminate(false); the page always gets fail.
    if (mShareListener != null) {
      mShareListener.onError(platform, errorCode, throwable);
      mShareListener.onTerminate(false, platform, mShareModel);
    }
    // Error code -2 shows a platform-specific toast: R.string.no_wechat for either WeChat channel,
    // R.string.not_install_qq for QQ. Other codes show nothing.
    if (errorCode == -2) {
      if ("wechatSession".equalsIgnoreCase(platform.getName())
          || "wechatMoment".equalsIgnoreCase(platform.getName())) {
        ToastUtil.showToast(
            webView.getContext().getString(R.string.no_wechat));
      } else if ("qq".equalsIgnoreCase(platform.getName())) {
        ToastUtil.showToast(
            webView.getContext().getString(R.string.not_install_qq));
      }
    }
    callJSOnShareResult(convertSharePlatformToString(platform), RESULT_FAIL);
  }

  /**
   * When share is cancelled.
   */
  @Override
  public void onCancel(Platform platform) {
    // Reported to the page as cancel; onTerminate receives false as for errors, and no share log
    // is written.
    if (mShareListener != null) {
      mShareListener.onCancel(platform);
      mShareListener.onTerminate(false, platform, mShareModel);
    }
    callJSOnShareResult(convertSharePlatformToString(platform), RESULT_CANCEL);
  }

  /**
   * Set default sharing parameters.
   */
  public void setDefaultShareParam(
      String iconUrl, String title, String content, String shareUrl) {
    // These values are used only when a JS share lacks valid data or the page does not answer in
    // time.
    this.defaultShareIconUrl = iconUrl;
    this.defaultShareTitle = title;
    this.defaultShareContent = content;
    this.defaultShareUrl = shareUrl;
  }

  /**
   * Set excluded channels while sharing.
   */
  public void setExcludedShareChannels(List<String> excludedChannels) {
    // Null or empty input leaves the current list as it is, so this cannot clear it; otherwise the
    // list's contents are replaced by the given entries.
    if (excludedChannels == null || excludedChannels.size() <= 0) {
      return;
    }

    if (this.excludedChannels == null) {
      this.excludedChannels = new ArrayList<>();
    } else {
      this.excludedChannels.clear();
    }
    this.excludedChannels.addAll(excludedChannels);
  }

  /**
   * Trigger while changing from background to foreground.
   */
  public void onHostResume() {
    // Forwarded to the page as onNativeResume.
    callJSOnNativeResume();
  }

  /**
   * Trigger while changing from foreground to background.
   */
  public void onHostPause() {
    // Forwarded to the page as onNativePause.
    callJSOnNativePause();
  }

  public void onHostStop() {
    // empty by default; subclasses may override
  }

  /**
   * Trigger when Activity is destroyed.
   */
  public void onHostDestroy() {
    // Drops pending posts first, so no queued share-result, share-data or recording call runs
    // after this; later calls that null-check webView or hostActivity then return early.
    mUIThreadHandler.removeCallbacksAndMessages(null);
    hostActivity = null;
    h5Action = null;
    mCurrentPage = null;
    webView = null;
  }

  /**
   * Empty hooks; nothing in this class calls them.
   */
  protected void registerLevel0JsHandlers() {
  }

  protected void registerLevel100JsHandlers() {
  }

  protected void registerLevel10JsHandlers() {
  }

  /**
   * Logs a share event with the shared URL and a channel name (wechat, qq, moments, or empty for
   * other platforms), keyed by the page index found for that platform.
   */
  protected void collectShareEvent(final ShareModel shareModel, final Platform platform) {
    LogDataMap logDataMap = new LogDataMap();
    logDataMap.put("url", retrieveSharedUrl(shareModel, platform));
    String channelPlatform = "";
    if ("wechatSession".equals(platform.getName())) {
      channelPlatform = "wechat";
    } else if ("qq".equals(platform.getName())) {
      channelPlatform = "qq";
    } else if ("wechatMoment".equals(platform.getName())) {
      channelPlatform = "moments";
    }
    logDataMap.put("channel", channelPlatform);
    LogCollector.event("share", retrieveSharedPageIndex(platform), logDataMap);
  }

  /**
   * Prefers the page index of the matching channel in mCommShareData and falls back to its
   * top-level page index when that is empty; returns an empty string when no share data was
   * parsed.
   */
  public String retrieveSharedPageIndex(Platform platform) {
    String pageIndex = "";
    ShareChannelData shareChannelData = mCommShareData == null ? null : mCommShareData.getChannelData();
    ChannelQQ channelQQ = shareChannelData == null ? null : shareChannelData.getQq();
    ChannelWeChatMoment channelWechatMoment = shareChannelData == null ? null : shareChannelData.getWechatMoment();
    ChannelWeChatSession channelWechatSession = shareChannelData == null ? null : shareChannelData.getWechatSession();

    if ("wechatSession".equals(platform.getName())) {
      pageIndex = (channelWechatSession != null) ? channelWechatSession.getPageIndex() : "";
    } else if ("wechatMoment".equals(platform.getName())) {
      pageIndex = (channelWechatMoment != null) ? channelWechatMoment.getPageIndex() : "";
    } else if ("qq".equals(platform.getName())) {
      pageIndex = (channelQQ != null) ? channelQQ.getPageIndex() : "";
    }

    if (TextUtils.isEmpty(pageIndex) && mCommShareData != null) {
      pageIndex = mCommShareData.getPageIndex();
    }
    return pageIndex;
  }

  /**
   * Only web-page shares yield a URL. The platform's own model is checked first (QQ keeps it as
   * titleUrl), then the common model; other types give an empty string.
   */
  public String retrieveSharedUrl(ShareModel shareModel, Platform platform) {
    String url = "";
    if (shareModel != null) {
      if ("wechatSession".equals(platform.getName())) {
        WechatModel wechatModel = shareModel.getWechatModel();
        if (wechatModel != null) {
          if ("webPage".equals(wechatModel.getType())) {
            url = wechatModel.getUrl();
          }
        }
      } else if ("wechatMoment".equals(platform.getName())) {
        WechatMomentModel wechatMomentModel = shareModel.getWechatMoment();
        if (wechatMomentModel != null) {
          if ("webPage".equals(wechatMomentModel.getType())) {
            url = wechatMomentModel.getUrl();
          }
        }
      } else if ("qq".equals(platform.getName())) {
        QQModel qqModel = shareModel.getQqModel();
        if (qqModel != null) {
          if ("webPage".equals(qqModel.getType())) {
            url = qqModel.getTitleUrl();
          }
        }
      }

      CommonModel commonModel = shareModel.getCommonModel();
      if (TextUtils.isEmpty(url) && commonModel != null) {
        if ("webPage".equals(commonModel.getType())) {
          url = commonModel.getUrl();
        }
      }
    }
    return url;
  }

  /**
   * Answers the pending takePicture call at most once: with no pending callback it does nothing,
   * and the callback is cleared after use, e.g. (-1, "failed") replies
   * {"errorCode":-1,"errorMessage":"failed"}.
   */
  public void onTakePicResult(int errorCode, String errorMsg) {
    if (takePhotoH5Cb == null) {
      return;
    }

    Map<String, Object> callbackMap = new HashMap<>();
    callbackMap.put(CB_KEY_CODE, errorCode);
    callbackMap.put(CB_KEY_MSG, errorMsg);
    String json = AXT.getGson().toJson(callbackMap);
    takePhotoH5Cb.onCallBack(json);
    takePhotoH5Cb = null;
  }

  /**
   * Marker annotations with no members; they only document which string constants the share-result
   * parameters take.
   */
  protected @interface ShareResult {
  }

  protected @interface ShareTargetPlatform {
  }

  /**
   * Keys and values of the onShareResult payload sent by callJSOnShareResult.
   */
  public static final String RESULT_KEY = "result";
  public static final String PLATFORM_KEY = "platform";

  public static final String RESULT_SUCCESS = "success";
  public static final String RESULT_CANCEL = "cancel";
  public static final String RESULT_FAIL = "fail";

  public static final String PLATFORM_QQ = "qq";
  public static final String PLATFORM_WECHAT = "wechat";
  public static final String PLATFORM_MOMENTS = "moments";
  public static final String PLATFORM_UNKNOWN = "unknown";

  /**
   * Keys and codes of the takePicture reply; the immediate rejections in registerTakePicture all
   * use CODE_ERR_UNKNOWN.
   */
  public static final String CB_KEY_CODE = "errorCode";
  public static final String CB_KEY_MSG = "errorMessage";
  public static final int CODE_SUCCESS = 0;
  public static final int CODE_ERR_UNKNOWN = -1;
  public static final int CODE_ERR_CANCEL = -2;

  /**
   * Optional hooks around a share. performShare calls beforeShare and then intercept before
   * starting, and each outcome callback here is followed by onTerminate, with true only for
   * completion. Every method does nothing by default, and intercept returns false.
   */
  public static abstract class AbsShareListener implements ShareEngineListener {
    // Whether user could intercept the sharing. Need override for customized rules.
    public boolean intercept() {
      return false;
    }

    /** User can set data before sharing. */
    public void beforeShare(ShareModel shareModel) {
    }

    /** User should fill the function if any follow-up task is required after sharing. */
    public void onTerminate(boolean result, @NonNull Platform platform, ShareModel shareModel) {
    }

    @Override
    public void onComplete(Platform platform, BaseShareResp baseShareResp) {
    }

    @Override
    public void onError(Platform platform, int errCode, Throwable throwable) {
    }

    @Override
    public void onCancel(Platform platform) {
    }
  }
}
