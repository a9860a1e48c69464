/*
 * Web view screen registered at the "my activity" route that loads the injected sourceUrl and
 * titles itself with the injected pageTitle or a default string. ARouter injection runs first, so
 * those fields are set before the superclass's onCreate. Two JavaScript bridge handlers are then
 * registered. "gotoPage" opens the operation-message screen for entries of type
 * "OperationActivity". "getActivityListData" answers with a JSON list of stored operation messages
 * that have already started.
 */
package com.alvivel.axt.activity.base;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.utils.widget.ViewUtil;
import com.alvivel.axt.AXT;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.router.RoutingTable;
import com.alvivel.axt.activity.teacher.message.OperationMessagePopupJumpActivity;
import com.alvivel.axt.manager.OperationMessageManagerV2;
import com.alvivel.axt.teacher.model.OperationMessageV2;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.web.activity.UniversalWebViewActivity;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

@Route(path = RoutingTable.ROUTE_MY_ACTIVITY)
public class MyEventsActivity extends UniversalWebViewActivity {
    private static final String HANDLER_GOTO_PAGE = "gotoPage";
    private static final String ACTIVITY_TYPE_OPERATION = "OperationActivity";
    private static final String HANDLER_GET_ACTIVITY_LIST_DATA = "getActivityListData";

    String sourceUrl;
    String pageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so sourceUrl and pageTitle are filled in before
        // the superclass runs.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        // The handlers are registered on mWebView only after the superclass's onCreate has run.
        registerExtraHandler();
    }

    private void registerExtraHandler() {
        registerGotoPage();
        registerGetActivityListData();
    }

    @Override
    protected void setTopTitleBar() {
        super.setTopTitleBar();
        if (StringUtils.isNotBlank(pageTitle)) {
            setAlo7Title(pageTitle);
        } else {
            setAlo7Title(R.string.message_operation_activity);
        }
        // The right part of the title bar is made invisible for this screen.
        ViewUtil.setInVisible(titleRightLayout);
    }

    /**
     * Only the "OperationActivity" type acts here, and blank or other types are ignored. It passes
     * the url, the source tag "my_event", and data.title, or null when data is missing.
     */
    public void gotoPage(JSReturnData returnData) {
        if (StringUtils.isNotBlank(returnData.type)) {
            switch (returnData.type) {
                case ACTIVITY_TYPE_OPERATION:
                    getActivityJumper().to(OperationMessagePopupJumpActivity.class)
                            .add("sourceUrl", returnData.url)
                            .add("source", "my_event")
                            .add("pageTitle", returnData.data != null ? returnData.data.title : null)
                            .jump();
                    break;
                default:
                    break;
            }
        }
    }

    private void registerGotoPage() {
        mWebView.registerHandler(HANDLER_GOTO_PAGE, (data, callBackFunction) -> {
            // Blank payloads are ignored; anything else is parsed as JSON into JSReturnData.
            if (StringUtils.isNotBlank(data)) {
                JSReturnData returnData = AXT.getGson().fromJson(data, MyEventsActivity.JSReturnData.class);
                gotoPage(returnData);
            }
        });
    }

    private void registerGetActivityListData() {
        // The list is built once, when the handler is registered, so every later JavaScript
        // request gets this same snapshot.
        List<OperationMessageV2> operationMessages = OperationMessageManagerV2.getInstance().queryForAll();
        List<OperationMessageV2> sortedOperationMessages = OperationMessageV2.sortOperationMessage(operationMessages);
        List<Map<String, Object>> result = new ArrayList<>();
        Set<String> addedUrls = new HashSet<>();
        for (OperationMessageV2 message : sortedOperationMessages) {
            // Messages without a shared URL are left out entirely.
            if (StringUtils.isNotBlank(message.getSharedUrl())) {
                Map<String, Object> activityMap = new HashMap<>();
                activityMap.put("title", message.getTitle());
                activityMap.put("sharedURL", message.getSharedUrl());
                activityMap.put("imageURL", message.getCoverUrl());
                activityMap.put("endTime", message.getEndTime());
                activityMap.put("id", message.getId());
                // Only started activities are listed, each shared URL once.
                if (!addedUrls.contains(message.getSharedUrl()) && AxtDateTimeUtils.getDateByISO8601Format(message.getStartTime()).isBefore(System.currentTimeMillis())) {
                    // If messages A and B share a URL in that sorted order, and A has not started
                    // but B has, then A is skipped and B is listed.
                    result.add(activityMap);
                    addedUrls.add(message.getSharedUrl());
                }
            }
        }
        // HTML escaping is disabled so characters such as & and = in URLs stay literal in the
        // JSON; the request data from the page is not read.
        mWebView.registerHandler(HANDLER_GET_ACTIVITY_LIST_DATA, (data, function) -> function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(result)));
    }

    @Override
    protected String getUrl() {
        // This is the injected extra, which is null if the caller did not pass one.
        return sourceUrl;
    }

    public static class PayloadData {
        public String title;
        public boolean canShare;
    }

    /**
     * Gson fills these fields from the JSON payload of the "gotoPage" bridge call, matched by
     * field name.
     */
    public static class JSReturnData {
        public String type;
        public String url;
        public String id;
        public PayloadData data;
    }
}
