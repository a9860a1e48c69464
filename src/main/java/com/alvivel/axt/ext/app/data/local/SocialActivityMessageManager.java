/*
 * Queries, filters and deletes locally stored social activity messages, which are keyed by String
 * id. Selections use passport id, class id, read flag, deleted flag and commentable type. Database
 * queries use the inherited builders and field-value lookups, and most rethrow SQLException as
 * RuntimeException. Other methods filter or modify lists already held in memory. Before messages
 * are shown, setRelationsToMessages fills in each message's commenter and its voice and photo
 * resources. The in-memory unread filter stores its class ids in one shared predicate field, so
 * each call replaces the previous list.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Commenter;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.SocialActivityMessage;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class SocialActivityMessageManager extends BaseManager<SocialActivityMessage, String> {

    /**
     * A single instance is reused on every call of queryUnreadMessagesByClazzsInMemory. The false
     * passed here is stored, but apply never reads it.
     */
    private final PredicateImpl PREDICATE_QUERY_UNREAD_MESSAGE = new PredicateImpl(false);
    /**
     * The commentable types matched by queryHomeworkRelatedUnreadMessagesByPassportId.
     */
    private static final List<String> HOMEWORK_RELATED_MESSAGE_TYPE = Lists.newArrayList(
        "HomeworkResult",
        "HomeworkPackageResult"
        );

    protected SocialActivityMessageManager(Class<SocialActivityMessage> dataClass) throws SQLException {
        super(dataClass);
    }

    public static SocialActivityMessageManager getInstance() {
        return (SocialActivityMessageManager) BaseManager.getInstance();
    }

    /**
     * A null or empty input gives an empty list. Input order is kept.
     */
    public List<SocialActivityMessage> getUnreadMessages(List<SocialActivityMessage> messages) {
        List<SocialActivityMessage> unreadMessages = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(messages)) {
            for (SocialActivityMessage message : messages) {
                if (!message.isRead()) {
                    unreadMessages.add(message);
                }
            }
        }
        return unreadMessages;
    }

    /**
     * A null or empty input gives an empty list. Input order is kept.
     */
    public List<SocialActivityMessage> getReadMessages(List<SocialActivityMessage> messages) {
        List<SocialActivityMessage> readMessages = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(messages)) {
            for (SocialActivityMessage message : messages) {
                if (message.isRead()) {
                    readMessages.add(message);
                }
            }
        }
        return readMessages;
    }

    public int countUnreadByChild(String passportId) {
        long row;
        try {
            // Uses a COUNT query instead of loading rows. Deleted messages are counted.
            row = this.queryBuilder().where().eq("is_read", false)
                .and().eq("passport_id", passportId).countOf();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

        // The long count is narrowed to int.
        return (int) row;
    }

    public List<SocialActivityMessage> getUnreadMessages() {
        // There is no is_deleted condition, so deleted messages are included.
        return queryAllEqualField("is_read", false);
    }

    public List<SocialActivityMessage> getReadedMessages() {
        return queryAllEqualField("is_read", true);
    }


    public boolean hasUnread(String passportId) {
        return countUnreadByChild(passportId) > 0;
    }

    public List<SocialActivityMessage> queryMessagesByStudent(String passportId, boolean isRead) {
        // There is no is_deleted condition. queryMessagesByPassportId runs the same query.
        return queryForFieldValues(
                ImmutableMap.of("passport_id", passportId, "is_read", isRead));
    }

    public List<SocialActivityMessage> queryMessagesByClazz(String classId, boolean isRead) {
        // Unlike the passport-based queries, this one excludes deleted messages.
        return queryForFieldValues(
                ImmutableMap.of("clazz_id", classId, "is_read", isRead,
                        "is_deleted", false
                ));
    }

    public List<SocialActivityMessage> queryMessages(String classId, boolean isRead, String commenbableType) {
        return queryForFieldValues(
                ImmutableMap.of("clazz_id", classId, "is_read", isRead,
                        "is_deleted", false,
                        "commentable_type", commenbableType
                ));
    }

    public List<SocialActivityMessage> queryMessagesByPassportId(String passportId, boolean isRead) {
        return queryForFieldValues(
                ImmutableMap.of(
                        "passport_id", passportId,
                        "is_read", isRead
                ));
    }


    // key: passport id, value: unread message count
    public Map<String, Integer> countUnreadByChild(List<String> passportIds) {
        // Every id starts at 0. Only passports with at least one ClazzStudent row get a real
        // count, so a child in no class stays at 0 even when it has unread messages. The count
        // includes deleted messages, and a repeated id simply overwrites its own entry.
        Map<String, Integer> passportIdCountMappings = Maps.newHashMap();
        ClazzStudentManager clazzStudentManager = ClazzStudentManager.getInstance();
        for (String pid : passportIds) {
            //init
            passportIdCountMappings.put(pid, 0);
            List<ClazzStudent> clazzStudents = clazzStudentManager.queryForEq("passport_id", pid);
            if (CollectionUtils.isNotEmpty(clazzStudents)) {
                List<SocialActivityMessage> unreadMessages = queryMessagesByStudent(pid, false);
                int unreadCount = unreadMessages.size();
                passportIdCountMappings.put(pid, unreadCount);
            }
        }
        return passportIdCountMappings;
    }

    public List<String> extractMessageIds(List<SocialActivityMessage> messages) {
        List<String> messageIds = new ArrayList<>();
        for (SocialActivityMessage message : messages) {
            messageIds.add(message.getId());
        }
        return messageIds;
    }

    /**
     * A null or empty message list is returned as the same reference. Otherwise the result keeps
     * the messages that are unread and belong to one of the given classes.
     */
    public List<SocialActivityMessage> queryUnreadMessagesByClazzsInMemory(List<SocialActivityMessage> messages, List<Clazz> classes) {
        if (CollectionUtils.isEmpty(messages)) {
            return messages;
        }
        List<String> clazzIds = ClazzManager.listModel2Id(classes);
        // Replaces the class ids in the shared predicate before filtering. apply depends on them
        // being set.
        PREDICATE_QUERY_UNREAD_MESSAGE.setClazzIds(clazzIds);

        FluentIterable<SocialActivityMessage> result = FluentIterable.from(messages).filter(PREDICATE_QUERY_UNREAD_MESSAGE);
        return Lists.newArrayList(result);
    }


    public List<SocialActivityMessage> queryMessagesByReadStatus(boolean readStatus) {
        QueryBuilder<SocialActivityMessage, String> qb = queryBuilder();
        List<SocialActivityMessage> messages = Lists.newArrayList();
        try {
            // Both this method and its callers see only messages that are not deleted.
            messages.addAll(qb.where().eq("is_deleted", false)
                .and().eq("is_read", readStatus).query());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return messages;
    }

    public List<SocialActivityMessage> queryUnreadMessagesByPassportIdAndType(String passportId, String commentableType) {
        return queryForFieldValues(ImmutableMap.of(
           "passport_id", passportId,
           "is_read", false,
           "commentable_type", commentableType));
    }

    public List<SocialActivityMessage> queryHomeworkRelatedUnreadMessagesByPassportId(String passportId) {
        QueryBuilder<SocialActivityMessage, String> qb = queryBuilder();
        List<SocialActivityMessage> messages = Lists.newArrayList();
        try {
            // Deleted messages are not filtered out here.
            messages.addAll(qb.where().eq("passport_id", passportId)
                .and().eq("is_read", false)
                .and().in("commentable_type", HOMEWORK_RELATED_MESSAGE_TYPE).query()
            );
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return messages;
    }

    public List<SocialActivityMessage> getUnReadMessageByClazzAndType(String clazzId, String commentableType) {
        // Relations are loaded for every unread, non-deleted message, with one commenter lookup
        // each and up to three resource lookups each. Matching on class and type happens
        // afterwards, in memory.
        List<SocialActivityMessage> messages =  queryMessagesByReadStatus(false);
        setRelationsToMessages(messages);
        List<SocialActivityMessage> unReadMessages = new ArrayList<>();
        for (SocialActivityMessage message : messages) {
            // StringUtils.equals treats two nulls as equal, so a null clazzId with a null message
            // class id matches.
            if (StringUtils.equals(message.getClazzId(), clazzId) && StringUtils.equals(message.getCommentableType(), commentableType)) {
                unReadMessages.add(message);
            }
        }
        return unReadMessages;
    }

    public String queryLastUnreadMessageId() {
        List<SocialActivityMessage> messages = queryMessagesByReadStatus(false);
        // Considers only unread messages that are not deleted.
        return SocialActivityMessage.getLastMessageId(messages);
    }
    public Set<String> getUnReadClazzWorkIds() {
        // A set, so messages that share a commentable id add it only once. Deleted unread messages
        // count.
        Set<String> clazzWorkId = Sets.newHashSet();
        List<SocialActivityMessage> messages = getUnreadMessages();
        if (CollectionUtils.isNotEmpty(messages)) {
            for (SocialActivityMessage socialActivityMessage : messages) {
                String id = socialActivityMessage.getCommentableId();
                clazzWorkId.add(id);
            }
        }
        return clazzWorkId;
    }

    private List<SocialActivityMessage> getUnreadMessagesByClazzId(String clazzId) {
        // Unread messages of one class, with deleted ones included.
        return queryForFieldValues(ImmutableMap.of(
                "clazz_id", clazzId,
                "is_read", false));
    }

    public void deleteMessages(List<SocialActivityMessage> messages) {
        // Deletes by id, so messages that are not stored are ignored by the id list.
        deleteIds(extractMessageIds(messages));
    }

    public List<SocialActivityMessage> getMessagesByClazzIdAndPid(String clazzId, String pid, boolean isRead) {
        return queryForFieldValues(ImmutableMap.of(
                "clazz_id", clazzId,
                "passport_id", pid,
                "is_read", isRead));
    }

    /**
     * Removes every message of that class and passport, whatever its read or deleted flags.
     */
    public void deleteMessagesByClazzIdAndPassportId(String clazzId,String pid) {
        try {
            DeleteBuilder<SocialActivityMessage, String> builder = deleteBuilder();
            builder.where()
                    .eq("clazz_id", clazzId)
                    .and()
                    .eq("passport_id", pid);
            this.delete(builder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean hasUnread() {
        // Loads all unread rows only to test that the list is not empty. Deleted messages count.
        List<SocialActivityMessage> messages = this.queryForEq("is_read", false);
        return messages.size() > 0;
    }


    public boolean teacherHasUnread() {
        try {
            // Classes are those of the current user's role id.
            List<String> clazzIds = ClazzTeacherManager.getInstance().getClazzIds(AxtApplication.getCurrentUserRoleId());
            QueryBuilder<SocialActivityMessage, String> qb = queryBuilder();
            qb.where().eq("is_read", false).and().in("clazz_id", clazzIds);
            return qb.query().size() > 0;
        } catch (SQLException e) {
            // A query failure is printed and reported as no unread messages.
            e.printStackTrace();
            return false;
        }
    }

    public List<SocialActivityMessage> getAllMessageWithRelation() {
        // Excludes deleted messages, loads their relations, then orders them with
        // SocialActivityMessage.sortUnreadMessagesByCreateDate.
        List<SocialActivityMessage> socialActivityMessages = this.queryAllEqualField("is_deleted", false);
        setRelationsToMessages(socialActivityMessages);
        SocialActivityMessage.sortUnreadMessagesByCreateDate(socialActivityMessages);
        return socialActivityMessages;
    }
    /**
     * A null or empty input gives an empty list.
     */
    public List<SocialActivityMessage> filterDeletedMessages(List<SocialActivityMessage> messages) {
        List<SocialActivityMessage> result = Lists.newArrayList();

        if (CollectionUtils.isNotEmpty(messages)) {
            for (SocialActivityMessage message : messages) {
                if (!message.isDeleted()) {
                    result.add(message);
                }
            }
        }

        return result;
    }

    public List<SocialActivityMessage> getReadedMessagesWithRelation() {
        // Read messages, deleted ones included, with their relations filled in.
        List<SocialActivityMessage> messages = getReadedMessages();
        setRelationsToMessages(messages);
        return messages;
    }


    private void setRelationsToMessages(List<SocialActivityMessage> messages) {
        ResourceManager resourceManager = ResourceManager.getInstance();
        if (CollectionUtils.isNotEmpty(messages)) {
            for (SocialActivityMessage message : messages) {
                // The commenter is set from this lookup for every message. Resources below are
                // looked up only for non-blank ids, and otherwise those fields are left as they
                // were.
                Commenter commenter = CommenterManager.getInstance().queryForId(message.getSenderId());

                message.setCommenter(commenter);
                if (StringUtils.isNotBlank(message.getCommentAudioId())) {
                    message.setCommentVoiceResource(resourceManager.queryForId(message.getCommentAudioId()));
                }
                if (StringUtils.isNotBlank(message.getCommentableAudioId())) {
                    Resource resource = resourceManager.queryForId(message.getCommentableAudioId());
                    message.setRecordVoiceResource(resource);
                }
                if (StringUtils.isNotBlank(message.getCommentableImageId())) {
                    message.setPhotoResource(resourceManager.queryForId(message.getCommentableImageId()));
                }
            }
        }
    }
    /**
     * Changes the given message objects themselves and returns them in a Guava immutable list.
     * toList forces the lazy transform to run right away.
     */
    public List<SocialActivityMessage> setMessageAsReadInMemory(List<SocialActivityMessage> messages) {
        return FluentIterable.from(messages)
                .transform(new Function<SocialActivityMessage, SocialActivityMessage>() {
                    @Override
                    public SocialActivityMessage apply(SocialActivityMessage message) {
                        message.setRead(true);
                        return message;
                    }
                })
                .toList();
    }
    /**
     * Removes deleted messages from messagesByClazz through its iterator, so no
     * ConcurrentModificationException occurs. Each one is also removed by id from allMessages, so
     * both lists must support removal.
     */
    public void removeDeleteMessageByStatus(List<SocialActivityMessage> allMessages,List<SocialActivityMessage> messagesByClazz) {
        Iterator<SocialActivityMessage> iterator = messagesByClazz.iterator();
        while (iterator.hasNext()) {
            SocialActivityMessage socialActivityMessage = iterator.next();
            if (socialActivityMessage.isDeleted()) {
                iterator.remove();
                removeDeletedMessageById(allMessages, socialActivityMessage);
            }
        }
    }

    /**
     * Removes every message with that id, not just the first.
     */
    public void removeDeletedMessageById(List<SocialActivityMessage> allMessages, SocialActivityMessage deletedMessage) {
        Iterator<SocialActivityMessage> iterator = allMessages.iterator();
        while (iterator.hasNext()) {
            SocialActivityMessage socialActivityMessage = iterator.next();
            if (StringUtils.equals(socialActivityMessage.getId(), deletedMessage.getId())) {
                iterator.remove();
            }
        }
    }

    /**
     * clazzIds must be set before apply runs, because a null list throws NullPointerException
     * there.
     */
    class PredicateImpl implements Predicate<SocialActivityMessage> {
        private List<String> clazzIds;
        private boolean isRead;

        public PredicateImpl(boolean isRead) {
            this.isRead = isRead;
        }

        @Override
        public boolean apply(SocialActivityMessage message) {
            return clazzIds.contains(message.getClazzId()) && !message.isRead();
        }

        public boolean isRead() {
            return isRead;
        }

        public void setRead(boolean isRead) {
            this.isRead = isRead;
        }

        public List<String> getClazzIds() {
            return clazzIds;
        }

        public void setClazzIds(List<String> clazzIds) {
            this.clazzIds = clazzIds;
        }
    }
}
