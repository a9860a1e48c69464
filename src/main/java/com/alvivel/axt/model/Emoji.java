/*
 * Holds one emoji record tied to an emotion, an owner and a clazzroom record, read from JSON under
 * "emoji" and "emojis" and stored in the ORMLite table Emoji. The string primary key lives in the
 * id field and is reached only through getModelId and setModelId. getId, from the Integer-typed
 * base class, always returns null. The full constructor fills every field at once, and the
 * no-argument constructor leaves them for ORMLite or Gson to fill. The owner name is read back
 * through getModelOwnerName.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@HostRootKey(rootKey = "emoji", collectionRootKey = "emojis")
@DatabaseTable(tableName = "Emoji")
public class Emoji extends BaseModel<Integer> implements Serializable {

    /**
     * Fixed serial version for Serializable; changing it makes earlier serialized Emoji instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * String primary key column. It has no SerializedName, so Gson maps it by the field name "id".
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * Each field below uses the same snake_case name for its JSON key and its column, through the
     * FIELD_ constants.
     */
    @SerializedName("emotion_id")
    @DatabaseField(columnName = FIELD_EMOTION_ID, dataType = DataType.STRING)
    private String emotionId;

    @SerializedName("owner_id")
    @DatabaseField(columnName = FIELD_OWNER_ID, dataType = DataType.STRING)
    private String ownerId;

    @SerializedName("clazzroom_record_id")
    @DatabaseField(columnName = FIELD_CLAZZROOM_RECORD_ID, dataType = DataType.STRING)
    private String clazzroomRecordId;

    @SerializedName("owner_type")
    @DatabaseField(columnName = FIELD_OWNER_TYPE, dataType = DataType.STRING)
    private String ownerType;

    @SerializedName("owner_name")
    @DatabaseField(columnName = FIELD_OWNER_NAME, dataType = DataType.STRING)
    private String ownerName;

    @SerializedName("passport_id")
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    private String passportId;

    public Emoji() {
        super();
    }

    /**
     * Every argument is a String taken by position, so swapping two of them still compiles and
     * silently stores values in the wrong columns. The id goes through setModelId into the primary
     * key field.
     */
    public Emoji(final String id, final String emotion_id, final String owner_id, final String clazzroom_recordid, final String ownerType, final String ownerName, final String passportId) {
        super();
        this.setModelId(id);
        this.emotionId = emotion_id;
        this.ownerId = owner_id;
        this.clazzroomRecordId = clazzroom_recordid;
        this.ownerType = ownerType;
        this.ownerName = ownerName;
        this.passportId = passportId;

    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    /**
     * Always returns null whatever id is stored; code that needs this row's key must call
     * getModelId.
     */
    @Override
    public Integer getId() {
        return null;
    }

    /**
     * Compile-time constants, so the field annotations above can refer to them even though they
     * are declared later.
     */
    public static final String FIELD_EMOTION_ID = "emotion_id";
    public static final String FIELD_OWNER_ID = "owner_id";
    public static final String FIELD_CLAZZROOM_RECORD_ID = "clazzroom_record_id";
    public static final String FIELD_OWNER_TYPE = "owner_type";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_OWNER_NAME = "owner_name";

    /**
     * Returns the string primary key that the full constructor and setModelId write.
     */
    public String getModelId() {
        return this.id;
    }

    public void setModelId(final String emoji_id) {
        this.id = emoji_id;
    }

    public String getEmotionId() {
        return this.emotionId;
    }

    /**
     * @param emotionId
     *            the emotionId to set
     */
    public void setEmotionId(final String emotionId) {
        this.emotionId = emotionId;
    }

    /**
     * @return the ownerId
     */
    public String getOwnerId() {
        return this.ownerId;
    }

    /**
     * @param ownerId
     *            the ownerId to set
     */
    public void setOwnerId(final String ownerId) {
        this.ownerId = ownerId;
    }

    /**
     * @return the clazzroomRecordId
     */
    public String getClazzroomRecordId() {
        return this.clazzroomRecordId;
    }

    /**
     * @param clazzroomRecordId
     *            the clazzroomRecordId to set
     */
    public void setClazzroomRecordId(final String clazzroomRecordId) {
        this.clazzroomRecordId = clazzroomRecordId;
    }

    /**
     * @return the ownerType
     */
    public String getOwnerType() {
        return this.ownerType;
    }

    /**
     * @param ownerType
     *            the ownerType to set
     */
    public void setOwnerType(final String ownerType) {
        this.ownerType = ownerType;
    }

    /**
     * @return the passportId
     */
    public String getPassportId() {
        return this.passportId;
    }

    /**
     * @param passportId
     *            the passportId to set
     */
    public void setPassportId(final String passportId) {
        this.passportId = passportId;
    }

    /**
     * @return the ownerName
     */
    public String getModelOwnerName() {
        return this.ownerName;
    }

}
