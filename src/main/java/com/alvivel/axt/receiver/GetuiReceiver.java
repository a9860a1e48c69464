/*
 * Handles broadcasts from the push service, branching on the bundle's "action" int. For a
 * client-id action it compares the id with the one in shared preferences; a changed id is stored
 * and "send_client_id_succ" is set to "false". For a pass-through action it turns the payload
 * bytes into a string, deserializes a PushMessageDTO list, and lets the first element decide what
 * happens. Logged-in users get notification payloads routed to NotificationJumpController, while
 * other payloads are stored through PushMessageManager and announced on the event bus. Logged-out
 * users only get a jump to login, and only for notification payloads.
 */
package com.alvivel.axt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.NotificationJumpController;
import com.alvivel.axt.event.pmessages.NewRecordMessageEvent;
import com.alvivel.axt.event.pmessages.NewSystemMessageEvent;
import com.alvivel.axt.event.pmessages.RedDotShowRequest;
import com.alvivel.axt.manager.PushMessageManager;
import com.alvivel.axt.model.dto.PushMessageDTO;
import com.alvivel.axt.model.dto.PushMessagePayload;
import com.alvivel.axt.utils.AxtSharePreferenceUtil;
import com.google.common.collect.Lists;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class GetuiReceiver extends BroadcastReceiver {

    /**
     * Bundle key holding the pass-through message bytes.
     */
    private static final String KEY_GETUI_PAYLOAD = "payload";
    private static final String CLIENT_ID_FROM_BUNDLE = "clientid";
    private static final String RECORD_SUBTYPE = "new_clazzroom_record";
    private static final Logger LOGGER = LoggerFactory.getLogger(GetuiReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // 10002: client id, 10001: 透传的数据
        if (10002 == bundle.getInt("action")) {
           String curClientId = bundle.getString(CLIENT_ID_FROM_BUNDLE);
           // An unchanged id is only logged, so the stored "send_client_id_succ" value stays as it
           // was; only a different id resets it.
           if (StringUtils.equals(AxtSharePreferenceUtil.getValueByKey("client_id"), curClientId)) {
               LOGGER.info("Get client id: {}", curClientId);
           } else {
               AxtSharePreferenceUtil.storeKeyValue("client_id", curClientId);
               AxtSharePreferenceUtil.storeKeyValue("send_client_id_succ", Boolean.FALSE.toString());
               LOGGER.info("Get new client id: {}", curClientId);
           }
        } else if (10001 == bundle.getInt("action")) {
            byte[] payload = bundle.getByteArray(KEY_GETUI_PAYLOAD);
            if (payload != null) {
                // new String(byte[]) decodes with the platform default charset.
                String data = new String(payload);
                LOGGER.info("Get pushed message: {}", data);
                try {
                    List<PushMessageDTO> pushMessageDTOList = PushMessageDTO.deserialize(data);
                    if (CollectionUtils.isNotEmpty(pushMessageDTOList)) {
                        // Only the first DTO's payload chooses the branch, although the whole list
                        // is stored at the later createPushMessages call.
                        PushMessageDTO pushMessageDTO = pushMessageDTOList.get(0);
                        PushMessagePayload pushMessagePayload = pushMessageDTO.getPushMessagePayload();
                        if (pushMessagePayload != null) {
                            if (isUserLoggedIn()) {
                                if (pushMessagePayload.isNotification()) {
                                    //通知操作
                                    NotificationJumpController.jumpByAdditionData(context, pushMessagePayload.getAddition());
                                } else {
                                    PushMessageManager.getInstance().createPushMessages(pushMessageDTOList);

                                    //红点
                                    if(data.contains("system_msg")){
                                        // The red-dot request is posted for every "system_msg"
                                        // message; NewSystemMessageEvent follows only when the
                                        // subtype is in getDisplaySystemMsg, for example
                                        // "student_homework".
                                        CommonApplication.getEventBus().post(new RedDotShowRequest(true));
                                        if (getDisplaySystemMsg().contains(pushMessageDTO.getMessageSubType())) {
                                            CommonApplication.getEventBus().post(new NewSystemMessageEvent(pushMessageDTO.getPushMessagePayload()));
                                        }
                                    }else if (data.contains("new_entity")){
                                        // Only the "new_clazzroom_record" subtype raises
                                        // NewRecordMessageEvent; other new_entity subtypes are
                                        // only stored.
                                        if(pushMessageDTO.getMessageSubType().equals(RECORD_SUBTYPE)){
                                            CommonApplication.getEventBus().post(new NewRecordMessageEvent(pushMessageDTO.getPushMessagePayload()));
                                        }
                                    } else if (data.contains("social_entity")) {
                                    }
                                }

                            } else {
                                //处理登录外跳转
                                if (pushMessagePayload.isNotification()) {
                                    //通知操作
                                    NotificationJumpController.jumpForLogin(context);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // The catch covers deserialization and all the handling above it, so a failure
                    // anywhere is logged with the raw data and the broadcast ends quietly.
                    e.printStackTrace();
                    LOGGER.error("Error occurred on deserializing notification transmission message: {}", data);
                }

            }
        }
    }

    /**
     * A new list of the four system-message subtypes that also raise NewSystemMessageEvent is
     * built on each call.
     */
    private List<String> getDisplaySystemMsg() {
        return Lists.newArrayList("student_homework", "join_clazz_apply", "student_clazz",
                "kickout_of_clazz");
    }

    /**
     * Logged in means the current session has a non-null user and reports itself valid; both must
     * hold.
     */
    private boolean isUserLoggedIn(){
        AxtSessionV2 session = AxtApplication.getCurrentSession();
        return session.getUser() != null && session.isValid();
    }
}
