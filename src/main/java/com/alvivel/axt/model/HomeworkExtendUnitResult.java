/*
 * Records one unit's result inside a homework result and maps it to a database table and to JSON:
 * finish rate, score, attempt count, and id lists for comments and template results, each id list
 * paired with an object list that is not persisted. Several JSON names accept either a snake_case
 * or a camelCase spelling when read. The two id lists are stored as JSON through AnyJsonType, and
 * their ExtractFrom annotations name the class, source key and target property of the matching
 * object list. The class is Serializable, and isFinished reports completion by comparing the
 * finish rate to a fixed constant.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.List;

@HostRootKey(collectionRootKey = "homework_extend_unit_results", rootKey = "homework_extend_unit_result")
@DatabaseTable(tableName = "AXTHomeworkExtendUnitResult")
public class HomeworkExtendUnitResult extends BaseModel<String> implements Serializable {
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_TIMES = "times";
    public static final String FIELD_UNIT_ID = "unit_id";
    public static final String FIELD_FINISH_RATE = "finish_rate";
    public static final String FIELD_HOMEWORK_RESULT_ID = "homework_result_id";
    public static final String FIELD_COMMENT_IDS = "comment_ids";
    public static final String FIELD_HOMEWORK_TEMPLATE_RESULT_IDS = "homework_template_result_ids";
    /**
     * Fixed so that serialized instances stay readable while the class shape is unchanged.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Finish rate that counts as complete; the test is exact equality, so 99 is not finished and
     * neither is any value above 100.
     */
    private static final int FINISHED_RATE = 100;
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    /**
     * Gson reads either "homework_result_id" or "homeworkResultId" and writes the value name; the
     * same pattern applies to unitId, finishRate, commentIds and homeworkTemplateResultIds.
     */
    @SerializedName(alternate = "homeworkResultId", value = "homework_result_id")
    @DatabaseField(columnName = FIELD_HOMEWORK_RESULT_ID, dataType = DataType.STRING)
    private String homeworkResultId;

    @SerializedName(alternate = "unitId", value = "unit_id")
    @DatabaseField(columnName = FIELD_UNIT_ID, dataType = DataType.STRING)
    private String unitId;

    @SerializedName(alternate = "finishRate", value = "finish_rate")
    @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
    private int finishRate;

    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.INTEGER)
    private int score;

    @DatabaseField(columnName = FIELD_TIMES, dataType = DataType.INTEGER)
    private int times;

    /**
     * Persisted as a JSON column through AnyJsonType. ExtractFrom pairs these ids with Comment
     * objects under the "comments" key, to be set into the comments property.
     */
    @SerializedName(alternate = "commentIds", value = "comment_ids")
    @DatabaseField(columnName = FIELD_COMMENT_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = Comment.class,
            fromKey = "comments",
            toProperty = "comments")
    private List<String> commentIds;

    /**
     * Not a database column; it is only set through setComments and stays null until then.
     */
    private List<Comment> comments;

    /**
     * Same pairing as commentIds: ids stored as JSON, matched by ExtractFrom to
     * HomeworkTemplateResult objects under "homework_template_results" for the
     * homeworkTemplateResults property.
     */
    @SerializedName(alternate = "homeworkTemplateResultIds", value = "homework_template_result_ids")
    @DatabaseField(columnName = FIELD_HOMEWORK_TEMPLATE_RESULT_IDS, persisterClass = AnyJsonType.class)
    @ExtractFrom(classType = HomeworkTemplateResult.class,
            fromKey = "homework_template_results",
            toProperty = "homeworkTemplateResults")
    private List<String> homeworkTemplateResultIds;

    /**
     * Not persisted; set only through setHomeworkTemplateResults.
     */
    private List<HomeworkTemplateResult> homeworkTemplateResults;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHomeworkResultId() {
        return homeworkResultId;
    }

    public void setHomeworkResultId(String homeworkResultId) {
        this.homeworkResultId = homeworkResultId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public int getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(int finishRate) {
        this.finishRate = finishRate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public List<String> getCommentIds() {
        return commentIds;
    }

    public void setCommentIds(List<String> commentIds) {
        this.commentIds = commentIds;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public List<String> getHomeworkTemplateResultIds() {
        return homeworkTemplateResultIds;
    }

    public void setHomeworkTemplateResultIds(List<String> homeworkTemplateResultIds) {
        this.homeworkTemplateResultIds = homeworkTemplateResultIds;
    }

    public List<HomeworkTemplateResult> getHomeworkTemplateResults() {
        return homeworkTemplateResults;
    }

    public void setHomeworkTemplateResults(List<HomeworkTemplateResult> homeworkTemplateResults) {
        this.homeworkTemplateResults = homeworkTemplateResults;
    }

    /**
     * True only when finishRate is exactly FINISHED_RATE (100).
     */
    public boolean isFinished() {
        return finishRate == FINISHED_RATE;
    }
}
