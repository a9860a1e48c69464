/*
 * Connects a report web page to the activity that hosts it. The constructor registers native
 * handlers that the page's JavaScript calls by name. Each handler parses the JSON payload with
 * JSUtil and passes the values to the activity, cast to TeacherReportActivity, ReportBaseActivity
 * or MainFrameActivity. In the other direction, the call* methods send named events to the page
 * through sendDataToJS on the UI thread. Two static values are shared by every instance:
 * setInitData fills dataForFirstLoad, and the gotoPage handler stores pageData. getPageData
 * returns pageData when it is non-blank and falls back to the map otherwise, so setInitData must
 * run before the page first asks for data.
 */
package com.alvivel.axt.web;

import android.app.Activity;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.teacher.report.ReportBaseActivity;
import com.alvivel.axt.activity.teacher.report.TeacherReportActivity;
import com.alvivel.axt.utils.AxtUtil;
import com.alvivel.axt.utils.ToastUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class JSAPIForReport {
    public static final int GOTO_PAGE_ERROR_TASK = 1;//去错题练习
    public static final int GOTO_CLAZZROOM_TEST = 2;//去教室内测试
    public static final int GOTO_HONOR = 3;//去荣誉殿堂
    /**
     * Used only as the map's initial capacity; setInitData stores six entries.
     */
    private static final int DATA_SIZE = 8;
    private static final String KEY_SESSIONID = "sessionId";
    private static final String KEY_CLAZZID = "clazzId";
    private static final String KEY_CLAZZNAME = "clazzName";
    private static final String KEY_CLAZZSTARTDATE = "clazzStartDate";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_TEACHER_ID = "teacherId";
    private static final String KEY_PASSPORT_ID = "passport_id";
    /**
     * Static, so it holds whatever the most recent setInitData call stored, across all instances;
     * when setInitData has never run it serializes to "{}".
     */
    private static Map<String, String> dataForFirstLoad = new HashMap<>(DATA_SIZE);
    /**
     * Nothing in this class clears it. After one gotoPage message, getPageData returns this value
     * instead of dataForFirstLoad, even for a later instance.
     */
    public static String pageData;
    /**
     * The AxtConfiguration key for the flag that decides whether the honor-hall guide is still
     * due.
     */
    private final String SHWO_HONOR_MASK = "shwo_honor_mask";
    /**
     * Names from here through HANDLER_DISMISS_LOADING_HUD are the handlers the page can invoke;
     * the CALL_ names below are page handlers that the native side invokes.
     */
    private final String HANDLER_SHARE_CONTENT = "shareContent";
    private final String HANDLER_GOTO_PAGE = "gotoPage";
    private final String HANDLER_GET_PAGE_DATA = "getPageData";
    private final String HANDLER_SHOW_GUIDE = "showGuideForFeatureTypes";
    private final String HANDLER_NEED_SHOWGUIDEFOR_HONORHALL = "needShowGuideForHonorHall";
    private final String HANDLER_SHOW_ERROR_MESSAGE = "showErrorMessage";
    private final String HANDLER_DISMISS_LOADING_HUD = "dismissLoadingHUD";
    private final String CALL_HANDLER_SWITCHSTUDENT = "switchStudent";
    private final String CALL_HANDLER_GETSHAREPAGEPARAMETERS = "getSharePageParameters";
    private final String CALL_HANDLER_HONORSHAREDWITHID = "honorSharedWithId";
    private final String CALL_BACK_BUTTON_PRESSED = "backButtonPressed";
    private final String CALL_PAGE_WILL_DISAPPEAR = "pageWillDisappear";
    private final String KEY_TYPE = "type";
    private final String KEY_TITLE = "title";
    private final String KEY_CONTENT = "content";
    private final String KEY_URL = "url";
    private final String KEY_DATA = "data";
    private final String KEY_MESSAGE = "message";
    private Activity activity;
    private BridgeWebView webView;

    /**
     * Registers every handler immediately, so webView must already be non-null.
     */
    public JSAPIForReport(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        registJsHandler();
    }

    /**
     * Takes a snapshot at call time of the session cookie (or "" if none is stored), the language
     * and the user role id; later changes reach the page only if this is called again.
     */
    public static void setInitData(String clazzId, String clazzName, String clazzStartDate) {
        dataForFirstLoad.put(KEY_SESSIONID, AxtConfiguration.get("Set-Cookie", ""));
        dataForFirstLoad.put(KEY_CLAZZID, clazzId);
        dataForFirstLoad.put(KEY_CLAZZNAME, clazzName);
        dataForFirstLoad.put(KEY_CLAZZSTARTDATE, clazzStartDate);
        dataForFirstLoad.put(KEY_LANGUAGE, AxtUtil.getCurrentLanguageSetting());
        dataForFirstLoad.put(KEY_TEACHER_ID, AxtApplication.getCurrentUserRoleId());
    }

    /**
     * 注册原生可以被Js调用的方法.
     */
    public void registJsHandler() {
        gotoPage();
        shareContent();
        getPageData();
        showGuideForFeatureTypes();
        needShowGuideForHonorHall();
        showErrorMessage();
        hideProgressBar();
    }

    /**
     * 跳转到错题练习、教室内测试或荣誉殿堂页面
     */
    private void gotoPage() {
        webView.registerHandler(HANDLER_GOTO_PAGE, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                if (StringUtils.isNotBlank(jsData)) {
                    // pageData is overwritten before the activity null check, so it changes even
                    // when no navigation happens.
                    pageData = JSUtil.getStringFromJson(jsData, KEY_DATA);
                    String url = JSUtil.getStringFromJson(jsData, KEY_URL);
                    // A missing "type" comes back as 0 from getIntFromJson. For example,
                    // {"type":2,"url":"u","data":"d"} becomes gotoPage(2, "u", "d").
                    int type = JSUtil.getIntFromJson(jsData, KEY_TYPE);
                    if (activity != null) {
                        ((TeacherReportActivity) activity).gotoPage(type, url, pageData);
                    }
                }
            }
        });
    }

    /**
     * 分享报告内容
     */
    private void shareContent() {
        webView.registerHandler(HANDLER_SHARE_CONTENT, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                if (StringUtils.isNotBlank(jsData)) {
                    // A missing or malformed "type" yields 0 and lands in the empty default
                    // branch, so nothing is shared.
                    Integer sharePlaform = JSUtil.getIntFromJson(jsData, KEY_TYPE);
                    String url = JSUtil.getStringFromJson(jsData, KEY_URL);
                    String data = JSUtil.getStringFromJson(jsData, KEY_CONTENT);
                    String title = JSUtil.getStringFromJson(jsData, KEY_TITLE);

                    if (activity != null) {
                        // Values 1 and 2 share plain text, 3 and 4 share a URL, and 5 hands the
                        // whole raw payload to the chat board; any other value is ignored.
                        switch (sharePlaform) {
                            case 1:
                            case 2:
                                //分享纯文字，在TeacherReportActivity里面
                                ((TeacherReportActivity) activity).willShareWithText(sharePlaform, title, data);
                                break;
                            case 3:
                            case 4:
                                ((ReportBaseActivity) activity).willShareWithURL(sharePlaform, title, url, data);
                                break;
                            case 5:
                                ((ReportBaseActivity) activity)
                                        .getChatBoard()
                                        .setData(jsData)
                                        .show();
                                break;
                            default:

                        }
                    }
                }
            }
        });
    }

    private void getPageData() {
        webView.registerHandler(HANDLER_GET_PAGE_DATA, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                if (StringUtils.isNotBlank(pageData)) {
                    callBackFunction.onCallBack(pageData);
                } else {
                    callBackFunction.onCallBack(new GsonBuilder()
                            .disableHtmlEscaping()
                            .create()
                            .toJson(dataForFirstLoad));
                }
            }
        });
    }

    private void needShowGuideForHonorHall() {
        webView.registerHandler(HANDLER_NEED_SHOWGUIDEFOR_HONORHALL, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {

                // The first query answers "true" because of the default, then stores false, so
                // every later call answers "false". The reply is sent before the flag is saved.
                boolean showMask = AxtConfiguration.get(SHWO_HONOR_MASK, true);
                callBackFunction.onCallBack(String.valueOf(showMask));
                AxtConfiguration.put(SHWO_HONOR_MASK, false);
            }
        });
    }

    private void showErrorMessage() {
        webView.registerHandler(HANDLER_SHOW_ERROR_MESSAGE, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                if (StringUtils.isNotBlank(jsData)) {
                    // A payload without "message" produces a toast with an empty string.
                    String message = JSUtil.getStringFromJson(jsData, KEY_MESSAGE);
                    ToastUtil.showErrorToast(message);
                }
            }
        });
    }

    private void hideProgressBar() {
        webView.registerHandler(HANDLER_DISMISS_LOADING_HUD, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                // Unlike the other handlers, this one checks the type first, so a host that is not
                // a MainFrameActivity ignores the request.
                if (activity instanceof MainFrameActivity) {
                    ((MainFrameActivity) activity).hideLoadingDialog();
                }
            }
        });
    }

    private void showGuideForFeatureTypes() {
        webView.registerHandler(HANDLER_SHOW_GUIDE, new BridgeHandler() {
            @Override
            public void handler(String jsData, CallBackFunction callBackFunction) {
                //获取类型数组
                if (StringUtils.isBlank(jsData)) {
                    return;
                }
                // The brackets are stripped and the rest is split on commas; only the count of
                // elements matters, not their values. For example, "[1,2]" becomes two elements
                // and shows both masks, "[3]" becomes one and shows the report mask, and three or
                // more elements show nothing.
                String featureTypeStr = jsData.replaceAll("\\[", "").replaceAll("\\]", "");
                if (StringUtils.isBlank(featureTypeStr)) {
                    return;
                }

                String[] featureTypeArr = featureTypeStr.split(",");
                if (activity != null) {
                    if (featureTypeArr.length == 1) {
                        ((TeacherReportActivity) activity).showReportMask();
                    } else if (featureTypeArr.length == 2) {
                        ((TeacherReportActivity) activity).showReportAndSecretaryMask();
                    }
                }


            }
        });
    }

    public void callSwitchStudent(String passportId) {
        // Wraps the id as {"passportId": id}; the page's reply to this call is ignored in
        // sendDataToJS.
        Map<String, String> pars = new ArrayMap<>(1);
        pars.put("passportId", passportId);
        sendDataToJS(CALL_HANDLER_SWITCHSTUDENT, new JSONObject(pars).toString());
    }


    public void callGetSharePageParameters() {
        // Sends an empty payload; the page's reply carries the share fields, which sendDataToJS
        // handles.
        sendDataToJS(CALL_HANDLER_GETSHAREPAGEPARAMETERS, "");
    }

    public void callHonorSharedWithId(String id) {
        // The id is sent raw, not wrapped in JSON.
        sendDataToJS(CALL_HANDLER_HONORSHAREDWITHID, id);
    }

    public void callBackButtonPressed() {
        sendDataToJS(CALL_BACK_BUTTON_PRESSED, "");
    }

    public void callPageWillDisappear() {
        sendDataToJS(CALL_PAGE_WILL_DISAPPEAR, "");
    }


    private void sendDataToJS(final String jsHandlerName, final String data) {
        // Posting to the UI thread lets callers use any thread, but activity must be non-null
        // here, because this line dereferences it unchecked.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("发送给JS", "jsHandlerName:" + jsHandlerName + "  data:" + data);
                // Only the reply to getSharePageParameters is acted on: its url gets a scheme
                // added through addHttpToUrl and is shared with platform 0. Replies to every other
                // call are dropped.
                webView.callHandler(jsHandlerName, data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (CALL_HANDLER_GETSHAREPAGEPARAMETERS.equals(jsHandlerName)) {
                            String url = JSUtil.getStringFromJson(data, KEY_URL);
                            String content = JSUtil.getStringFromJson(data, KEY_CONTENT);
                            String title = JSUtil.getStringFromJson(data, KEY_TITLE);

                            if (activity != null) {
                                ((ReportBaseActivity) activity).willShareWithURL(0, title,
                                        AxtUtil.addHttpToUrl(url), content);
                            }
                        } else if (CALL_HANDLER_SWITCHSTUDENT.equals(jsHandlerName)) {

                        }
                    }
                });

            }
        });
    }
}
