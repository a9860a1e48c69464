/*
 * Represents one aggregated message row of a class, system, test report or step report type,
 * persisted in AXTAggregateMessage and read from JSON through Gson. The type string selects the
 * kind, meta holds the type-specific payload in a JSON column, and createAt holds a date-time
 * string that getCreateAtTimeStamp turns into milliseconds. Static helpers build the id of a
 * class's message and prefix a batch of ids with a pid.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(
        collectionRootKey = "aggregate_messages",
        rootKey = "aggregate_message")
@DatabaseTable(tableName = "AXTAggregateMessage")
public class AggregateMessage extends BaseModel<String> {
    public static final String MESSAGE_TYPE_CLAZZ_MESSAGE = "ClazzMessage";
    public static final String MESSAGE_TYPE_SYSTEM_MESSAGE = "SystemMessage";
    public static final String MESSAGE_TYPE_IDA_MESSAGE = "IdaMessage";
    public static final String MESSAGE_TYPE_AOC_MESSAGE = "AOCMessage";
    /**
     * Suffix appended to a class id to form the aggregate id of that class's message; for example,
     * "c42" becomes "c42_1".
     */
    public static final String CLAZZ_MESSAGE_TYPE = "_1";

    public static final String FIELD_CREATE_AT = "created_at";
    public static final String FIELD_IS_NEW_MESSAGE = "is_new_message";
    public static final String FIELD_MESSAGE_TYPE = "message_type";
    public static final String FIELD_META = "meta";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_MESSAGE_TYPE)
    @DatabaseField(columnName = FIELD_MESSAGE_TYPE, dataType = DataType.STRING)
    private String messageType;

    /**
     * meta and isNewMessage carry no SerializedName annotation, unlike messageType and createAt.
     */
    @DatabaseField(columnName = FIELD_META, persisterClass = AnyJsonType.class)
    private AggregateMessageMeta meta;

    @SerializedName(FIELD_CREATE_AT)
    @DatabaseField(columnName = FIELD_CREATE_AT, dataType = DataType.STRING)
    private String createAt;

    @DatabaseField(columnName = FIELD_IS_NEW_MESSAGE, dataType = DataType.BOOLEAN)
    private boolean isNewMessage;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public AggregateMessageMeta getMeta() {
        return meta;
    }

    public void setMeta(AggregateMessageMeta meta) {
        this.meta = meta;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public boolean isIdaReportMessage() {
        return StringUtils.equals(MESSAGE_TYPE_IDA_MESSAGE, this.messageType);
    }

    public boolean isClazzMessage() {
        return StringUtils.equals(MESSAGE_TYPE_CLAZZ_MESSAGE, this.messageType);
    }

    public boolean isNewMessage() {
        return isNewMessage;
    }

    public void setNewMessage(boolean isNewMessage) {
        this.isNewMessage = isNewMessage;
    }

    /**
     * Delegates to meta, so meta must be set before this is called.
     */
    public String getContent() {
        return meta.getContent();
    }

    /**
     * Parses createAt with AxtDateTimeUtils.changeDateTimeFormatter and returns its getMillis
     * value, so createAt must be in the format that helper accepts.
     */
    public long getCreateAtTimeStamp() {
        return AxtDateTimeUtils.changeDateTimeFormatter(this.createAt).getMillis();
    }

    public static String getClazzAggregateMsgId(String clazzId) {
        return clazzId + CLAZZ_MESSAGE_TYPE;
    }

    /**
     * Rewrites each id in place as pid, "_" and the old id; for example, pid "u1" and id "c42_1"
     * give "u1_c42_1". Calling it twice adds the prefix twice, and a null or empty list is left
     * alone.
     */
    public static void setPidToAggregateMessage(
            String pid, List<AggregateMessage> aggregateMessages) {
        if (CollectionUtil.isNotEmpty(aggregateMessages)) {
            for (AggregateMessage aggregateMessage : aggregateMessages) {
                aggregateMessage.setId(StringUtils.join(new String[] {pid, "_", aggregateMessage.getId()}));
            }
        }
    }
}
