/*
 * Builds a list of operation messages for the "my events" web page and serves it through the
 * "getActivityListData" bridge handler. The list is a snapshot taken when the handlers are
 * registered. It holds only messages that have a non-blank shared URL and a start time already in
 * the past, with one entry per shared URL. The page receives it as a JSON array of string maps.
 * Messages stored after registration appear only if the handlers are registered again.
 */
package com.alvivel.axt.activity.web;

import com.alvivel.axt.ext.app.data.local.OperationMessageManager;
import com.alvivel.android.frameworkbase.jsbridge.BridgeHandler;
import com.alvivel.android.frameworkbase.jsbridge.BridgeWebView;
import com.alvivel.android.frameworkbase.jsbridge.CallBackFunction;
import com.alvivel.axt.model.OperationMessage;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class JSAPIForMyEvents extends JSAPIForAXT {

    private final String HANDLER_GET_ACTIVITY_LIST_DATA = "getActivityListData";

    public JSAPIForMyEvents(BaseJsEmbeddedWebActivity activity, BridgeWebView webView) {
        super(activity, webView);
    }

    /**
     * The messages are sorted before the loop because the duplicate check keeps the first message
     * seen for each shared URL, so the sort order decides which copy survives.
     */
    private void getActivityListData() {
        List<OperationMessage> operationMessageList = OperationMessageManager.getInstance().queryForAll();
        OperationMessageManager.getInstance().sortOperationMessage(operationMessageList);
        final List shareDataMapList = new ArrayList();
        Set<String> shareDataSet = new HashSet<>();
        for (OperationMessage operationMessage : operationMessageList) {
            if (StringUtils.isNotBlank(operationMessage.getSharedUrl())) {
                Map<String, String> shareDataMap = new HashMap<>();
                shareDataMap.put("title", operationMessage.getTitleText());
                shareDataMap.put("sharedURL", operationMessage.getSharedUrl());
                shareDataMap.put("imageURL", operationMessage.getCoverUrl());
                shareDataMap.put("endTime", operationMessage.getEndTime());
                shareDataMap.put("id", operationMessage.getId());
                // Skips any message whose shared URL was already taken and any whose start time is
                // not yet before now. For example, if two messages share one URL and both have
                // started, only the earlier one in sorted order is added.
                if (!shareDataSet.contains(operationMessage.getSharedUrl()) && AxtDateTimeUtils.getDateWithTime(operationMessage.getStartTime()).isBefore(System.currentTimeMillis())) {
                    shareDataMapList.add(shareDataMap);
                    shareDataSet.add(operationMessage.getSharedUrl());
                }
            }

        }
        webView.registerHandler(HANDLER_GET_ACTIVITY_LIST_DATA, new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack(new GsonBuilder().disableHtmlEscaping().create().toJson(shareDataMapList));
            }
        });
    }

    @Override
    public void registerJsHandler() {
        // The parent's handlers are registered first, and this class's handler is added after
        // them.
        super.registerJsHandler();
        getActivityListData();
    }

}
