/*
 * Handles callbacks from the push SDK. Transmitted payloads are decoded, and if the first message
 * is flagged as a notification, the app jumps by its addition data when a user is logged in and to
 * login otherwise. A newly issued client id is saved to shared preferences with its sent flag
 * reset. The other callbacks do nothing.
 */
package com.alvivel.axt.push;

import android.content.Context;
import android.util.Log;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.NotificationJumpController;
import com.alvivel.axt.model.dto.PushMessageDTO;
import com.alvivel.axt.model.dto.PushMessagePayload;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.google.common.collect.Lists;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>.
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class AxtIntentService extends GTIntentService {

    private static final String RECORD_SUBTYPE = "new_clazzroom_record";
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    private List<String> getDisplaySystemMsg() {
        return Lists.newArrayList(
                "student_homework",
                "join_clazz_apply",
                "student_clazz",
                "kickout_of_clazz"
        );
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        // Only a null payload stops here; an empty array goes on to be decoded.
        if (payload == null) {
            Log.i(LOG_TAG, "onReceiveMessageData: empty msg");
            return;
        }

        // Decodes with the platform default charset.
        String data = new String(payload);
        Log.i(LOG_TAG, "Get pushed message: " + data);
        try {
            // Only the first message of the list is acted on, and the rest are ignored.
            List<PushMessageDTO> pushMessageDTOList = PushMessageDTO.deserialize(data);
            if (CollectionUtil.isNotEmpty(pushMessageDTOList)) {
                PushMessagePayload pushMessagePayload = pushMessageDTOList.get(0).getPushMessagePayload();
                if (pushMessagePayload != null) {
                    // Payloads not marked as notifications are ignored in both branches.
                    if (isUserLoggedIn()) {
                        if (pushMessagePayload.isNotification()) {
                            NotificationJumpController.jumpByAdditionData(context, pushMessagePayload.getAddition());
                        }
                    } else {
                        if (pushMessagePayload.isNotification()) {
                            NotificationJumpController.jumpForLogin(context);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in decoding or jumping is caught and logged with the raw data, so one
            // bad message does not stop the service.
            e.printStackTrace();
            Log.e(LOG_TAG, "Error occurred on deserializing notification transmission message: " + data);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage msg) {
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage text) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("intentSer", "onReceiveClientId -> clientId = " + clientid);
        String savedClientId = AxtSharePreferenceUtil.getValueByKey("client_id");
        // StringUtils.equals is null-safe, so when nothing is saved yet the first id counts as
        // new.
        if (StringUtils.equals(savedClientId, clientid)) {
            Log.i(LOG_TAG, "Get client id: " + clientid);
        } else {
            AxtSharePreferenceUtil.storeKeyValue("client_id", clientid);
            // Stores "false" under send_client_id_succ so the new id reads as not yet sent.
            AxtSharePreferenceUtil.storeKeyValue("send_client_id_succ", Boolean.FALSE.toString());
            Log.i(LOG_TAG, "Get new client id:: " + clientid);
        }
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    private boolean isUserLoggedIn() {
        AxtSessionV2 currentSession = AxtApplication.getCurrentSession();
        // Needs both a user and a valid session; getCurrentSession is used as if never null.
        return currentSession.getUser() != null && currentSession.isValid();
    }
}
