/*
 * Connects a teacher or parent report activity with its report web page. The constructor registers
 * handlers the page can call for navigation, sharing, page data, feature-guide masks, the one-time
 * honor-hall guide flag, error toasts and hiding a loading dialog. The call* methods invoke page
 * handlers on the UI thread. Static pageData and dataForFirstLoad are shared across instances.
 * setInitData fills the class and login map, the gotoPage handler overwrites pageData, and
 * getPageData returns pageData when it is non-blank, otherwise the map. Several handlers cast the
 * activity to TeacherReportActivity, ParentReportActivity or ReportBaseActivity depending on
 * client type or share type, so the passed Activity must be of the matching class.
 */
package com.alvivel.axt.activity.web;

import android.app.Activity;
import androidx.collection.ArrayMap;
import android.util.Log;
import android.view.View;

import com.alvivel.android.lib.util.ViewUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.axt.activity.MainFrameActivity;
import com.alvivel.axt.activity.parent.report.ParentReportActivity;
import com.alvivel.axt.activity.teacher.report.ReportBaseActivity;
import com.alvivel.axt.activity.teacher.report.TeacherReportActivity;
import com.alvivel.axt.im.activity.IAxtIMOpenChat;
import com.alvivel.axt.im.handler.AxtIMChatHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.axt.utils.AxtDialogUtil;
import com.alvivel.axt.utils.AxtUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class JSAPIForReport {

    public static final int GOTO_PAGE_ERROR_TASK = 1;
    public static final int GOTO_CLAZZROOM_TEST = 2;
    public static final int GOTO_HONOR = 3;

    /**
     * Configuration key for the one-time honor-hall guide flag. The spelling must stay as it is,
     * because it names a value already stored.
     */
    private final String SHWO_HONOR_MASK = "shwo_honor_mask";

    private static final String KEY_SESSIONID = "sessionId";

    private static final String KEY_LANGUAGE = "language";

    private static final String KEY_TEACHER_ID = "teacherId";

    private static final String KEY_CLAZZID = "clazzId";

    private static final String KEY_CLAZZNAME = "clazzName";

    private static final String KEY_CLAZZSTARTDATE = "clazzStartDate";

    private static final String KEY_PASSPORT_ID = "passport_id";

    /**
     * Initial capacity of the static login map, which holds at most seven keys here.
     */
    private static final int DATA_SIZE = 8;

    /**
     * Set from the "data" field of each gotoPage request and returned by getPageData. Because it
     * is static, the latest value carries over to later instances and pages.
     */
    public static String pageData;

    /**
     * Filled by setInitData and read by getPageData and by the type-5 chat share, which takes the
     * class id from it.
     */
    private static Map<String, String> dataForFirstLoad = new HashMap<String, String>(DATA_SIZE);

    private final String HANDLER_SHARE_CONTENT = "shareContent";
    private final String HANDLER_GOTO_PAGE = "gotoPage";
    private final String HANDLER_GET_PAGE_DATA = "getPageData";
    private final String HANDLER_SHOW_GUIDE = "showGuideForFeatureTypes";
    private final String HANDLER_NEED_SHOWGUIDEFOR_HONORHALL = "needShowGuideForHonorHall";
    private final String HANDLER_SHOW_ERROR_MESSAGE = "showErrorMessage";
    private final String HANDLER_DISMISS_LOADING_HUD = "dismissLoadingHUD";

    /**
     * Names of handlers on the page that sendDataToJS invokes.
     */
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

    /**
     * Declared as a plain Activity, but the handlers cast it to concrete report classes.
     */
    private Activity activity;
    private BridgeWebView webView;

    public JSAPIForReport(Activity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
        registJsHandler();
    }

    /**
     * 获取登录的必要的值,供页面显示调用
     */
    public static void setInitData(String clazzId, String clazzName, String clazzStartDate) {
        // The session id is the stored "Set-Cookie" configuration value, defaulting to an empty
        // string. The class fields come from the caller, and the role id is always stored as
        // teacherId.
        dataForFirstLoad.put(KEY_SESSIONID, AxtConfiguration.get("Set-Cookie", ""));
        dataForFirstLoad.put(KEY_CLAZZID, clazzId);
        dataForFirstLoad.put(KEY_CLAZZNAME, clazzName);
        dataForFirstLoad.put(KEY_CLAZZSTARTDATE, clazzStartDate);
        dataForFirstLoad.put(KEY_LANGUAGE, AxtUtil.getCurrentLanguageSetting());
        dataForFirstLoad.put(KEY_TEACHER_ID, AxtApplication.getCurrentUserRoleId());
    }

    public void registJsHandler() {
        // Each call registers one handler name on the web view. The constructor runs all of them.
        gotoPage();
        shareContent();
        getPageData();
        showGuideForFeatureTypes();
        needShowGuideForHonorHall();
        showErrorMessage();
        hideProgressBar();
    }

    private void gotoPage() {
        webView.registerHandler(HANDLER_GOTO_PAGE, new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction arg1) {
                if (StringUtils.isNotBlank(data)) {
                    // pageData is stored before navigating, so the next page can read this payload
                    // through getPageData.
                    pageData = JSUtil.getStringFromJson(data, KEY_DATA);
                    String url = JSUtil.getStringFromJson(data, KEY_URL);
                    int type = JSUtil.getIntFromJson(data, KEY_TYPE);

                    if (activity != null) {
                        // A teacher client treats the activity as TeacherReportActivity and any
                        // other client as ParentReportActivity. Both receive the same type, URL
                        // and data.
                        if (AxtApplication.isTeacherClient()) {
                            ((TeacherReportActivity) activity).gotoPage(type, url, pageData);
                        } else {
                            ((ParentReportActivity) activity).gotoPage(type, url, pageData);
                        }
                    }
                }
            }
        });
    }

    private void shareContent() {
        webView.registerHandler(HANDLER_SHARE_CONTENT, new BridgeHandler() {

            @Override
            public void handler(final String data, CallBackFunction arg1) {
                if (StringUtils.isNotBlank(data)) {
                    // The boxed type is unboxed by the switch below.
                    Integer type = JSUtil.getIntFromJson(data, KEY_TYPE);
                    String url = JSUtil.getStringFromJson(data, KEY_URL);
                    String content = JSUtil.getStringFromJson(data, KEY_CONTENT);
                    String title = JSUtil.getStringFromJson(data, KEY_TITLE);

                    if (activity != null) {
                        // Types 1 and 2 share text through TeacherReportActivity, and types 3 and
                        // 4 share a URL through ReportBaseActivity. Type 5 opens the chat board
                        // with the raw payload. Any other type does nothing. For example,
                        // {"type":3,"title":"T","url":"u","content":"c"} leads to
                        // willShareWithURL(3, "T", "u", "c").
                        switch (type) {
                            case 1:
                                ((TeacherReportActivity) activity).willShareWithText(type, title, content);
                                break;
                            case 2:
                                ((TeacherReportActivity) activity).willShareWithText(type, title, content);
                                break;
                            case 3:
                                ((ReportBaseActivity) activity).willShareWithURL(type, title, url, content);
                                break;
                            case 4:
                                ((ReportBaseActivity) activity).willShareWithURL(type, title, url, content);
                                break;
                            case 5:
                                ((ReportBaseActivity) activity).getChatBoard().setData(data).show();
                                ((ReportBaseActivity) activity).getChatBoard().getShareToAXTIMView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        ViewUtil.preventViewMultipleClick(v, 1000);
                                        ((ReportBaseActivity) activity).getChatBoard().dismiss();
                                        // The class id comes from the static map set by
                                        // setInitData. The student id is the "passport_id" field
                                        // of the original share payload, which the listener
                                        // captured as a final variable.
                                        String clazzID = dataForFirstLoad.get(KEY_CLAZZID);
                                        String studentID = JSUtil.getStringFromJson(data, KEY_PASSPORT_ID);
                                        AxtIMChatHandler.getInstance((IAxtIMOpenChat) activity)
                                                .getRelateIMMembers(clazzID, studentID);
                                        ((ReportBaseActivity) activity).showProgressDialogCancelByTimeout("");
                                    }
                                });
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
            public void handler(String data, CallBackFunction function) {
                // A non-blank pageData from an earlier gotoPage is returned. Otherwise the class
                // and login map is serialized, which is "{}" if setInitData never ran.
                if (StringUtils.isNotBlank(pageData)) {
                    function.onCallBack(pageData);
                } else {
                    function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(dataForFirstLoad));
                }
            }
        });
    }

    private void needShowGuideForHonorHall() {
        webView.registerHandler(HANDLER_NEED_SHOWGUIDEFOR_HONORHALL, new BridgeHandler() {

            //教师端只在第一次调用时返回true
            @Override
            public void handler(String data, CallBackFunction function) {
                // A parent client always gets "false". For a teacher, the stored flag is read
                // first with a default of true and then set to false. Writing it before reading
                // would make every answer "false".
                if (AxtApplication.isParentClient()) {
                    function.onCallBack(String.valueOf(false));
                } else {
                    function.onCallBack(String.valueOf(AxtConfiguration.get(SHWO_HONOR_MASK, true)));
                    AxtConfiguration.put(SHWO_HONOR_MASK, false);
                }
            }
        });
    }

    private void showErrorMessage() {
        webView.registerHandler(HANDLER_SHOW_ERROR_MESSAGE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                // Shows the payload's "message" field as an error toast. A blank payload is
                // ignored.
                if (StringUtils.isNotBlank(data)) {
                    AxtDialogUtil.showErrorToastWithImage(JSUtil.getStringFromJson(data, KEY_MESSAGE));
                }
            }
        });
    }

    private void hideProgressBar() {
        webView.registerHandler(HANDLER_DISMISS_LOADING_HUD, new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction callBackFunction) {
                // Hides the progress dialog only when the activity is a MainFrameActivity. Other
                // activities ignore the request.
                if (activity instanceof MainFrameActivity) {
                    ((MainFrameActivity) activity).hideProgressDialog();
                }
            }
        });
    }

    /**
     * 展示功能引导的遮罩
     */
    private void showGuideForFeatureTypes() {
        webView.registerHandler(HANDLER_SHOW_GUIDE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction callBackFunction) {
                if (StringUtils.isBlank(data)) {
                    return;
                }
                // The payload is treated as a JSON-style array. Brackets are stripped and the rest
                // is split on commas. "[]" becomes blank and returns early.
                data = data.replaceAll("\\[", "").replaceAll("\\]", "");
                if (StringUtils.isBlank(data)) {
                    return;
                }
                String[] successParams = data.split(",");
                if (activity != null && AxtApplication.isTeacherClient()) {
                    // Only a teacher client reacts, and the number of items decides the masks. For
                    // example, "[a]" gives 1 item and shows the report mask, and "[a,b]" gives 2
                    // and shows both masks. Three or more items show nothing.
                    if (successParams.length == 1) {
                        //只是显示学生报告的遮罩
                        ((TeacherReportActivity) activity).showReportMask();
                    } else if (successParams.length == 2) {
                        //显示学生报告的遮罩和作业检查的遮罩
                        ((TeacherReportActivity) activity).showReportAndSecretaryMask();
                    }
                }
            }
        });
    }

    //----------------------------------------------------------------------------------------
    //Call these js handlers
    public void callSwitchStudent(String passportId) {
        Map<String, String> map = new ArrayMap<>(1);
        map.put("passportId", passportId);
        // Sends a JSON object with a single "passportId" key, for example {"passportId":"42"}.
        sendDataToJS(CALL_HANDLER_SWITCHSTUDENT, new JSONObject(map).toString());
    }

    public void callGetSharePageParameters() {
        sendDataToJS(CALL_HANDLER_GETSHAREPAGEPARAMETERS, "");
    }

    public void callHonorSharedWithId(String honorId) {
        // The honor id is sent as the raw payload without a JSON wrapper.
        sendDataToJS(CALL_HANDLER_HONORSHAREDWITHID, honorId);
    }

    public void callBackButtonPressed() {
        sendDataToJS(CALL_BACK_BUTTON_PRESSED, "");
    }

    public void callPageWillDisappear() {
        sendDataToJS(CALL_PAGE_WILL_DISAPPEAR, "");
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
                        // Only the getSharePageParameters reply is acted on. Its URL passes
                        // through AxtUtil.addHttpToUrl and is shared as type 0 through
                        // ReportBaseActivity.
                        if (CALL_HANDLER_GETSHAREPAGEPARAMETERS.equals(jsHandlerName)) {
                            String url = JSUtil.getStringFromJson(response, KEY_URL);
                            String content = JSUtil.getStringFromJson(response, KEY_CONTENT);
                            String title = JSUtil.getStringFromJson(response, KEY_TITLE);
                            if (activity != null) {
                                ((ReportBaseActivity) activity).willShareWithURL(0, title, AxtUtil.addHttpToUrl(url), content);
                            }
                        } else if (CALL_HANDLER_HONORSHAREDWITHID.equals(jsHandlerName)) {
                        } else if (CALL_BACK_BUTTON_PRESSED.equals(jsHandlerName)) {

                        } else if (CALL_PAGE_WILL_DISAPPEAR.equals(jsHandlerName)) {

                        }
                    }
                });
            }

        });
    }

}
