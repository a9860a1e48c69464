package com.alvivel.axt.manager;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.model.NotificationMessage;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.slf4j.Logger;

/**
 * Manager for NotificationMessage rows keyed by a String id.
 */
public class NotificationMessageManager extends BaseManager<NotificationMessage, String> {

    public static final Logger LOGGER = LoggerFactory.getLogger(NotificationMessageManager.class);

    /**
     * Cache key holding the year in which the grade-upgrade check last ran.
     */
    private static final String KEY_GRADE_UPGRADE_YEAR = "KEY_GRADE_UPGRADE_YEAR";

    protected NotificationMessageManager(Class<NotificationMessage> clazz) throws SQLException {
        super(clazz);
    }

    public static NotificationMessageManager getInstance() {
        NotificationMessageManager notificationMessageManager = (NotificationMessageManager) BaseManager.getInstance();
        return notificationMessageManager;
    }

    public boolean hasUnreadSystemMessage() {
        // True when any stored message is unread, whatever student it belongs to.
        return CollectionUtils.isNotEmpty(queryForEq("is_read", false));
    }

    /**
     * All messages, newest created_at first; SQL errors are rethrown unchecked.
     */
    public List<NotificationMessage> getAllMessage() {
        List<NotificationMessage> notificationMessages = new ArrayList<NotificationMessage>();
        try {
            notificationMessages.addAll(setOrderBy(queryBuilder()).query());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return notificationMessages;
    }

    public List<NotificationMessage> getAllForParent(String parentId) {
        // A set gives constant-time lookups while filtering.
        final Set<String> pids = Sets.newHashSet(ParentManager.getInstance().getChildrenPassportIds(parentId));
        List<NotificationMessage> systemMessages = getAllMessage();
        // Messages without a student passport id are always kept. A message with one is kept only
        // when that student is a child of this parent.
        Iterables.removeIf(systemMessages, new Predicate<NotificationMessage>() {
            @Override
            public boolean apply(NotificationMessage message) {
                if (message.hasStudentPassportId()) {
                    return !pids.contains(message.getStudentPassportId());
                }
                return false;
            }
        });
        return systemMessages;
    }

    public boolean parentHasUnread(String parentId) {
        return NotificationMessage.hasUnreadNotification(getAllForParent(parentId));
    }

    /**
     * Runs its action at most once per calendar year, and only on days after August 31.
     */
    public void addGradeUpgradeMessageIfNeed() {
        LocalDate now = LocalDate.now();
        KeyValueCacheManager keyValueCacheManager = KeyValueCacheManager.getInstance();
        ClazzManager clazzManager = ClazzManager.getInstance();
        // isAfter is strict, so August 31 itself does not qualify.
        final boolean isAfterUpgradeTime = now.isAfter(LocalDate.parse(now.getYear() + "-08-31"));
        final boolean isUpgradeActionFinished = null != keyValueCacheManager.getValueByKey(KEY_GRADE_UPGRADE_YEAR)
                && Integer.valueOf(keyValueCacheManager.getValueByKey(KEY_GRADE_UPGRADE_YEAR)) == now.getYear();
        boolean isNeedHandleSevenGradeUpgrade = isAfterUpgradeTime && !isUpgradeActionFinished;
        if (isNeedHandleSevenGradeUpgrade) {
            // The year is stored before the class check, so a year with no qualifying class still
            // is not checked again.
            keyValueCacheManager.saveKeyAndValue(KEY_GRADE_UPGRADE_YEAR, String.valueOf(now.getYear()));
            LOGGER.debug("Teacher class upgrade is processing...");
            if (clazzManager.hasAnyGradeUpgradeClazzRelatedCurrentTeacher()) {
                create(NotificationMessage.createGradeUpgradeMessage());
            }
        }
    }

    public void deleteMessageById(String messageId) {
        NotificationMessageManager.getInstance().deleteById(messageId);
    }

    /**
     * Messages whose clazz_id is in the list, newest first; SQL errors are rethrown unchecked.
     */
    public List<NotificationMessage> getAllByClazzIds(List<String> clazzIds) {
        QueryBuilder<NotificationMessage, String> queryBuilder = queryBuilder();
        try {
            Where<NotificationMessage, String> where = queryBuilder.where();
            where.in("clazz_id", clazzIds);
            setOrderBy(queryBuilder);

            return queryBuilder.query();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public int getLatestSystemMessageId() {
        // Only ids made entirely of digits take part in finding the latest id.
        return NotificationMessage.getLatestId(removeUidFromMessageIds(listModel2Id(queryForAll())));
    }

    public List<String> removeUidFromMessageIds(List<String> messageIds) {
        List<String> result = new ArrayList<>();
        for (String id : messageIds) {
            if (id.matches("^[0-9]*$")) {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Sorts by created_at descending and returns the same builder so calls can chain.
     */
    public QueryBuilder<NotificationMessage, String> setOrderBy(QueryBuilder queryBuilder) {
        return queryBuilder.orderBy("created_at", false);
    }

    /**
     * Any stored message, read or not, counts as new, and so does a pending system push event.
     */
    public boolean hasNewSystemMessage() {
        return CollectionUtils.isNotEmpty(getInstance().getAllMessage()) || hasNewSystemMessagePushEvent();
    }

    public boolean hasNewSystemMessagePushEvent() {
        return CollectionUtils.isNotEmpty(PushMessageManager.getInstance().getSystemMessageEvents());
    }
}
