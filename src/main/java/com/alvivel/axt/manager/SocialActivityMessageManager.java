/*
 * Reads, filters and deletes stored social activity messages, mostly by their is_read, is_deleted,
 * passport_id, clazz_id and commentable_type columns. Database reads go through the inherited
 * query helpers or ORMLite query and delete builders, and an SQLException from a builder is
 * rethrown as a RuntimeException, except in teacherHasUnread, which returns false. Other methods
 * work only on lists the caller already holds, filtering them by read or deleted flags or changing
 * flags in memory without saving. setRelationsToMessages fills in each message's commenter and
 * audio and image resources before the relation-loading methods return. The in-memory class filter
 * reuses one shared predicate whose class ids are replaced on each call.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.SocialActivityMessage;
import com.alvivel.axt.teacher.model.Clazz;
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
     * commentable_type values that count as homework related;
     * queryHomeworkRelatedUnreadMessagesByPassportId matches them with an IN clause.
     */
    private static final List<String> HOMEWORK_RELATED_MESSAGE_TYPE = Lists.newArrayList("HomeworkResult",
                                                                                    "HomeworkPackageResult");

    /**
     * One predicate per manager instance. queryUnreadMessagesByClazzsInMemory overwrites its class
     * ids before each filter, so it holds the ids of the most recent call.
     */
    private final PredicateImpl PREDICATE_QUERY_UNREAD_MESSAGE = new PredicateImpl(false);
    

    protected SocialActivityMessageManager(Class<SocialActivityMessage> clazz) throws SQLException {
        super(clazz);
    }

    /**
     * Casts whatever BaseManager.getInstance returns, so the cast only succeeds when that object
     * is a SocialActivityMessageManager.
     */
    public static SocialActivityMessageManager getInstance() {
        return (SocialActivityMessageManager) BaseManager.getInstance();
    }

    /**
     * Works only on the given list, with no database access; order is kept, and null or empty
     * input gives a new empty list.
     */
    public List<SocialActivityMessage> getUnreadMessages(List<SocialActivityMessage> messageList) {
        List<SocialActivityMessage> unreadList = new ArrayList<SocialActivityMessage>();
        if (CollectionUtils.isNotEmpty(messageList)) {
            for (SocialActivityMessage message : messageList) {
                if (!message.isRead()) {
                    unreadList.add(message);
                }
            }
        }
        return unreadList;
    }

    public List<SocialActivityMessage> getReadMessages(List<SocialActivityMessage> messageList) {
        List<SocialActivityMessage> readList = new ArrayList<SocialActivityMessage>();
        if (CollectionUtils.isNotEmpty(messageList)) {
            for (SocialActivityMessage message : messageList) {
                if(message.isRead()) {
                    readList.add(message);
                }
            }
        }
        return readList;
    }

    /**
     * Counts in the database instead of loading rows, and rows with is_deleted set are counted
     * too. The long count is narrowed to int, and hasUnread(String) relies on it being above zero.
     */
    public int countUnreadByChild(String childPid) {
        long result = 0;
        try {
            result = queryBuilder().where().eq("is_read", false).and().eq("passport_id", childPid).countOf();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return (int) result;
    }

    /**
     * Unlike queryMessagesByReadStatus, this does not exclude rows with is_deleted set.
     */
    public List<SocialActivityMessage> getUnreadMessages() {
        return queryAllEqualField("is_read", false);
    }

    public List<SocialActivityMessage> getReadedMessages() {
        return queryAllEqualField("is_read", true);
    }

    public boolean hasUnread(String pid) {
        return countUnreadByChild(pid) > 0;
    }
    
    /**
     * The map has no is_deleted entry, so deleted messages are returned as well.
     */
    public List<SocialActivityMessage> queryMessagesByStudent(String pid, boolean read){
        Map<String, Object> params = ImmutableMap.of(
                "passport_id", (Object) pid,
                "is_read", read);
        return queryForFieldValues(params);
    }

    /**
     * Unlike queryMessagesByStudent, this one also requires is_deleted to be false.
     */
    public List<SocialActivityMessage> queryMessagesByClazz(String clazzId, boolean read){
        Map<String, Object> params = ImmutableMap.of(
                "clazz_id", (Object) clazzId,
                "is_read", read,
                "is_deleted", false);
        return queryForFieldValues(params);
    }

    public List<SocialActivityMessage> queryMessages(String clazzId, boolean read, String commentableType){
        Map<String, Object> params = ImmutableMap.of(
                "clazz_id", (Object) clazzId,
                "is_read", read,
                "is_deleted", false,
                "commentable_type", commentableType);
        return queryForFieldValues(params );
    }
    
    public List<SocialActivityMessage> queryMessagesByPassportId(String passportId, boolean read){
        Map<String, Object> params = ImmutableMap.of(
                "passport_id", (Object) passportId,
                "is_read", read);
        return queryForFieldValues(params);
    }

    /**
     * Each pid starts at 0 and is replaced by its unread count only when ClazzStudentManager has
     * at least one row for that passport_id, so a student in no class stays 0 even with unread
     * messages. The count loads the rows and takes their size, deleted rows included. A pid listed
     * twice writes the same key again.
     */
    public Map<String, Integer>  countUnreadByChild(List<String> pidList) {
        Map<String, Integer> pid2Num = Maps.newHashMap();
        ClazzStudentManager clazzStudent = ClazzStudentManager.getInstance();
        for(String pid : pidList) {
            pid2Num.put(pid, 0);

            if (CollectionUtils.isNotEmpty(clazzStudent.queryForEq("passport_id", pid))) {
               List<SocialActivityMessage> messageList = this.queryMessagesByStudent(pid, false);
                int size = messageList.size();
                pid2Num.put(pid, size);
            }
        }
        return pid2Num;
    }
    
    /**
     * Keeps input order and duplicates; deleteMessages passes the result to deleteIds.
     */
    public List<String> extractMessageIds(List<SocialActivityMessage> messages) {
        List<String> ids = new ArrayList<String>();
        for(SocialActivityMessage message : messages) {
            ids.add(message.getId());
        }
        return ids;
    }
    
    /**
     * Null or empty input is returned as the same object. Otherwise the result keeps unread
     * messages whose class id is among Clazz.getOfflineClazzIds(clazzs). Example: messages A
     * (class c1, unread), B (c1, read) and C (c2, unread), with offline ids [c1], give [A].
     */
    public List<SocialActivityMessage> queryUnreadMessagesByClazzsInMemory(List<SocialActivityMessage> messages, List<Clazz> clazzs) {
        if(CollectionUtils.isEmpty(messages)) {
            return messages;
        }

        List<String> offlineClazzIds = Clazz.getOfflineClazzIds(clazzs);
        // Shared predicate state must be set before filtering; the lazy filter runs while
        // Lists.newArrayList copies it on the next line.
        PREDICATE_QUERY_UNREAD_MESSAGE.setClazzIds(offlineClazzIds);
        return Lists.newArrayList(FluentIterable.from(messages).filter(PREDICATE_QUERY_UNREAD_MESSAGE));
    }
    
    /**
     * Excludes deleted rows and copies the result into a new mutable list, which callers may
     * change.
     */
    public List<SocialActivityMessage> queryMessagesByReadStatus(boolean isRead) {
        QueryBuilder<SocialActivityMessage, String> queryBuilder = queryBuilder();
        List<SocialActivityMessage> messages = Lists.newArrayList();
        try {
            messages.addAll(queryBuilder
                    .where()
                    .eq("is_deleted", false)
                    .and()
                    .eq("is_read", isRead)
                    .query());

            return messages;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No is_deleted entry, so deleted unread messages of that type are included.
     */
    public List<SocialActivityMessage> queryUnreadMessagesByPassportIdAndType(String passportId, String type) {
        Map<String, Object> params = ImmutableMap.of(
                "passport_id", (Object) passportId,
                "is_read", false,
                "commentable_type", type);
        return queryForFieldValues(params);
    }

    /**
     * Unread messages of the passport whose type is any of the homework related types, deleted
     * ones included.
     */
    public List<SocialActivityMessage> queryHomeworkRelatedUnreadMessagesByPassportId(String passportId) {
        QueryBuilder<SocialActivityMessage, String> queryBuilder = queryBuilder();
        List<SocialActivityMessage> messages = Lists.newArrayList();
        try {
            messages.addAll(queryBuilder
                    .where()
                    .eq("passport_id", passportId)
                    .and()
                    .eq("is_read", false)
                    .and()
                    .in("commentable_type", HOMEWORK_RELATED_MESSAGE_TYPE)
                    .query());

            return messages;
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Loads every unread, non-deleted message and resolves relations for all of them before
     * filtering by class and type in memory, so lookups also run for messages that are then
     * dropped. StringUtils.equals treats two nulls as equal, so a null clazzId or type matches
     * messages where that field is null.
     */
    public List<SocialActivityMessage> getUnReadMessageByClazzAndType(String clazzId,String type){
        List<SocialActivityMessage> allUnreadMessages = queryMessagesByReadStatus(false);
        setRelationsToMessages(allUnreadMessages);

        List<SocialActivityMessage> socialActivityMessageList = new ArrayList<SocialActivityMessage>();

        for(SocialActivityMessage message : allUnreadMessages){
            if(StringUtils.equals(message.getClazzId(), clazzId)
                    && StringUtils.equals(message.getCommentableType(),type)){
                socialActivityMessageList.add(message);
            }

        }
        return socialActivityMessageList;
    }


    /**
     * SocialActivityMessage.getLastMessageId decides which unread, non-deleted message's id is
     * returned.
     */
    public String queryLastUnreadMessageId() {
        return SocialActivityMessage.getLastMessageId(queryMessagesByReadStatus(false));
    }
    
    /**
     * Commentable ids of all unread messages, deleted ones included; the set drops duplicates and
     * has no order.
     */
    public Set<String> getUnReadClazzWorkIds() {
        Set<String> set = Sets.newHashSet();
        List<SocialActivityMessage> messageList = getUnreadMessages();
        if (CollectionUtils.isNotEmpty(messageList)) {
            for (SocialActivityMessage message : messageList) {
                set.add(message.getCommentableId());
            }
        }
        return set;
    }

    /**
     * Deleted rows are not excluded here.
     */
    private List<SocialActivityMessage> getUnreadMessagesByClazzId(String clazzId) {
        Map<String, Object> params = ImmutableMap.of("clazz_id", (Object) clazzId,
                "is_read", false);
        return queryForFieldValues(params);
    }

    public void deleteMessages(List<SocialActivityMessage> messages) {
        deleteIds(extractMessageIds(messages));
    }

    public List<SocialActivityMessage> getMessagesByClazzIdAndPid(String clazzId, String pid,boolean isRead) {
        Map<String, Object> params = ImmutableMap.of("clazz_id", (Object) clazzId,
                "passport_id", pid,
                "is_read", isRead);
        return queryForFieldValues(params);
    }

    /**
     * One DELETE statement removes every row of that class and passport, read or unread, whatever
     * its is_deleted flag.
     */
    public void deleteMessagesByClazzIdAndPassportId(String clazzId,String passportId) {
        DeleteBuilder<SocialActivityMessage, String> deleteBuilder = null;
        try {
            deleteBuilder = deleteBuilder();
            deleteBuilder.where().eq("clazz_id", clazzId)
                    .and().eq("passport_id", passportId);
            delete(deleteBuilder.prepare());
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads all unread rows, deleted ones included, just to test whether any exist.
     */
    public boolean hasUnread() {
        return queryForEq("is_read", false).size() > 0;
    }

    /**
     * Gets the class ids of the current user's role from ClazzTeacherManager and checks for unread
     * rows in any of them. An SQLException is printed and gives false, as does finding no row.
     */
    public boolean teacherHasUnread(){
        try {
            List<String> allClassIds = ClazzTeacherManager.getInstance().getClazzIds(AxtApplication.getCurrentUserRoleId());
            QueryBuilder<SocialActivityMessage, String> queryBuilder = queryBuilder();
            queryBuilder.where().eq("is_read", false).and().in("clazz_id", allClassIds);
            if(queryBuilder.query().size() >0 ){
                return true;
            }

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * Non-deleted messages with relations filled in, handed to sortUnreadMessagesByCreateDate for
     * ordering and then returned.
     */
    public List<SocialActivityMessage> getAllMessageWithRelation() {
        List<SocialActivityMessage> socialActivityMessageList = this.queryAllEqualField("is_deleted",Boolean.valueOf(false));

        setRelationsToMessages(socialActivityMessageList);
        SocialActivityMessage.sortUnreadMessagesByCreateDate(socialActivityMessageList);
        return socialActivityMessageList;
    }

    /**
     * In-memory filter returning a new list; null or empty input gives an empty list.
     */
    public List<SocialActivityMessage> filterDeletedMessages(List<SocialActivityMessage> messageList) {
        List<SocialActivityMessage> messages = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(messageList)) {
            for (SocialActivityMessage message : messageList) {
                if(!message.isDeleted()) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * Read messages, deleted ones included, with relations filled in.
     */
    public List<SocialActivityMessage> getReadedMessagesWithRelation() {
        List<SocialActivityMessage> socialActivityMessageList = getReadedMessages();
        setRelationsToMessages(socialActivityMessageList);
        return socialActivityMessageList;
    }

    /**
     * Runs one CommenterManager lookup per message by sender id, even when senders repeat. Each of
     * the three resource ids is looked up only when it is not blank, so a message without one
     * keeps whatever that resource field already held. A null or empty list does nothing.
     */
    private void setRelationsToMessages(List<SocialActivityMessage> socialActivityMessageList) {
        ResourceManager resourceManager = ResourceManager.getInstance();
        if (CollectionUtils.isNotEmpty(socialActivityMessageList)) {
            for (SocialActivityMessage socialActivityMessage : socialActivityMessageList) {
                socialActivityMessage.setCommenter(CommenterManager.getInstance().queryForId(socialActivityMessage.getSenderId()));

                if (StringUtils.isNotBlank(socialActivityMessage.getCommentAudioId())) {
                    socialActivityMessage.setCommentVoiceResource(resourceManager.queryForId(socialActivityMessage.getCommentAudioId()));
                }

                if (StringUtils.isNotBlank(socialActivityMessage.getCommentableAudioId())) {
                    socialActivityMessage.setRecordVoiceResource(resourceManager.queryForId(socialActivityMessage.getCommentableAudioId()));
                }

                if (StringUtils.isNotBlank(socialActivityMessage.getCommentableImageId())) {
                    socialActivityMessage.setPhotoResource(resourceManager.queryForId(socialActivityMessage.getCommentableImageId()));
                }

            }
        }
    }

    /**
     * Sets the read flag on the given objects themselves and writes nothing to the database.
     * transform is lazy, so the flags change while toList builds the Guava ImmutableList of the
     * same objects.
     */
    public List<SocialActivityMessage> setMessageAsReadInMemory(List<SocialActivityMessage> socialActivityMessageList){
        return FluentIterable.from(socialActivityMessageList).transform(new Function<SocialActivityMessage, SocialActivityMessage>() {
            @Override
            public SocialActivityMessage apply(SocialActivityMessage input) {
                input.setRead(true);
                return input;
            }
        }).toList();
    }

    /**
     * Removes deleted messages from unreadMessages through its iterator, so that list must support
     * removal, and removes each one by id from readedMessages too. Deleted messages found only in
     * readedMessages stay. Example: unread [A deleted, B] and read [A, C] become [B] and [C].
     */
    public void removeDeleteMessageByStatus(List<SocialActivityMessage> readedMessages,List<SocialActivityMessage> unreadMessages){
        Iterator<SocialActivityMessage> iterator = unreadMessages.iterator();
        while (iterator.hasNext()){
            SocialActivityMessage socialActivityMessage = iterator.next();
            if(socialActivityMessage.isDeleted()){
                iterator.remove();
                removeDeletedMessageById(readedMessages,socialActivityMessage);
            }
        }
    }


    /**
     * Keeps a message when its class id is in clazzIds and it is unread; clazzIds must be set
     * before apply runs.
     */
    class PredicateImpl implements Predicate<SocialActivityMessage> {
        private List<String> clazzIds;

        private boolean isRead;

        public PredicateImpl(boolean isRead) {
            this.isRead = isRead;
        }

        @Override
        public boolean apply(SocialActivityMessage socialActivityMessage) {
            return clazzIds.contains(socialActivityMessage.getClazzId()) && !socialActivityMessage.isRead();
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

    /**
     * Removes every element with a matching id, not just the first; StringUtils.equals also
     * matches two null ids.
     */
    public void removeDeletedMessageById(List<SocialActivityMessage> socialActivityMessageList, SocialActivityMessage deleteMessage) {
        Iterator<SocialActivityMessage> iterator = socialActivityMessageList.iterator();
        while (iterator.hasNext()){
            SocialActivityMessage message = iterator.next();
            if(StringUtils.equals(message.getId(), deleteMessage.getId())){
                iterator.remove();
            }
        }
    }
}
