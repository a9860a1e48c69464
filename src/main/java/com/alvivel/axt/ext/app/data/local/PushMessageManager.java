/*
 * Stores push-message events keyed by Integer. They are looked up either by the type column or by
 * entityType, change and an optional entityId together. The constants are the column values these
 * lookups use, and each named getter is one fixed combination. getClazzListChangedEvent gathers
 * five of those combinations. Events are created from DTOs or directly. System-message and
 * new-entity events are deleted by type, and system-message events only once the current parent
 * has no unread notification left.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.PushMessage;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.dto.PushMessageDTO;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class PushMessageManager extends BaseManager<PushMessage, Integer> {

    /**
     * Values of the change column.
     */
    public static final String ATTRIBUTES_CHANGE = "attributes";

    public static final String CLAZZS_CHANGE = "clazzs";

    public static final String STUDENTS_CHANGE = "students";

    public static final String COURSE_CHANGE = "course";

    /**
     * Values of the entityType column.
     */
    public static final String STUDENT_ENTITY_TYPE = "Student";

    public static final String TEACHER_ENTITY_TYPE = "Teacher";

    public static final String CLAZZ_ENTITY_TYPE = "Clazz";

    /**
     * Values of the type column, which getPushMessagesByType and deletePushMessagesByType match
     * on.
     */
    public static final String SYSTEM_MSG_TYPE = "system_msg";

    public static final String NEW_ENTITIY_TYPE = "new_entity";

    public static final String SOCIAL_TYPE = "social_entity";

    protected PushMessageManager(Class<PushMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static PushMessageManager getInstance() {
        return (PushMessageManager) BaseManager.getInstance();
    }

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

    public void createPushMessages(List<PushMessageDTO> pushMessagesDO) {
        // DTOs are converted by PushMessage.convertPushMessageToPersistent and then stored
        // together.
        createList(PushMessage.convertPushMessageToPersistent(pushMessagesDO));
    }

    public void createAddClazzPushMessage() {
        // Builds a Teacher/clazzs event, the same pair that getTeacherAttendanceChangedEvent
        // queries, so it also appears in getClazzListChangedEvent.
        PushMessage pushMessage = new PushMessage();
        pushMessage.setChange(CLAZZS_CHANGE);
        pushMessage.setEntityType(TEACHER_ENTITY_TYPE);
        pushMessage.setId((int) Math.random());
        createOrUpdate(pushMessage);


    }

    public List<PushMessage> getClazzChangedAttributeMessageEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, ATTRIBUTES_CHANGE, null);
    }

    public List<PushMessage> getReceiveNewSocialActivityMessageEvent() {
        return getPushMessagesByType(SOCIAL_TYPE);
    }

    public List<PushMessage> getTeacherInformationChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(TEACHER_ENTITY_TYPE, ATTRIBUTES_CHANGE, null);
    }

    public List<PushMessage> getCourseChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, COURSE_CHANGE, null);
    }

    public List<PushMessage> getTeacherAttendanceChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(TEACHER_ENTITY_TYPE, CLAZZS_CHANGE, null);
    }

    public List<PushMessage> getStudentAttendanceChangedEvent() {
        return queryMessageByEntityTypeByChangeByEntityId(CLAZZ_ENTITY_TYPE, STUDENTS_CHANGE, null);
    }

    public List<PushMessage> getClazzListChangedEvent() {
        // The five entityType/change pairs are all different, so no row is added twice; results
        // are grouped in query order.
        List<PushMessage> classPushMessages = new ArrayList<>();
        classPushMessages.addAll(getClazzChangedAttributeMessageEvent());
        classPushMessages.addAll(getTeacherInformationChangedEvent());
        classPushMessages.addAll(getTeacherAttendanceChangedEvent());
        classPushMessages.addAll(getStudentAttendanceChangedEvent());
        classPushMessages.addAll(getCourseChangedEvent());
        return classPushMessages;
    }

    public List<PushMessage> getChildAttendanceClazzEvent(Student student) {
        // Limited to events whose entityId is this student's passport id.
        return queryMessageByEntityTypeByChangeByEntityId(STUDENT_ENTITY_TYPE, CLAZZS_CHANGE, student.getPassportId());
    }

    public List<PushMessage> getSystemMessageEvents() {
        return getPushMessagesByType(SYSTEM_MSG_TYPE);
    }

    public List<PushMessage> getNewClazzStatuEvents() {
        return getPushMessagesByType(NEW_ENTITIY_TYPE);
    }

    private List<PushMessage> getPushMessagesByType(String type) {
        // Matches the type column, not entityType.
        return queryForEq("type", type);
    }

    public void deleteSystemMessageEvents() {
        deletePushMessagesByType(SYSTEM_MSG_TYPE);
    }

    public void deleteNewClazzStatusEvents() {
        deletePushMessagesByType(NEW_ENTITIY_TYPE);
    }

    public void deleteSystemMessageEventsWhenNoUnreadSystemMessages() {
        // The current user's role id is used as the parent id.
        boolean hasUnreadRemoteNotificationMessage = NotificationMessageManager.getInstance().parentHasUnread(
                AxtApplication.getCurrentUserRoleId());
        if (!hasUnreadRemoteNotificationMessage) {
            // While unread notifications remain, the events are kept, so
            // hasNewSystemMessagePushEvent keeps reporting them.
            getInstance().deleteSystemMessageEvents();
        }
    }

    private void deletePushMessagesByType(String type) {
        deleteAllEqualField("type", type);
    }
}
