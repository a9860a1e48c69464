/*
 * Holds summary entries for non-chat feeds (class record, system and IDA report) and extends
 * AXTIMConversation for the table "AXTIMTypeConversation". Push payloads, aggregate messages and
 * notifications each become an unread entry: the message time is its sort timestamp and the
 * preview text is stored as its draft. setImWithTypeConversation merges a fetched batch into the
 * caller's list and saves it through AXTIMTypeConversationManager; changeMessageByPushMessage does
 * the same for one push. Titles, icons and the type checks all call equals on messageType, so it
 * must be set first.
 */
package com.alvivel.axt.im.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.ext.app.data.local.AXTIMTypeConversationManager;
import com.alvivel.axt.model.AggregateMessage;
import com.alvivel.axt.model.NotificationMessage;
import com.alvivel.axt.model.dto.PushMessagePayload;
import com.alvivel.axt.view.parent.child.RoundIconWithReddot;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTIMTypeConversation")
public class AXTIMTypeConversation extends AXTIMConversation {

    public static final String TYPE_CLAZZ_RECORD = "ClazzMessage";
    public static final String TYPE_SYSTEM = "SystemMessage";
    public static final String TYPE_IDA = "IdaMessage";

    /**
     * Column names; MESSSAGE_TYPE is also the field that deleteAllEqualField matches on.
     */
    public static final String MESSSAGE_TYPE = "message_type";
    public static final String IS_UNREAD = "is_unread";

    @DatabaseField(columnName = IS_UNREAD, dataType = DataType.BOOLEAN)
    private boolean isUnRead;

    @DatabaseField(columnName = MESSSAGE_TYPE, dataType = DataType.STRING)
    private String messageType;

    /**
     * @return message 's type
     */
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String type) {
        this.messageType = type;
    }

    /**
     * An unrecognised type gives an empty string rather than null.
     */
    public String getTitleByType() {
        if (messageType.equals(TYPE_CLAZZ_RECORD)) {
            return getContext().getString(R.string.clazz_record);
        } else if (messageType.equals(TYPE_SYSTEM)) {
            return getContext().getString(R.string.system_message);
        } else if (messageType.equals(TYPE_IDA)) {
            return getContext().getString(R.string.test_report);
        } else {
            return StringUtils.EMPTY;
        }
    }

    /**
     * Each of these checks throws NullPointerException if messageType was never set.
     */
    public boolean isNotification() {
        return messageType.equals(TYPE_SYSTEM);
    }

    public boolean isClazzMessage(){
        return messageType.equals(TYPE_CLAZZ_RECORD);
    }

    public boolean isIDA() {
        return messageType.equals(TYPE_IDA);
    }

    /**
     * An unrecognised type leaves the icon unchanged.
     */
    public void setIconByType(RoundIconWithReddot roundIcon) {
        if (messageType.equals(TYPE_CLAZZ_RECORD)) {
            roundIcon.setRoundIcon(R.drawable.icon_clazz_record_teacher);
        } else if (messageType.equals(TYPE_SYSTEM)) {
            roundIcon.setRoundIcon(R.drawable.icon_systemmessages_orange);
        } else if (messageType.equals(TYPE_IDA)) {
            roundIcon.setRoundIcon(R.drawable.icon_report_blue);
        }
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public void setUnRead(boolean isUnRead) {
        this.isUnRead = isUnRead;
    }

    /**
     * New entries start unread, with the push's creation time as the sort key and its content
     * stored through justSetDraft as the preview.
     */
    public static AXTIMTypeConversation convertMessageToConversation(PushMessagePayload payload, String messageType) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(payload.getCreateTimeStamp());
        conversation.setMessageType(messageType);
        conversation.setUnRead(true);
        conversation.justSetDraft(payload.getContent());
        return conversation;
    }

    /**
     * Replaces the entry in the in-memory list first, then persists the same object through the
     * manager.
     */
    public static void changeMessageByPushMessage(List<AXTIMTypeConversation> conversations, PushMessagePayload payload, String type) {
        AXTIMTypeConversation conversation = convertMessageToConversation(payload, type);
        updateConversation(conversations, conversation);
        AXTIMTypeConversationManager.getInstance().updateByConversation(conversation);
    }

    /**
     * Removes every entry of the same type and then appends the new one. For example, [Ida,
     * System, Ida] plus a new Ida gives [System, newIda].
     */
    private static void updateConversation(List<AXTIMTypeConversation> conversations, AXTIMTypeConversation conversation) {
        Iterator<AXTIMTypeConversation> iterator = conversations.iterator();
        while (iterator.hasNext()) {
            AXTIMTypeConversation next = iterator.next();
            if (next.getMessageType().equals(conversation.getMessageType())) {
                iterator.remove();
            }
        }
        conversations.add(conversation);
    }

    public static AXTIMTypeConversation convertMessageToConversation(AggregateMessage message) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(message.getCreateAtTimeStamp());
        conversation.setMessageType(message.getMessageType());
        conversation.justSetDraft(message.getContent());
        conversation.setUnRead(true);
        return conversation;
    }

    /**
     * Every notification becomes a SystemMessage entry; its description is built with the new
     * instance's context.
     */
    public static AXTIMTypeConversation convertMessageToConversation(NotificationMessage message) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(message.getCreateAtTimeStamp());
        conversation.setMessageType(TYPE_SYSTEM);
        conversation.justSetDraft(message.getDiscirptionStr(conversation.getContext()));
        conversation.setUnRead(true);
        return conversation;
    }

    /**
     * Class and IDA messages are held back so that each collapses to its newest entry. Any other
     * message with content is appended as is, without removing entries of the same type that are
     * already in the list.
     */
    public static void setImWithTypeConversation(List<AXTIMTypeConversation> conversations, List<AggregateMessage> aggregateMessages) {
        List<AggregateMessage> clazzMessagesCache = new ArrayList<>();
        List<AggregateMessage> idaMessagesCache = new ArrayList<>();

        for (AggregateMessage aggregateMessage : aggregateMessages) {
            if (aggregateMessage.isClazzMessage()) {
                clazzMessagesCache.add(aggregateMessage);
            } else if (aggregateMessage.isIdaReportMessage()) {
                idaMessagesCache.add(aggregateMessage);
            } else {
                if (StringUtils.isNotEmpty(aggregateMessage.getContent())) {
                    AXTIMTypeConversation conversation = AXTIMTypeConversation.convertMessageToConversation(aggregateMessage);
                    conversations.add(conversation);
                }
            }
        }
        // When the batch has no class messages, all stored rows of type ClazzMessage are deleted
        // through the manager.
        if(CollectionUtils.isEmpty(clazzMessagesCache)){
            AXTIMTypeConversationManager.getInstance().deleteAllEqualField(MESSSAGE_TYPE, TYPE_CLAZZ_RECORD);
        }

        AXTIMTypeConversation conversationClassRecord = getConvertedLatestMessage(clazzMessagesCache);
        AXTIMTypeConversation conversationIdaMessage = getConvertedLatestMessage(idaMessagesCache);
        // The class record is appended with add, while the IDA entry goes through
        // updateConversation, which first drops existing IDA entries.
        if (conversationClassRecord != null && StringUtils.isNotEmpty(conversationClassRecord.getDraft())) {
            conversations.add(conversationClassRecord);
        }
        if (conversationIdaMessage != null && StringUtils.isNotEmpty(conversationIdaMessage.getDraft())) {
            AXTIMTypeConversation.updateConversation(conversations, conversationIdaMessage);
        }
        // Saves the whole list, including the entries the caller passed in.
        AXTIMTypeConversationManager.getInstance().saveRemoteList(conversations);
    }

    /**
     * Sorts the caller's list in place, newest first, and converts its first element. For example,
     * timestamps 100, 300 and 200 sort to 300, 200, 100, giving the entry for 300. An empty or
     * null list returns null.
     */
    private static AXTIMTypeConversation getConvertedLatestMessage(List<AggregateMessage> aggregateMessages) {
        if (CollectionUtils.isNotEmpty(aggregateMessages)) {
            if (aggregateMessages.size() > 1) {
                Collections.sort(aggregateMessages, new Comparator<AggregateMessage>() {
                    @Override
                    public int compare(AggregateMessage lhs, final AggregateMessage rhs) {
                        if (rhs.getCreateAtTimeStamp() > lhs.getCreateAtTimeStamp()) {
                            return 1;
                        } else if (rhs.getCreateAtTimeStamp() < lhs.getCreateAtTimeStamp()) {
                            return -1;
                        } else {
                            return 0;
                        }
                    }
                });
            }
            AXTIMTypeConversation classRecord = convertMessageToConversation(aggregateMessages.get(0));
            return classRecord;
        }
        return null;
    }

    /**
     * Removes class-record entries in place and returns the same list; a null or empty list is
     * returned unchanged.
     */
    public static List<AXTIMTypeConversation> deleteConversationByType(List<AXTIMTypeConversation> allAXTConversation) {
        if(CollectionUtils.isNotEmpty(allAXTConversation)){
            Iterator<AXTIMTypeConversation> iterator = allAXTConversation.iterator();
            while (iterator.hasNext()) {
                AXTIMTypeConversation conversation = iterator.next();
                if (conversation.getMessageType().equals(TYPE_CLAZZ_RECORD)) {
                    iterator.remove();
                }
            }
        }

        return allAXTConversation;
    }

}
