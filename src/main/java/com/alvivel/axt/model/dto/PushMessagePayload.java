package com.alvivel.axt.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One message of a push transmission: what changed (entity type and id, the changed fields), or a
 * notification with its text and jump data.
 */
public class PushMessagePayload {

    public static final String TYPE_NOTIFICATION = "notification";

    private String type;

    @SerializedName(value = "entity_type")
    private String entityType;

    @SerializedName(value = "entity_id")
    private String entityId;

    private List<String> changes;

    private String content;

    /**
     * Creation time in epoch milliseconds.
     */
    @SerializedName(value = "create_timestamp")
    private long createTimeStamp;

    private PushMessagePayloadAddition addition;

    public String getType() {
        return type;
    }

    public String getEntityType() {
        return entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public List<String> getChanges() {
        return changes;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTimeStamp() {
        return createTimeStamp;
    }

    public PushMessagePayloadAddition getAddition() {
        return addition;
    }

    public boolean isNotification() {
        return TYPE_NOTIFICATION.equals(type);
    }
}
