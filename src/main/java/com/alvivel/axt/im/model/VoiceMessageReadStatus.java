/*
 * Stores one row per voice message in a table, with the message id as primary key and a played
 * flag beside it.
 */
package com.alvivel.axt.im.model;

import com.alvivel.axt.model.BaseModel;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Whether a received voice message has been played, keyed by the voice message's id.
 */
@DatabaseTable(tableName = "AXTVoiceMessageReadStatus")
public class VoiceMessageReadStatus extends BaseModel<String> {
    public static final String FIELD_READ_STATUS = "read_status";

    /**
     * Being the primary key, this allows at most one row per message.
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * False by default, so a new row counts as not played until setReadStatus(true).
     */
    @DatabaseField(columnName = FIELD_READ_STATUS, dataType = DataType.BOOLEAN)
    private boolean readStatus;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isReadStatus() {
        return readStatus;
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }
}
