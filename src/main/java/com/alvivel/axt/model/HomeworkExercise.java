/*
 * One exercise inside a homework package, read from JSON under homework_exercise or
 * homework_exercises and stored in AXTHomeworkExercise. Exercises are ordered through
 * IPositionSortableCourseLayer, which exposes position as the sort key. answerType is an integer
 * code checked against the text and audio constants. A HomeworkExerciseResult can be attached at
 * runtime but is not stored with the exercise.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

@HostRootKey(rootKey = "homework_exercise", collectionRootKey = "homework_exercises")
@DatabaseTable(tableName = "AXTHomeworkExercise")
public class HomeworkExercise extends BaseModel<String> implements IPositionSortableCourseLayer {
    public static final String FIELD_TEMPLATE_NAME = "template_name";
    public static final String FIELD_PACKAGE_ID = "package_id";
    public static final String FIELD_ANSWER_TYPE= "answer_type";
    public static final String FIELD_MAX_SCORE = "max_score";
    public static final String FIELD_POSITION = "position";

    /**
     * Any answerType other than these two makes both isTextAnswer and isAudioAnswer return false.
     */
    public static final int TEXT_ANSWER_TYPE = 0;
    public static final int AUDIO_ANSWER_TYPE = 1;

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_TEMPLATE_NAME)
    @DatabaseField(columnName = FIELD_TEMPLATE_NAME, dataType = DataType.STRING)
    private String templateName;

    @SerializedName(FIELD_PACKAGE_ID)
    @DatabaseField(columnName = FIELD_PACKAGE_ID, dataType = DataType.STRING)
    private String packageId;

    @SerializedName(FIELD_ANSWER_TYPE)
    @DatabaseField(columnName = FIELD_ANSWER_TYPE, dataType = DataType.INTEGER)
    private int answerType;

    @SerializedName(FIELD_MAX_SCORE)
    @DatabaseField(columnName = FIELD_MAX_SCORE, dataType = DataType.INTEGER)
    private int maxScore;

    /**
     * The hidden flag uses a literal key rather than a FIELD_ constant; the JSON key and the
     * column name are the same.
     */
    @SerializedName("is_hidden")
    @DatabaseField(columnName = "is_hidden", dataType = DataType.BOOLEAN)
    private boolean isHidden;


    /**
     * Has no column; it is set by callers and not stored in the table.
     */
    private HomeworkExerciseResult homeworkExerciseResult;

    /**
     * Has a column but, unlike the other stored fields, no SerializedName annotation.
     */
    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getAnswerType() {
        return answerType;
    }

    public void setAnswerType(int answerType) {
        this.answerType = answerType;
    }

    public boolean isTextAnswer(){
        return answerType == TEXT_ANSWER_TYPE;
    }

    public boolean isAudioAnswer(){
        return answerType == AUDIO_ANSWER_TYPE;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(int maxScore) {
        this.maxScore = maxScore;
    }

    public HomeworkExerciseResult getHomeworkExerciseResult() {
        return homeworkExerciseResult;
    }

    public void setHomeworkExerciseResult(HomeworkExerciseResult homeworkExerciseResult) {
        this.homeworkExerciseResult = homeworkExerciseResult;
    }

    /**
     * exerciseIndex is zero-based and is shown plus one. StringUtils.join with no separator
     * concatenates the pieces, so index 2 and template "Reading" give "Exercise  3 Reading", with
     * two spaces after "Exercise". A null templateName adds nothing after the trailing space.
     */
    public String getDisplayTemplateName(int exerciseIndex) {
        return StringUtils.join(new Serializable[]{"Exercise ", " ", exerciseIndex + 1, " ", templateName});
    }

    public boolean isHidden() {
        return isHidden;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * Sorting uses the same value as getPosition.
     */
    @Override
    public int getSortablePosition() {
        return position;
    }
}
