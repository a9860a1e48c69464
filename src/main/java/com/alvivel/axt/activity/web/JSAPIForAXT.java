/*
 * Registers two handlers on the BridgeWebView. getPageData answers with the static
 * dataForFirstLoad map as JSON. gotoPage parses the page's JSON into JSReturnData and passes it to
 * the activity. The map is filled only by setInitData, so that call has to come before a page asks
 * for its data.
 */
package com.alvivel.axt.activity.web;

import com.alvivel.axt.AXT;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtConfiguration;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.axt.utils.AxtUtil;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * The JS bridge of BaseJsEmbeddedWebActivity: the page asks for the login data and opens other
 * pages through it.
 */
public class JSAPIForAXT {

    private static final String KEY_SESSIONID = "sessionId";

    private static final String KEY_LANGUAGE = "language";

    private static final String KEY_TEACHER_ID = "teacherId";

    private static final String KEY_PARENT_ID = "parentId";

    /**
     * Static, so one map serves every bridge instance. Each setInitData call overwrites the keys
     * it writes.
     */
    private static Map<String, String> dataForFirstLoad = new HashMap<String, String>(4);

    private final String HANDLER_GET_PAGE_DATA = "getPageData";
    private final String HANDLER_GOTO_PAGE = "gotoPage";

    protected BaseJsEmbeddedWebActivity activity;
    protected BridgeWebView webView;

    public JSAPIForAXT(BaseJsEmbeddedWebActivity activity, BridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Both handlers have to be registered before the page calls them by name.
     */
    public void registerJsHandler() {
        getPageData();
        gotoPage();
    }

    private void getPageData() {
        webView.registerHandler(HANDLER_GET_PAGE_DATA, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(dataForFirstLoad));
            }
        });
    }

    private void gotoPage() {
        webView.registerHandler(HANDLER_GOTO_PAGE, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Blank data is ignored. Neither handler path calls back, and malformed JSON makes
                // fromJson throw.
                if (StringUtils.isNotBlank(data)) {
                    JSReturnData jsData = AXT.getGson().fromJson(data, JSReturnData.class);
                    if (activity != null) {
                        activity.gotoPage(jsData);
                    }
                }
            }
        });
    }

    /**
     * 获取登录的必要的值,供页面显示调用
     */
    public static void setInitData() {
        // The stored Set-Cookie value is sent to the page as sessionId.
        dataForFirstLoad.put(KEY_SESSIONID, AxtConfiguration.get("Set-Cookie", ""));
        dataForFirstLoad.put(KEY_LANGUAGE, AxtUtil.getCurrentLanguageSetting());
        // Parent clients send the role id as parentId and others send it as teacherId, so the page
        // can tell the two apart by key.
        if (AxtApplication.isParentClient()) {
            dataForFirstLoad.put(KEY_PARENT_ID, AxtApplication.getCurrentUserRoleId());
        } else {
            dataForFirstLoad.put(KEY_TEACHER_ID, AxtApplication.getCurrentUserRoleId());
        }
    }

    public static class PayloadData {
        public String title;
    }

    /**
     * Public fields mirror the JSON keys the page sends, for example
     * {"type":…,"url":…,"data":{"title":…}}.
     */
    public static class JSReturnData {
        public String type;
        public String url;
        public PayloadData data;
    }
}
