package com.alvivel.axt.manager;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.PushMessage;
import com.alvivel.axt.model.dto.PushMessageDTO;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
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
     * DTOs are converted to persistent rows first, then saved in one batch.
     */
    public void createPushMessages(List<PushMessageDTO> pushMessageDTOList) {
        List<PushMessage> pushMessageList = PushMessage.convertPushMessageToPersistent(pushMessageDTOList);
        createList(pushMessageList);
    }

    /**
     * Stores a message whose change is "clazzs" and whose entity type is "Teacher". createOrUpdate
     * overwrites any row with the same id.
     */
    public void createAddClazzPushMessage() {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setChange(CLAZZS_CHANGE);
        pushMessage.setEntityType(TEACHER_ENTITY_TYPE);
        pushMessage.setId((int) Math.random());
        createOrUpdate(pushMessage);
    }

    /**
     * Returns every stored message whose type column equals "social_entity".
     */
    public List<PushMessage> getReceiveNewSocialActivityMessageEvent() {
        return getPushMessagesByType(SOCIAL_TYPE);
    }

    private List<PushMessage> getPushMessagesByType(String eventName) {
        return queryForEq("type", eventName);
    }

    /**
     * Removes all rows of type "system_msg", not just read ones.
     */
    public void deleteSystemMessageEvents() {
        deletePushMessagesByType(SYSTEM_MSG_TYPE);
    }

    private void deletePushMessagesByType(String type) {
        deleteAllEqualField("type", type);
    }

    /**
     * Combines five queries whose entityType/change pairs all differ, so no event appears twice.
     */
    public List<PushMessage> getClazzListChangedEvent() {
        List<PushMessage> classPushMessages = new ArrayList<>();
        classPushMessages.addAll(getClazzChangedAttributeMessageEvent());
        classPushMessages.addAll(getTeacherInformationChangedEvent());
        classPushMessages.addAll(getTeacherAttendanceChangedEvent());
        classPushMessages.addAll(getStudentAttendanceChangedEvent());
        classPushMessages.addAll(getCourseChangedEvent());
        return classPushMessages;
    }

    /**
     * Uses the current role id as the parent id. System events are cleared only when that parent
     * has no unread notification.
     */
    public void deleteSystemMessageEventsWhenNoUnreadSystemMessages() {
        boolean hasUnreadRemoteNotificationMessage = NotificationMessageManager.getInstance().parentHasUnread(
                AxtApplication.getCurrentUserRoleId());
        if (!hasUnreadRemoteNotificationMessage) {
            getInstance().deleteSystemMessageEvents();
        }
    }

    public List<PushMessage> getClazzChangedAttributeMessageEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, ATTRIBUTES_CHANGE, null);
    }

    public List<PushMessage> getCourseChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, COURSE_CHANGE, null);
    }

    public List<PushMessage> getStudentAttendanceChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, STUDENTS_CHANGE, null);
    }

    public List<PushMessage> getTeacherAttendanceChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(TEACHER_ENTITY_TYPE, CLAZZS_CHANGE, null);
    }

    public List<PushMessage> getTeacherInformationChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(TEACHER_ENTITY_TYPE, ATTRIBUTES_CHANGE, null);
    }

    public List<PushMessage> getSystemMessageEvents() {
        return getPushMessagesByType(SYSTEM_MSG_TYPE);
    }

    /**
     * A null entityId leaves entityId out of the filter, so events for every entity of that type
     * match.
     */
    public List<PushMessage> queryMessageByEntityTypeByChangeByEntityId(String entityType, String change,
                                                                        String entityId) {
        try {
            QueryBuilder<PushMessage, Integer> queryBuilder = queryBuilder();
            final Where<PushMessage, Integer> where = queryBuilder.where();
            where.eq("entityType", entityType).and().eq("change", change);
            if (entityId != null) {
                where.and().eq("entityId", entityId);
            }
            return query(queryBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static final String ATTRIBUTES_CHANGE = "attributes";

    public static final String STUDENTS_CHANGE = "students";

    public static final String COURSE_CHANGE = "course";

    public static final String CLAZZ_ENTITY_TYPE = "Clazz";
}
