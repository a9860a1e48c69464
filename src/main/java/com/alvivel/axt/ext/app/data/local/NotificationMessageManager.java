/*
 * Keeps the locally stored notification messages: it reads them newest first, filters them to one
 * parent's children, answers unread and new-message checks, and deletes them by id or by class and
 * passport. Parent filtering gets the children's passport ids from ParentManager, and the
 * new-message check also asks PushMessageManager for pending system-message push events. From
 * September onward, addGradeUpgradeMessageIfNeed runs once per calendar year. It records the year
 * in KeyValueCacheManager, then creates grade-upgrade messages: one for a teacher, or one per
 * upgradable class of each child for a parent. Database failures are rethrown as RuntimeException.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.Student;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.slf4j.Logger;

public class NotificationMessageManager extends
        BaseManager<NotificationMessage, String> {

    /**
     * Cache key under which the year of the last grade-upgrade run is saved, so that the run
     * happens at most once per calendar year.
     */
    private static final String KEY_GRADE_UPGRADE_YEAR = "KEY_GRADE_UPGRADE_YEAR";
    public static final Logger LOGGER = LoggerFactory.getLogger(NotificationMessageManager.class);

    protected NotificationMessageManager(Class<NotificationMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static NotificationMessageManager getInstance() {
        return (NotificationMessageManager) BaseManager.getInstance();
    }


    /**
     * Looks at every stored message, whichever student it concerns; unlike parentHasUnread,
     * nothing is filtered by child here.
     */
    public boolean hasUnreadSystemMessage() {
        return CollectionUtils.isNotEmpty(queryForEq("is_read", false));
    }

    /**
     * Sorted by created_at through setOrderBy, so the newest message comes first. The copy into a
     * fresh ArrayList gives getAllForParent a list it can remove from.
     */
    public List<NotificationMessage> getAllMessage() {
        List<NotificationMessage> systemMessages = new ArrayList<NotificationMessage>();
        try {
            systemMessages.addAll(setOrderBy(queryBuilder()).query());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return systemMessages;
    }

    public List<NotificationMessage> getAllForParent(String parentId) {
        // A HashSet makes each membership check in the removal predicate a constant-time lookup.
        final Set<String> passportIds = Sets.newHashSet(ParentManager.getInstance().getChildrenPassportIds(parentId));
        List<NotificationMessage> systemMessages = getAllMessage();
        Iterables.removeIf(systemMessages, new Predicate<NotificationMessage>() {
            @Override
            public boolean apply(NotificationMessage input) {
                // A message with a student passport id is dropped unless that id is one of the
                // parent's children. A message without one is kept for every parent. Example: with
                // children P1 and P2, a message for P3 is removed, while one for P1 and one with
                // no id both stay.
                if (input.hasStudentPassportId()) {
                    return !passportIds.contains(input.getStudentPassportId());
                }
                return false;
            }
        });
        return systemMessages;
    }

    public boolean parentHasUnread(String parentId) {
        return NotificationMessage.hasUnreadNotification(getAllForParent(parentId));
    }

    public void addGradeUpgradeMessageIfNeed() {
        LocalDate nowLocalDate = LocalDate.now();
        KeyValueCacheManager keyValueCacheManager = KeyValueCacheManager.getInstance();
        ClazzManager clazzManager = ClazzManager.getInstance();
        // True from September 1 through December 31. The parse builds August 31 of the current
        // year, and isAfter leaves out that day itself.
        boolean afterSeptemberOf = nowLocalDate.isAfter(LocalDate.parse(nowLocalDate.getYear() + "-08-31"));
        // A missing key counts as not yet upgraded, so on a new install the run happens on the
        // first call after August.
        boolean alreadyUpgraded = keyValueCacheManager.getValueByKey(KEY_GRADE_UPGRADE_YEAR) != null &&
                Integer.valueOf(keyValueCacheManager.getValueByKey(KEY_GRADE_UPGRADE_YEAR)) == nowLocalDate.getYear();
        if (afterSeptemberOf && !alreadyUpgraded) {
            // The year is saved before any message is created, so later calls in the same year do
            // nothing even when no class qualified.
            keyValueCacheManager.saveKeyAndValue(KEY_GRADE_UPGRADE_YEAR, String.valueOf(nowLocalDate.getYear()));
            if (AxtApplication.isTeacherClient()) {
                LOGGER.debug("Teacher class upgrade is processing...");
                // The teacher side gets a single generic message, and only if at least one class
                // related to the current teacher can be upgraded.
                if (clazzManager.hasAnyGradeUpgradeClazzRelatedCurrentTeacher()) {
                    create(NotificationMessage.createGradeUpgradeMessage());
                }
            } else {
                LOGGER.debug("Child class upgrade is processing...");
                // 一对多关系，带上所有孩子身份
                List<Student> studentList = StudentManager.getInstance()
                        .getChildrenRelatedCurrentParent();
                List<NotificationMessage> notificationMessages = Lists.newArrayList();
                for (Student student : studentList) {
                    List<Clazz> clazzList = ClazzManager.getInstance().queryClazzsByStudent(student);
                    if (CollectionUtils.isNotEmpty(clazzList)) {
                        for (Clazz clazz : clazzList) {
                            // Each upgradable class of each child yields its own message, so a
                            // child in two upgradable classes produces two messages. Each message
                            // names the student, the current class, and the grade name for grade
                            // plus one followed by the class name.
                            if (clazz.gradeCanBeUpgrade()) {
                                LOGGER.debug("Child upgraded clazz: " + clazz.getId());
                                NotificationMessage notificationMessage = NotificationMessage.createGradeUpgradeMessage();
                                notificationMessage
                                        .setContent(String.format(AxtApplication.getContext().getString(R.string.clazz_upgrade), student
                                                .getDisplayName(), clazz.getDisplayName(), Clazz
                                                .getGradeName(clazz.getSchoolType(), clazz.getGrade() + 1) + clazz.getName()));
                                notificationMessages.add(notificationMessage);
                            }
                        }
                    }
                }
                // All parent-side messages are stored together after the loops finish.
                createList(notificationMessages);
            }

        }
    }

    public void deleteMessageById(String messageId) {
        getInstance().deleteById(messageId);
    }

    /**
     * Messages whose clazz_id is in the given list, newest first.
     */
    public List<NotificationMessage> getAllByClazzIds(List<String> clazzIds) {
        QueryBuilder<NotificationMessage, String> queryBuilder = queryBuilder();
        try {
            queryBuilder.where().in("clazz_id", clazzIds);
            setOrderBy(queryBuilder);
            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the ids of all stored messages, keeps only the all-digit ones, and lets
     * NotificationMessage.getLatestId choose among them.
     */
    public int getLatestSystemMessageId() {
        return NotificationMessage
                .getLatestId(removeUidFromMessageIds(listModel2Id(queryForAll())));
    }

    public List<String> removeUidFromMessageIds(List<String> messageIds) {

        List<String> messageIdsWithoutUid = new ArrayList<String>();
        for (String messageId : messageIds) {
            // Keeps ids made only of digits. For example, "1024" is kept and "u1-1024" is dropped.
            if (messageId.matches("^[0-9]*$")) {
                messageIdsWithoutUid.add(messageId);
            }
        }

        return messageIdsWithoutUid;
    }

    /**
     * Scans the given list in memory, without touching the database, for the first message whose
     * id equals messageId.
     */
    public NotificationMessage getNotificationMessageByIdInMemory(List<NotificationMessage> messageList, final String messageId) {
        return LambdaUtil.firstMatch(messageList, new Predicate<NotificationMessage>() {
            @Override
            public boolean apply(NotificationMessage input) {
                return input.getId().equals(messageId);
            }
        });
    }

    public QueryBuilder<NotificationMessage, String> setOrderBy(QueryBuilder queryBuilder) {
        // In ORMLite, passing false as the ascending flag sorts created_at descending. The same
        // builder is returned so calls can chain.
        return queryBuilder.orderBy("created_at", false);
    }

    public boolean hasNewSystemMessage() {
        // True when any message is stored at all, read or not, or when a system-message push event
        // is pending.
        return CollectionUtils.isNotEmpty(getInstance().getAllMessage()) || hasNewSystemMessagePushEvent();
    }

    public boolean hasNewSystemMessagePushEvent() {
        return CollectionUtils.isNotEmpty(PushMessageManager.getInstance().getSystemMessageEvents());
    }

    /**
     * 通过ClazzId和PassportId删除对应的系统消息
     */
    public void deleteMessageByClazzIdAndPassportId(String classId, String passportId) {
        // Loads the class's messages, then filters them in memory by payload passport id.
        // passportId must not be null, because equals is called on it.
        List<NotificationMessage> clazzMessages = queryAllEqualField("clazz_id", classId);
        List<NotificationMessage> deleteNotificationMsgs = new ArrayList<>();
        for (NotificationMessage notificationMessage : clazzMessages) {
            if (passportId.equals(notificationMessage.getPayloadPassportId())) {
                deleteNotificationMsgs.add(notificationMessage);
            }
        }
        delete(deleteNotificationMsgs);
    }
}
