/*
 * Persists one conversation row per message category (class record, system, test report, step
 * report and expiring visa) and maps each category key to a title string and an icon. Static
 * factories turn push payloads, aggregate messages and system messages into conversation objects,
 * and changeMessageByPushMessage replaces the matching entry in an in-memory list before passing
 * the new object to AXTIMTypeConversationManager. Unread state comes from a column, except for
 * expiring-visa conversations, whose state is read from VisaExpiredClazzManager. getTitleByType,
 * setIconByType and the first three is-checks call equals on messageType, so they require it to be
 * set.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.R;
import com.alvivel.axt.activity.teacher.message.SystemMessageViewHolder;
import com.alvivel.axt.activity.teacher.message.manager.VisaExpiredClazzManager;
import com.alvivel.axt.activity.teacher.message.view.RoundIconWithRedDot;
import com.alvivel.axt.manager.AXTIMTypeConversationManager;
import com.alvivel.axt.model.dto.PushMessagePayload;
import com.alvivel.axt.teacher.model.SystemMessageV2;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTIMTypeConversation")
public class AXTIMTypeConversation extends AXTIMConversation {

    /**
     * The first four keys equal the message type strings in AggregateMessage, so an aggregate
     * message's type can be stored directly as messageType.
     */
    public static final String TYPE_CLAZZ_RECORD = "ClazzMessage";
    public static final String TYPE_SYSTEM = "SystemMessage";
    public static final String TYPE_IDA = "IdaMessage";
    public static final String TYPE_AOC_REPORT = "AOCMessage";
    public static final String MESSSAGE_TYPE = "message_type";
    public static final String IS_UNREAD = "is_unread";
    public static final String TYPE_VISA_EXPIRED_CLAZZ = "type_visa_expired_clazz";

    @DatabaseField(columnName = MESSSAGE_TYPE, dataType = DataType.STRING)
    private String messageType;

    @DatabaseField(columnName = IS_UNREAD, dataType = DataType.BOOLEAN)
    private boolean isUnRead;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    /**
     * 获取对应类型Title
     */
    public String getTitleByType() {
        // Any key outside the five known ones falls through to the unsupported-message-type
        // string.
        if (messageType.equals(TYPE_CLAZZ_RECORD)) {
            return getContext().getString(R.string.clazz_record);
        } else if (messageType.equals(TYPE_SYSTEM)) {
            return getContext().getString(R.string.system_message);
        } else if (messageType.equals(TYPE_IDA)) {
            return getContext().getString(R.string.test_report);
        } else if (messageType.equals(TYPE_AOC_REPORT)) {
            return getContext().getString(R.string.aoc_step_report);
        } else if (messageType.equals(TYPE_VISA_EXPIRED_CLAZZ)) {
            return getContext().getString(R.string.visa_expire_soon);
        }
        return getContext().getString(R.string.unspport_message_type);
    }

    public boolean isNotification() {
        return messageType.equals(TYPE_SYSTEM);
    }

    public boolean isClazzMessage() {
        return messageType.equals(TYPE_CLAZZ_RECORD);
    }

    public boolean isIDA() {
        return messageType.equals(TYPE_IDA);
    }

    public boolean isAOCReport() {
        return StringUtils.equals(messageType, TYPE_AOC_REPORT);
    }

    public boolean isVisaExpiredClazzMessage() {
        return StringUtils.equals(messageType, TYPE_VISA_EXPIRED_CLAZZ);
    }

    /**
     * Step reports and unknown types share the orange system-message icon.
     */
    public void setIconByType(RoundIconWithRedDot iconWithRedDot) {
        if (messageType.equals(TYPE_CLAZZ_RECORD)) {
            iconWithRedDot.setRoundIcon(R.drawable.icon_clazz_record_teacher);
        } else if (messageType.equals(TYPE_SYSTEM)) {
            iconWithRedDot.setRoundIcon(R.drawable.icon_systemmessages_orange);
        } else if (messageType.equals(TYPE_IDA)) {
            iconWithRedDot.setRoundIcon(R.drawable.icon_report_blue);
        } else if (messageType.equals(TYPE_AOC_REPORT)) {
            iconWithRedDot.setRoundIcon(R.drawable.icon_systemmessages_orange);
        } else if (messageType.equals(TYPE_VISA_EXPIRED_CLAZZ)) {
            iconWithRedDot.setRoundIcon(R.drawable.ic_message_notice);
        } else {
            iconWithRedDot.setRoundIcon(R.drawable.icon_systemmessages_orange);
        }
    }

    /**
     * For expiring-visa conversations the stored flag is ignored, so setUnRead has no visible
     * effect on them.
     */
    public boolean isUnRead() {
        if (isVisaExpiredClazzMessage()) {
            return VisaExpiredClazzManager.getInstance().hasUnReadVisaExpiredMessage();
        } else {
            return isUnRead;
        }
    }

    public void setUnRead(boolean isUnRead) {
        this.isUnRead = isUnRead;
    }

    /**
     * Each conversation built from a push starts unread, uses the payload's creation time as its
     * sort key and carries the payload content as draft text.
     */
    public static AXTIMTypeConversation convertMessageToConversation(
            PushMessagePayload pushMessagePayload, String msgType) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(pushMessagePayload.getCreateTimeStamp());
        conversation.setMessageType(msgType);
        conversation.setUnRead(true);
        conversation.justSetDraft(pushMessagePayload.getContent());
        return conversation;
    }

    /**
     * The in-memory list is updated first, then the same new object is handed to the manager
     * singleton.
     */
    public static void changeMessageByPushMessage(
            List<AXTIMTypeConversation> imConversations,
            PushMessagePayload pushMessagePayload,
            String messageType) {
        AXTIMTypeConversation conversation =
                convertMessageToConversation(pushMessagePayload, messageType);

        updateConversation(imConversations, conversation);
        AXTIMTypeConversationManager.getInstance().updateByConversation(conversation);
    }

    /**
     * Removes every entry of the new entry's type, then appends the new one at the end; for
     * example, [Clazz, System, Ida] updated with a System entry becomes [Clazz, Ida, System].
     * Removal goes through the iterator so the list can change during the loop, and the list must
     * be modifiable.
     */
    private static void updateConversation(
            List<AXTIMTypeConversation> imConversations, AXTIMTypeConversation conversation) {
        for (Iterator<AXTIMTypeConversation> iterator = imConversations.iterator();
                iterator.hasNext(); ) {
            AXTIMTypeConversation AXTIMTypeConversation = iterator.next();
            if (AXTIMTypeConversation.getMessageType().equals(conversation.getMessageType())) {
                iterator.remove();
            }
        }
        imConversations.add(conversation);
    }

    /**
     * The aggregate message's own type is copied unchanged; getContent reads from the message's
     * meta, so meta must be present.
     */
    public static AXTIMTypeConversation convertMessageToConversation(AggregateMessage message) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(message.getCreateAtTimeStamp());
        conversation.setMessageType(message.getMessageType());
        conversation.justSetDraft(message.getContent());
        conversation.setUnRead(true);
        return conversation;
    }

    /**
     * The type is always system message, and the unread flag is the inverse of the message's read
     * flag, so a read message yields a read conversation.
     */
    public static AXTIMTypeConversation convertSystemMessageToConversation(SystemMessageV2 msg) {
        AXTIMTypeConversation conversation = new AXTIMTypeConversation();
        conversation.setSortedTimestamp(msg.getCreateAtTimeStamp());
        conversation.setMessageType(TYPE_SYSTEM);
        conversation.justSetDraft(SystemMessageViewHolder.getDescriptionText(msg));
        conversation.setUnRead(!msg.isRead());
        return conversation;
    }

    /**
     * Only class-record conversations are removed. The same list is mutated in place and returned,
     * and null or empty input comes back untouched.
     */
    public static List<AXTIMTypeConversation> deleteConversationByType(
            List<AXTIMTypeConversation> imTypeConversation) {
        if (CollectionUtil.isNotEmpty(imTypeConversation)) {
            for (Iterator<AXTIMTypeConversation> iterator = imTypeConversation.iterator();
                    iterator.hasNext(); ) {
                AXTIMTypeConversation AXTIMTypeConversation = iterator.next();
                if (AXTIMTypeConversation.getMessageType().equals(TYPE_CLAZZ_RECORD)) {
                    iterator.remove();
                }
            }
        }
        return imTypeConversation;
    }
}
