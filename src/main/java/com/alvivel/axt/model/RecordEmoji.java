/*
 * Stores an integer emoji count per record id in the ORMLite table Recordemoji. The record id is
 * both the primary key and the BaseModel id.
 */
package com.alvivel.axt.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Recordemoji")
public class RecordEmoji extends BaseModel<String> {
    public static final String FIELD_RECORDID = "recordId";
    public static final String FIELD_EMOJICOUNT = "emojiCount";

    @DatabaseField(columnName = FIELD_RECORDID, dataType = DataType.STRING, id = true)
    private String recordId;
    /**
     * A row with no stored count reads back as 0.
     */
    @DatabaseField(columnName = FIELD_EMOJICOUNT, dataType = DataType.INTEGER)
    private int emojiCount;

    /**
     * Returns recordId, so the BaseModel id and the table's primary key are the same value.
     */
    @Override
    public String getId() {
        return getRecordId();
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }
}
