/*
 * Links an OperationMessagePopupJumpActivity to its bridge web view in both directions. The
 * constructor registers handlers the page can call: share content, fetch page data, toggle the
 * share button, navigate and dismiss. The public call* methods invoke page-side handlers on the UI
 * thread. Only the reply to getSharePageParameters is acted on, and it is forwarded to the
 * activity's share. Page data comes from static state shared by all instances. It is pageData when
 * that is set, otherwise the login map that setInitData fills. setInitData must therefore run
 * before the page asks for data.
 */
package com.alvivel.axt.activity.web;

import android.util.Log;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import com.alvivel.axt.AXT;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.axt.utils.AxtUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class JSAPIForOperationMessage {

    private static final String KEY_SESSIONID = "sessionId";

    private static final String KEY_LANGUAGE = "language";

    private static final String KEY_TEACHER_ID = "teacherId";

    private static final String KEY_PARENT_ID = "parentId";

    private static final String KEY_CONTENT = "content";

    private static final String KEY_URL = "url";

    private static final String KEY_IMAGE_URL = "imageUrl";

    private static final String KEY_TITLE = "title";

    private static final String KEY_ID = "id";

    private static final String KEY_CAN_SHARE = "canShare";

    /**
     * Public static value that, when non-blank, is returned to the page instead of the login map.
     * It is not assigned in this class.
     */
    public static String pageData;

    /**
     * Shared by every instance and never cleared. Until setInitData runs it is empty, so
     * getPageData answers "{}".
     */
    private static Map<String, String> dataForFirstLoad = new HashMap<String, String>(8);

    /**
     * These names must match the handler names the page's JavaScript calls.
     */
    private final String HANDLER_GET_PAGE_DATA = "getPageData";
    private final String HANDLER_SHARE_CONTENT = "shareContent";
    private final String HANDLER_SET_PAGE_SHARE_BUTTON = "setPageShareButton";
    private final String HANDLER_GET_LOGIN_USER_DATA = "getLoginUserData";
    private final String HANDLER_GOTO_PAGE = "gotoPage";
    private final String HANDLER_DISMISS_PAGE = "dismissPage";

    /**
     * Names of handlers on the page that sendDataToJS invokes.
     */
    private final String CALL_JS_GET_SHARE_PAGE_PARAMS = "getSharePageParameters";
    private final String CALL_JS_PAGE_WILL_DISAPPEAR = "pageWillDisappear";
    private final String CALL_JS_BACK_BUTTON_PRESSED = "backButtonPressed";
    private final String CALL_JS_DISABLE_DOWNLOAD_BUTTON = "disableDownloadButton";

    private OperationMessagePopupJumpActivity activity;
    private BridgeWebView webView;

    public JSAPIForOperationMessage(OperationMessagePopupJumpActivity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        // Registration happens in the constructor, so every handler exists once the object is
        // built.
        registJsHandler();
    }

    public void registJsHandler() {
        shareContent();
        getPageData();
        setPageShareButton();
        gotoPage();
        dismissPage();
    }

    private void gotoPage() {
        webView.registerHandler(HANDLER_GOTO_PAGE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction arg1) {
                // A blank payload is ignored. Otherwise the JSON is parsed into
                // JSAPIForAXT.JSReturnData with the shared Gson instance and handed to the
                // activity.
                if (StringUtils.isNotBlank(data)) {
                    JSAPIForAXT.JSReturnData jsData = AXT.getGson().fromJson(data, JSAPIForAXT.JSReturnData.class);
                    if (activity != null) {
                        activity.gotoPage(jsData);
                    }
                }
            }
        });
    }

    private void shareContent() {
        webView.registerHandler(HANDLER_SHARE_CONTENT, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction arg1) {
                // Reads five string fields from the payload and passes them to the activity's
                // share. The callback is never invoked, so the page gets no reply.
                if (StringUtils.isNotBlank(data)) {
                    String url = JSUtil.getStringFromJson(data, KEY_URL);
                    String content = JSUtil.getStringFromJson(data, KEY_CONTENT);
                    String title = JSUtil.getStringFromJson(data, KEY_TITLE);
                    String imageUrl = JSUtil.getStringFromJson(data, KEY_IMAGE_URL);
                    String id = JSUtil.getStringFromJson(data, KEY_ID);
                    if (activity != null) {
                        activity.shareWithContent(title, content, imageUrl, url, id);
                    }
                }
            }
        });
    }

    private void getPageData() {
        webView.registerHandler(HANDLER_GET_PAGE_DATA, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A non-blank pageData wins. Otherwise the login map is serialized. Before
                // setInitData has run, that map gives "{}".
                if (StringUtils.isNotBlank(pageData)) {
                    function.onCallBack(pageData);
                } else {
                    function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(dataForFirstLoad));
                }
            }
        });
    }

    private void setPageShareButton() {
        webView.registerHandler(HANDLER_SET_PAGE_SHARE_BUTTON, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if (StringUtils.isNotBlank(data)) {
                    // Reads the "canShare" flag from the payload to show or hide the activity's
                    // share button. A blank payload leaves the button unchanged.
                    boolean shouldShow = JSUtil.getBooleanFromJson(data, KEY_CAN_SHARE);
                    activity.toggleShareButton(shouldShow);
                }
            }
        });
    }

    private void dismissPage() {
        webView.registerHandler(HANDLER_DISMISS_PAGE, new BridgeHandler() {
            @Override
            public void handler(String arg0, CallBackFunction arg1) {
                // The payload is ignored, and the page's request just finishes the activity.
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 获取登录的必要的值,供页面显示调用
     */
    public static void setInitData() {
        // The session id is the stored "Set-Cookie" configuration value, and it defaults to an
        // empty string.
        dataForFirstLoad.put(KEY_SESSIONID, AxtConfiguration.get("Set-Cookie", ""));
        dataForFirstLoad.put(KEY_LANGUAGE, AxtUtil.getCurrentLanguageSetting());
        // A parent client gets parentId and any other client gets teacherId. Each call writes only
        // one of the two keys.
        if (AxtApplication.isParentClient()) {
            dataForFirstLoad.put(KEY_PARENT_ID, AxtApplication.getCurrentUserRoleId());
        } else {
            dataForFirstLoad.put(KEY_TEACHER_ID, AxtApplication.getCurrentUserRoleId());
        }
    }

    private void getLoginUserData() {
        webView.registerHandler(HANDLER_GET_LOGIN_USER_DATA, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // A non-blank request is echoed back unchanged. Only an empty request gets the
                // login map.
                if (StringUtils.isNotBlank(data)) {
                    function.onCallBack(data);
                } else {
                    function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(dataForFirstLoad));
                }
            }
        });
    }

    /**
     * 通知JS，点击了分享按钮，获取JS要分享的内容
     */
    public void callGetSharePageParameters() {
        // Sends an empty payload. The page's reply, carrying the share fields, is handled in
        // sendDataToJS.
        sendDataToJS(CALL_JS_GET_SHARE_PAGE_PARAMS, "");
    }

    public void callDisableDownloadButton() {
        sendDataToJS(CALL_JS_DISABLE_DOWNLOAD_BUTTON, "");
    }

    public void callBackButtonPressed() {
        sendDataToJS(CALL_JS_BACK_BUTTON_PRESSED, "");
    }

    private void sendDataToJS(final String jsHandlerName, final String data) {
        // The call is posted to the activity's UI thread because Android WebView methods must run
        // on the main thread.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                Log.e("发送给JS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                webView.callHandler(jsHandlerName, data, new CallBackFunction() {

                    @Override
                    public void onCallBack(String response) {
                        // Only the getSharePageParameters reply is used. It is read with the same
                        // five keys as the shareContent handler and goes to the same activity
                        // share method.
                        if (CALL_JS_GET_SHARE_PAGE_PARAMS.equals(jsHandlerName)) {
                            String url = JSUtil.getStringFromJson(response, KEY_URL);
                            String content = JSUtil.getStringFromJson(response, KEY_CONTENT);
                            String title = JSUtil.getStringFromJson(response, KEY_TITLE);
                            String imageUrl = JSUtil.getStringFromJson(response, KEY_IMAGE_URL);
                            String id = JSUtil.getStringFromJson(response, KEY_ID);
                            if (activity != null) {
                                activity.shareWithContent(title, content, imageUrl, url, id);
                            }
                        } else if (CALL_JS_PAGE_WILL_DISAPPEAR.equals(jsHandlerName)) {

                        } else if (CALL_JS_BACK_BUTTON_PRESSED.equals(jsHandlerName)) {

                        }
                    }
                });
            }

        });
    }
}
