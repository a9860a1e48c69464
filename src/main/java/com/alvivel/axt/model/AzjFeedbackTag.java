/*
 * Holds one feedback tag for both Gson and OrmLite. Each constant is used as the JSON key and as
 * the column name of the matching field, so renaming a constant changes both at once. The id is
 * the primary key, and the description, score, state and tag type are all stored as strings.
 * AzjFeedBack refers to tags by id and names this class in its ExtractFrom mapping.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * These root keys are feedback_tag and feedback_tags, which differ from the awj_feedback_tags key
 * that AzjFeedBack uses when extracting these objects.
 */
@HostRootKey(rootKey = "feedback_tag", collectionRootKey = "feedback_tags")
@DatabaseTable(tableName = "AXTAwjFeedbackTag")
public class AzjFeedbackTag extends BaseModel<String> {

    public static final String STATE = "state";

    public static final String SCORE = "score";

    public static final String TAG_TYPE = "tag_type";

    public static final String DESCRIPTION_CN = "description_cn";

    /**
     * ID
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(DESCRIPTION_CN)
    @DatabaseField(columnName = DESCRIPTION_CN, dataType = DataType.STRING)
    private String descriptionCn;

    /**
     * Kept as a String, unlike the Integer score in AzjFeedBack, so a caller must parse it before
     * doing any arithmetic with it.
     */
    @SerializedName(SCORE)
    @DatabaseField(columnName = SCORE, dataType = DataType.STRING)
    private String score;


    @SerializedName(STATE)
    @DatabaseField(columnName = STATE, dataType = DataType.STRING)
    private String state;

    @SerializedName(TAG_TYPE)
    @DatabaseField(columnName = TAG_TYPE, dataType = DataType.STRING)
    private String tagType;


    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDescriptionCn() {
        return descriptionCn;
    }

    public void setDescriptionCn(String descriptionCn) {
        this.descriptionCn = descriptionCn;
    }
}
