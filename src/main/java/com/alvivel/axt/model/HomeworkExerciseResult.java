/*
 * Holds one answer to a homework exercise and maps it both to a database table and to JSON: the
 * exercise id, the owning package result id, a text answer, an audio payload map, a score and a
 * marking state. The static lookup picks a result out of a list by exercise id. The voice
 * accessors read two keys from the audio map and fall back to a default when the map or the key is
 * missing. The marking check compares the state with NOT_MARKED.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@HostRootKey(collectionRootKey = "homework_exercise_results", rootKey = "homework_exercise_result")
@DatabaseTable(tableName = "AXTHomeworkExerciseResult")
public class HomeworkExerciseResult extends BaseModel<String> {
    public static final String FIELD_EXERCISE_ID = "exercise_id";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_HOMEWORK_PACKAGE_RESULT_ID = "homework_package_result_id";
    public static final String FIELD_ANSWER_TEXT = "answer_text";
    public static final String FIELD_ANSWER_AUDIO = "answer_audio";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_STATE = "state";
    /**
     * State value that isNeedMarked checks for; state is a primitive int, so an instance whose
     * state was never set also reads 0 and counts as needing marking.
     */
    public static final int NOT_MARKED = 0;
    /**
     * Keys read from the answerAudio map by getVoiceUrl and getVoiceDuration.
     */
    public static final String KEY_CONCATENATED_VOICE_URL = "concatenated_voice_url";
    public static final String KEY_CONCATENATED_VOICE_DURATION = "concatenated_voice_duration";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(FIELD_EXERCISE_ID)
    @DatabaseField(columnName = FIELD_EXERCISE_ID, dataType = DataType.STRING)
    private String exerciseId;

    @SerializedName(FIELD_HOMEWORK_PACKAGE_RESULT_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_PACKAGE_RESULT_ID, dataType = DataType.STRING)
    private String homeworkPackageResultId;

    @SerializedName(FIELD_ANSWER_AUDIO)
    @DatabaseField(columnName = FIELD_ANSWER_AUDIO, persisterClass = AnyJsonType.class)
    private DataMap answerAudio;

    @SerializedName(FIELD_ANSWER_TEXT)
    @DatabaseField(columnName = FIELD_ANSWER_TEXT, dataType = DataType.STRING)
    private String answerText;

    /**
     * Boxed Float with FLOAT_OBJ so the column can hold null, keeping "no score" apart from a
     * score of 0.
     */
    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float score;

    @DatabaseField(columnName = FIELD_STATE, dataType = DataType.INTEGER)
    private int state;
    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Linear scan that returns the first result whose exercise id equals exerciseId, so with
     * duplicates the earliest wins. A null or empty list gives null without touching exerciseId,
     * but a non-empty list needs exerciseId to be non-null. Example: looking up "e2" in [e1, e2]
     * returns the second element, and looking up "e3" returns null.
     */
    public static HomeworkExerciseResult getExerciseResultByResultListAndExerciseId(String exerciseId, List<HomeworkExerciseResult> exerciseResultList) {
        if (CollectionUtil.isNotEmpty(exerciseResultList)) {
            for (HomeworkExerciseResult exerciseResult : exerciseResultList) {
                if (exerciseId.equals(exerciseResult.getExerciseId())) {
                    return exerciseResult;
                }
            }
        }

        return null;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getHomeworkPackageResultId() {
        return homeworkPackageResultId;
    }

    public void setHomeworkPackageResultId(String homeworkPackageResultId) {
        this.homeworkPackageResultId = homeworkPackageResultId;
    }

    public DataMap getAnswerAudio() {
        return answerAudio;
    }

    public void setAnswerAudio(DataMap answerAudio) {
        this.answerAudio = answerAudio;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public Float getScore() {
        return this.score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    /**
     * Returns null when the audio map is null or has no URL entry, otherwise the entry's
     * toString().
     */
    public String getVoiceUrl() {
        if (isPayloadValueEmpty(KEY_CONCATENATED_VOICE_URL)) {
            return null;
        }

        return answerAudio.get(KEY_CONCATENATED_VOICE_URL).toString();
    }

    /**
     * Gives "0" when the duration entry is missing. Otherwise the stored value must be a Double,
     * and it is truncated, so 12.7 becomes "12".
     */
    public String getVoiceDuration() {
        if (isPayloadValueEmpty(KEY_CONCATENATED_VOICE_DURATION)) {
            return "0";
        }

        return String.valueOf(((Double) answerAudio.get(KEY_CONCATENATED_VOICE_DURATION)).intValue());
    }

    /**
     * Shared guard for both voice accessors: true when there is no audio map or the key maps to
     * null.
     */
    private boolean isPayloadValueEmpty(String key) {
        return answerAudio == null || answerAudio.get(key) == null;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * True only while state still equals NOT_MARKED (0).
     */
    public boolean isNeedMarked() {
        return state == NOT_MARKED;
    }
}
