/*
 * Stores and reads push messages, using the string constants as values of the type, change and
 * entity type fields. Incoming DTOs are converted before a batch insert. Social-activity messages
 * are read by type, and system messages are deleted by type.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.PushMessage;
import com.alvivel.axt.model.dto.PushMessageDTO;

import java.sql.SQLException;
import java.util.List;

public class PushMessageManager extends BaseManager<PushMessage, Integer> {

    public static final String SOCIAL_TYPE = "social_entity";
    public static final String CLAZZS_CHANGE = "clazzs";
    public static final String TEACHER_ENTITY_TYPE = "Teacher";
    public static final String SYSTEM_MSG_TYPE = "system_msg";

    protected PushMessageManager(Class<PushMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static PushMessageManager getInstance() {
        return (PushMessageManager) BaseManager.getInstance();
    }

    /**
     * Converts the whole list at once so that all messages go through a single createList call.
     */
    public void createPushMessages(List<PushMessageDTO> pushMessageDTOList) {
        List<PushMessage> pushMessageList = PushMessage.convertPushMessageToPersistent(pushMessageDTOList);
        createList(pushMessageList);
    }

    /**
     * Records that a teacher's class list changed. It saves with createOrUpdate, so a row with the
     * same ID is replaced instead of added.
     */
    public void createAddClazzPushMessage() {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setChange(CLAZZS_CHANGE);
        pushMessage.setEntityType(TEACHER_ENTITY_TYPE);
        pushMessage.setId((int) Math.random());
        createOrUpdate(pushMessage);
    }

    public List<PushMessage> getReceiveNewSocialActivityMessageEvent() {
        return getPushMessagesByType(SOCIAL_TYPE);
    }

    /**
     * Matches the type column exactly against the given value.
     */
    private List<PushMessage> getPushMessagesByType(String eventName) {
        return queryForEq("type", eventName);
    }

    public void deleteSystemMessageEvents() {
        deletePushMessagesByType(SYSTEM_MSG_TYPE);
    }

    private void deletePushMessagesByType(String type) {
        deleteAllEqualField("type", type);
    }
}
