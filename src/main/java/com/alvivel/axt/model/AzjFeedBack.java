/*
 * Maps one feedback record both to JSON, through Gson SerializedName keys, and to the local
 * AXTAwjFeedback table, through OrmLite DatabaseField columns. The same string constants serve as
 * JSON keys and as column names. The record carries a score, a state, remark text and a list of
 * tag ids, and the tag ids are kept in a single JSON-typed column. The full tag objects go in
 * feedBackTags, which the ExtractFrom annotation on the id list names as its target property.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.model.persister.AnyJsonType;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

/**
 * The root keys name the JSON wrapper for a single feedback and for a list of them; the table name
 * is the OrmLite table for this class.
 */
@HostRootKey(rootKey = "awj_feedback", collectionRootKey = "awj_feedbacks")
@DatabaseTable(tableName = "AXTAwjFeedback")
public class AzjFeedBack extends BaseModel<String> {
    public static final String SCORE = "score";

    public static final String STATE = "state";

    public static final String REMARK_TEXT = "remark_text";

    public static final String AWJ_FEEDBACK_TAG_IDS = "awj_feedback_tag_ids";
    /**
     * ID
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * Uses Integer with INTEGER_OBJ rather than int, so an absent score stays null instead of
     * reading as 0.
     */
    @SerializedName(SCORE)
    @DatabaseField(columnName = SCORE, dataType = DataType.INTEGER_OBJ)
    private Integer score;


    @SerializedName(STATE)
    @DatabaseField(columnName = STATE, dataType = DataType.STRING)
    private String state;

    @SerializedName(REMARK_TEXT)
    @DatabaseField(columnName = REMARK_TEXT, dataType = DataType.STRING)
    private String remarkText;

    /**
     * The whole list is stored as one column through the AnyJsonType persister; ExtractFrom links
     * these ids to AzjFeedbackTag objects under the awj_feedback_tags key and to the feedBackTags
     * property.
     */
    @SerializedName(AWJ_FEEDBACK_TAG_IDS)
    @DatabaseField(columnName = AWJ_FEEDBACK_TAG_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = AzjFeedbackTag.class, fromKey = "awj_feedback_tags", toProperty = "feedBackTags")
    private List<String> awjFeedbackTagIds;

    /**
     * Has no DatabaseField, so OrmLite neither stores nor loads it, and after a database read it
     * stays null until setFeedBackTags is called.
     */
    private List<AzjFeedbackTag> feedBackTags;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRemarkText() {
        return remarkText;
    }

    public void setRemarkText(String remarkText) {
        this.remarkText = remarkText;
    }

    public List<String> getAwjFeedbackTagIds() {
        return awjFeedbackTagIds;
    }

    public void setAwjFeedbackTagIds(List<String> awjFeedbackTagIds) {
        this.awjFeedbackTagIds = awjFeedbackTagIds;
    }

    public List<AzjFeedbackTag> getFeedBackTags() {
        return feedBackTags;
    }

    public void setFeedBackTags(List<AzjFeedbackTag> feedBackTags) {
        this.feedBackTags = feedBackTags;
    }
}
