package com.alvivel.axt.im.handler;

import com.alvivel.axt.ext.OnEvent;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.activity.HelperCenter;
import com.alvivel.axt.im.model.IMMessageRecord;
import com.alvivel.axt.service.retrofitservice.helper.HelperError;
import com.alvivel.axt.service.retrofitservice.helper.IMTeacherHelper;
import com.avos.avoscloud.im.v2.AVIMConversation;

import java.util.Collections;
import java.util.List;

/**
 * Asks the app's server how many messages of one conversation were sent while this client was
 * offline (the server keeps a record per group for teachers), and hands the records to its
 * callback. Parents have no such records: their callback gets none.
 */
public class WebSingleOfflineConversationHandler {
    private static final String GET_MESSAGE_RECORD = "GET_MESSAGE_RECORD";
    private static final String GET_MESSAGE_RECORD_ERROR = "GET_MESSAGE_RECORD_ERROR";

    public interface WebFetchCallback {
        void onFetchDone(List<IMMessageRecord> msgRecordList, HelperError helperError);
    }

    private final AVIMConversation conversation;
    private WebFetchCallback webFetchCallback;

    public WebSingleOfflineConversationHandler(AVIMConversation conversation) {
        this.conversation = conversation;
    }

    public void setWebFetchCallback(WebFetchCallback webFetchCallback) {
        this.webFetchCallback = webFetchCallback;
    }

    public void processOfflineMessage() {
        if (AxtApplication.isTeacherClient()) {
            IMTeacherHelper helper = HelperCenter.get(IMTeacherHelper.class, this, GET_MESSAGE_RECORD);
            helper.setErrorCallbackEvent(GET_MESSAGE_RECORD_ERROR);
            helper.getIMMessageRecord(AxtApplication.getUserID(),
                    Collections.singletonList(conversation.getConversationId()));
        } else {
            onMessageRecords(null);
        }
    }

    @OnEvent(GET_MESSAGE_RECORD)
    public void onMessageRecords(List<IMMessageRecord> records) {
        if (webFetchCallback != null) {
            webFetchCallback.onFetchDone(records, null);
        }
    }

    @OnEvent(GET_MESSAGE_RECORD_ERROR)
    public void onMessageRecordsError(HelperError error) {
        if (webFetchCallback != null) {
            webFetchCallback.onFetchDone(null, error);
        }
    }
}
