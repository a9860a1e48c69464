/*
 * Turns received push message DTOs into flat rows for the AXTPushMessage table. The public list
 * converter walks every DTO, then each DTO's payloads, then each payload's change strings, and
 * builds one row per change. Every row takes the version from its DTO and the type, entity type
 * and entity id from its payload. A payload with no changes still yields one row, so no payload is
 * dropped. Rows get their id from the database when stored.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.dto.PushMessageDTO;
import com.alvivel.axt.model.dto.PushMessagePayload;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

@DatabaseTable(tableName = "AXTPushMessage")
public class PushMessage extends BaseModel<Integer> {

    public static final String FIELD_VERSION = "version";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_CHANGE = "change";
    public static final String FIELD_ENTITY_TYPE = "entityType";
    public static final String FIELD_ENTITY_ID = "entityId";

    public static final String CHANGE_SPLIT = ",";

    /**
     * Assigned by the database on insert, so rows built by the converters keep a null id until
     * they are stored.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField(columnName = FIELD_VERSION, dataType = DataType.STRING)
    private String version;
    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.STRING)
    private String type;
    @DatabaseField(columnName = FIELD_CHANGE, dataType = DataType.STRING)
    private String change;
    @DatabaseField(columnName = FIELD_ENTITY_TYPE, dataType = DataType.STRING)
    private String entityType;
    @DatabaseField(columnName = FIELD_ENTITY_ID, dataType = DataType.STRING)
    private String entityId;

    /**
     * Flattens one DTO. A null DTO, or one with no payloads, gives an empty list. For example,
     * payload A with changes "x" and "y" and payload B with none give three rows: A/x, A/y, and B
     * with an empty change.
     */
    private static List<PushMessage> convertPushMessageToPersistent(PushMessageDTO pushMessageDTO) {
        List<PushMessage> pushMessages = new ArrayList<>();
        if (pushMessageDTO != null) {
            if (CollectionUtil.isNotEmpty(pushMessageDTO.getPushMessagePayloads())) {
                for (PushMessagePayload pushMessagePayload : pushMessageDTO.getPushMessagePayloads()) {
                    if (CollectionUtil.isNotEmpty(pushMessagePayload.getChanges())) {
                        for (String change : pushMessagePayload.getChanges()) {
                            PushMessage pushMessage = convertPushMessageToPersistent(pushMessageDTO, pushMessagePayload);
                            pushMessage.setChange(change);
                            pushMessages.add(pushMessage);
                        }
                    } else {
                        PushMessage pushMessage = convertPushMessageToPersistent(pushMessageDTO, pushMessagePayload);
                        // An empty string, not null, marks a payload that carried no change.
                        pushMessage.setChange("");
                        pushMessages.add(pushMessage);
                    }
                }
            }
        }
        return pushMessages;
    }

    /**
     * Copies the fields that every row of one payload shares. The caller sets the change
     * afterwards, because it differs per row.
     */
    private static PushMessage convertPushMessageToPersistent(PushMessageDTO pushMessageDTO, PushMessagePayload pushMessagePayload) {
        PushMessage pushMessage = new PushMessage();
        pushMessage.setVersion(pushMessageDTO.getVersion());
        pushMessage.setEntityId(pushMessagePayload.getEntityId());
        pushMessage.setEntityType(pushMessagePayload.getEntityType());
        pushMessage.setType(pushMessagePayload.getType());
        return pushMessage;
    }

    /**
     * Keeps input order, so all rows of the first DTO come before those of the second. The list
     * itself must not be null, because the loop iterates it directly.
     */
    public static List<PushMessage> convertPushMessageToPersistent(List<PushMessageDTO> pushMessageDTOs) {
        List<PushMessage> pushMessages = new ArrayList<>();
        for (PushMessageDTO pushMessageDTO : pushMessageDTOs) {
            pushMessages.addAll(convertPushMessageToPersistent(pushMessageDTO));
        }
        return pushMessages;
    }

    @Override
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
