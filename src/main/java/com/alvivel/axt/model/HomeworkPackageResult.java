/*
 * Holds one result for one homework package, stored by ORMLite and read from JSON by Gson. Id
 * fields such as passportId and homeworkExerciseResultIds carry ExtractFrom annotations that name
 * a source key and an object field without a column. The payload map carries the concatenated
 * voice URL and duration, read through null-tolerant getters. markStatus takes the three status
 * constants and drives the finish and mark predicates and the status text. Static helpers look up,
 * sort and compare results held in lists and maps.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import lombok.Getter;
import lombok.Setter;

@HostRootKey(collectionRootKey = "homework_package_results", rootKey = "homework_package_result")
@DatabaseTable(tableName = "AXTHomeworkPackageResult")
public class HomeworkPackageResult extends BaseModel<String> implements Serializable {

    public static final String FIELD_FINISH_RATE = "finish_rate";
    public static final String FIELD_TIMES = "times";
    public static final String FIELD_PERCENTILE = "percentile";
    public static final String FIELD_PAYLOAD = "payload";
    public static final String FIELD_RATING = "rating";
    public static final String FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_ID = "homework_package_group_result_id";
    static final String FIELD_EMPTY_COMMIT = "all_unfinished";
    public static final String FIELD_SCORE = "score";
    public static final String FIELD_PASSPORT_ID = "passport_id";
    public static final String FIELD_HOMEWORK_PACKAGE_ID = "package_id";
    public static final String KEY_CONCATENATED_VOICE_URL = "concatenated_voice_url";
    public static final String KEY_CONCATENATED_VOICE_DURATION = "concatenated_voice_duration";
    public static final String FIELD_MARK_STATUS = "mark_status";
    public static final String FIELD_HOMEWORK_EXERCISE_RESULT_IDS = "homework_exercise_result_ids";
    public static final String FIELD_IS_TOP_RESULT = "is_top_result";
    /**
     * These are the values of markStatus. Any other value counts as finished in isPackageFinished
     * and gives empty text from getCurrentFinishStatusByMark.
     */
    public static final int NOT_FINISHED_STATUS = 0;
    public static final int NOT_MARKED_STATUS = 1;
    public static final int MARKED_STATUS = 2;

    @Getter
    @Setter
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float score;

    @Getter
    @Setter
    @SerializedName(FIELD_FINISH_RATE)
    @DatabaseField(columnName = FIELD_FINISH_RATE, dataType = DataType.INTEGER)
    private int finishRate;

    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_TIMES, dataType = DataType.INTEGER)
    private int times;

    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_PERCENTILE, dataType = DataType.INTEGER_OBJ)
    private Integer percentile;

    /**
     * Stored as JSON through AnyJsonType. The voice getters read the two KEY_CONCATENATED_ entries
     * from it and treat a null map like a missing key.
     */
    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_PAYLOAD, persisterClass = AnyJsonType.class)
    private DataMap payload;

    @Getter
    @Setter
    @SerializedName(FIELD_PASSPORT_ID)
    @DatabaseField(columnName = FIELD_PASSPORT_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = Student.class, fromKey = "students", toProperty = "student")
    private String passportId;

    @Getter
    @Setter
    private Student student;

    @Getter
    @Setter
    private HomeworkPackage homeworkPackage;

    @Getter
    @Setter
    @SerializedName(FIELD_HOMEWORK_PACKAGE_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_PACKAGE_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = HomeworkPackage.class, fromKey = "packages", toProperty = "homeworkPackage")
    private String homeworkPackageId;

    /**
     * This field has no DatabaseField, so comment ids are not stored with the row; comments is the
     * field its ExtractFrom annotation targets.
     */
    @Getter
    @Setter
    @SerializedName("comment_ids")
    @ExtractFrom(classType = Comment.class, fromKey = "comments", toProperty = "comments")
    private List<String> commentIds;

    @Getter
    @Setter
    private List<Comment> comments;

    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_RATING, dataType = DataType.INTEGER)
    private int rating;

    /**
     * 0: not_finished
     * 1: not_mark
     * 2: marked
     */
    @Getter
    @Setter
    @SerializedName("mark_status")
    @DatabaseField(columnName = FIELD_MARK_STATUS, dataType = DataType.INTEGER)
    private int markStatus;

    /**
     * Unlike commentIds, this id list is stored, as JSON through AnyJsonType; the resolved
     * homeworkExerciseResults are not stored.
     */
    @Getter
    @Setter
    @SerializedName(FIELD_HOMEWORK_EXERCISE_RESULT_IDS)
    @ExtractFrom(classType = HomeworkExerciseResult.class, fromKey = "homework_exercise_results", toProperty = "homeworkExerciseResults")
    @DatabaseField(columnName = FIELD_HOMEWORK_EXERCISE_RESULT_IDS, persisterClass = AnyJsonType.class)
    private List<String> homeworkExerciseResultIds;

    @Getter
    @Setter
    private List<HomeworkExerciseResult> homeworkExerciseResults;

    @Getter
    @Setter
    @SerializedName("all_unfinished")
    @DatabaseField(columnName = FIELD_EMPTY_COMMIT, dataType = DataType.BOOLEAN)
    private boolean emptyCommit;

    @Getter
    @Setter
    @SerializedName(FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_ID)
    @DatabaseField(columnName = FIELD_HOMEWORK_PACKAGE_GROUP_RESULT_ID, dataType = DataType.STRING)
    private String homeworkPackageGroupResultId;

    @Getter
    @Setter
    @DatabaseField(columnName = FIELD_IS_TOP_RESULT, dataType = DataType.BOOLEAN)
    private boolean isTopResult;

    public boolean isEmptyCommit() {
        return emptyCommit;
    }

    /**
     * Returns null when the payload or its URL entry is null. Otherwise it returns the entry's
     * toString(), so a non-string value comes back in string form.
     */
    public String getVoiceUrl() {
        if (isPayloadValueEmpty(KEY_CONCATENATED_VOICE_URL)) {
            return null;
        }

        return payload.get(KEY_CONCATENATED_VOICE_URL).toString();
    }

    /**
     * Falls back to "0" when the entry is absent. Otherwise the entry must be a Double, and
     * intValue() truncates it, so 12.7 gives "12".
     */
    public String getVoiceDuration() {
        if (isPayloadValueEmpty(KEY_CONCATENATED_VOICE_DURATION)) {
            return "0";
        }

        int voiceDuration = ((Double) payload.get(KEY_CONCATENATED_VOICE_DURATION)).intValue();
        return String.valueOf(voiceDuration);
    }

    /**
     * Truncates the same way as getVoiceDuration, so 65.9 passes 65 to AxtDateTimeUtils. A missing
     * entry returns the literal "00:00" without calling the formatter.
     */
    public String getVoiceDurationInTop5() {
        if (isPayloadValueEmpty(KEY_CONCATENATED_VOICE_DURATION)) {
            return "00:00";
        }

        int voiceDuration = ((Double) payload.get(KEY_CONCATENATED_VOICE_DURATION)).intValue();
        return AxtDateTimeUtils.setSecondToMiniteSecondToCommonFormat(voiceDuration);
    }

    /**
     * An absent key and a key mapped to null are treated alike.
     */
    private boolean isPayloadValueEmpty(String key) {
        return payload == null || payload.get(key) == null;
    }

    /**
     * Matches by id equality, not by reference, so a different instance with the same id counts. A
     * null or empty list, or a null result, gives false. With list [A, B] and a copy of B, isLast
     * is true and isFirst is false.
     */
    public static boolean isLast(List<HomeworkPackageResult> homeworkPackageResults,
                            HomeworkPackageResult result) {
        return homeworkPackageResults != null
                && homeworkPackageResults.size() > 0
                && result != null
                && homeworkPackageResults.get(homeworkPackageResults.size() - 1).getId().equals(result.getId());
    }

    /**
     * Applies the same id test as isLast to element 0.
     */
    public static boolean isFirst(List<HomeworkPackageResult> homeworkPackageResults,
                                  HomeworkPackageResult result) {
        return homeworkPackageResults != null
                && homeworkPackageResults.size() > 0
                && result != null
                && homeworkPackageResults.get(0).getId().equals(result.getId());
    }

    /**
     * Scans the list and returns the first result whose package id equals packageID. Each element
     * scanned needs a non-null package id, because equals is called on it. If nothing matches, or
     * the list is null or empty, it returns a new instance with default fields instead of null.
     */
    public static HomeworkPackageResult getHomeworkPackageResultByPackageID(List<HomeworkPackageResult> allPackageResult, String packageID) {
        if (CollectionUtil.isNotEmpty(allPackageResult)) {
            for (HomeworkPackageResult homeworkPackageResult : allPackageResult) {
                if (homeworkPackageResult.getHomeworkPackageId().equals(packageID)) {
                    return homeworkPackageResult;
                }
            }
        }

        return new HomeworkPackageResult();
    }

    /*
    降序排序
     */
    public static void sortResultList(List<HomeworkPackageResult> packageResults) {
        // Sorts the caller's list in place. Collections.sort is stable, so results with equal
        // rating and times keep their existing order.
        Collections.sort(packageResults, new ComparatorHomeWorkPackage());
    }

    /**
     * Runs the same scan as getHomeworkPackageResultByPackageID, but the no-match value comes from
     * HomeWork.setInitPackageResult(packageID).
     */
    public static HomeworkPackageResult getPackageResultWithIdAndList(String packageID, List<HomeworkPackageResult> allPackageResult) {
        if (CollectionUtil.isNotEmpty(allPackageResult)) {
            for (HomeworkPackageResult homeworkPackageResult : allPackageResult) {
                if (homeworkPackageResult.getHomeworkPackageId().equals(packageID)) {
                    return homeworkPackageResult;
                }
            }
        }

        return HomeWork.setInitPackageResult(packageID);
    }

    public String getHomeworkPackageGroupResultId() {
        return homeworkPackageGroupResultId;
    }

    /**
     * Writes this result's id into every comment in place and returns the same list. comments must
     * be non-null for the loop, and a null id is copied into every comment as null.
     */
    public List<Comment> setPackageResultIdToComments() {
        for (Comment comment : comments) {
            comment.setHomeworkPackageResultId(this.id);
        }
        return comments;
    }

    public boolean isRemote() {
        return Validator.isAllNotEmpty(id);
    }

    /**
     * Status 0 gives the not-finished text and 2 the marked text. Status 1 gives the not-marked
     * text only for listen-and-speak groups and the finished text otherwise. The group is read
     * only for status 1, so it may be null for the others. Any other status returns "".
     */
    public String getCurrentFinishStatusByMark(HomeworkPackageGroup homeworkPackageGroup) {
        if (markStatus == NOT_FINISHED_STATUS) {
            return getContext().getString(R.string.homework_not_finish);
        }
        if (markStatus == NOT_MARKED_STATUS) {
            return homeworkPackageGroup.isListenAndSpeak() ? getContext().getString(R.string.homework_not_mark) : getContext().getString(R.string.homework_finish);
        }
        if (markStatus == MARKED_STATUS) {
            return getContext().getString(R.string.homework_mark);
        }
        return "";
    }

    public boolean isPackageNotMarked() {
        return markStatus == NOT_MARKED_STATUS;
    }

    public boolean isPackageMarked() {
        return markStatus == MARKED_STATUS;
    }


    public boolean isPackageNotFinished() {
        return markStatus == NOT_FINISHED_STATUS;
    }

    /**
     * This is the negation of not-finished, so it is true for NOT_MARKED_STATUS, for MARKED_STATUS
     * and for any unexpected value.
     */
    public boolean isPackageFinished() {
        return !isPackageNotFinished();
    }

    /**
     * Returns whatever the package's getHomeworkExercises() returns. When the package or that list
     * is null it returns a new empty list, so callers never get null.
     */
    public List<HomeworkExercise> getRelatedExercises() {
        List<HomeworkExercise> exercises = Lists.newArrayList();
        if (homeworkPackage != null && homeworkPackage.getHomeworkExercises() != null) {
            exercises = homeworkPackage.getHomeworkExercises();
        }
        return exercises;
    }

    /**
     * Each related exercise becomes a key mapped first to null. Each exercise result whose
     * exercise id matches (a null-safe compare) then replaces the value, so the last match wins:
     * with R1 and R2 both for exercise E, the map holds E to R2. Exercises with no result stay in
     * the map with a null value.
     */
    public Map<HomeworkExercise, HomeworkExerciseResult> getExerciseResultMap() {
        Map<HomeworkExercise, HomeworkExerciseResult> exeResultMap = Maps.newHashMap();
        List<HomeworkExercise> relatedExercises = getRelatedExercises();

        if (CollectionUtil.isNotEmpty(relatedExercises)) {
            for (HomeworkExercise relatedExercise : relatedExercises) {
                exeResultMap.put(relatedExercise, null);
                if (CollectionUtil.isNotEmpty(homeworkExerciseResults)) {
                    for (HomeworkExerciseResult homeworkExerciseResult : homeworkExerciseResults) {
                        if (StringUtils.equals(homeworkExerciseResult.getExerciseId(), relatedExercise.getId())) {
                            exeResultMap.put(relatedExercise, homeworkExerciseResult);
                        }
                    }
                }
            }
        }
        return exeResultMap;
    }

    /**
     * The checks short-circuit in order, so the payload is known to exist and be non-empty before
     * its entries are read. The URL must be a non-blank String. The duration is a Double truncated
     * to int and must be non-zero, so a duration of 0.6 counts as empty.
     */
    public boolean payloadIsNotEmpty() {
        return payload != null && payload.size() > 0 &&
                StringUtils.isNotBlank((String) payload.get(KEY_CONCATENATED_VOICE_URL)) &&
                ((Double) payload.get(KEY_CONCATENATED_VOICE_DURATION)).intValue() != 0;
    }

    // 按评级降序排列，评级相同时按提交次数升序排列
    static class ComparatorHomeWorkPackage implements Comparator {

        /**
         * Both arguments are cast, so the list must hold only HomeworkPackageResult. Comparing
         * ratings 3 and 5 gives 5-3=2, which puts the rating-5 result first. With equal ratings,
         * times 4 and 1 give 4-1=3, which puts the result with 1 time first.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            HomeworkPackageResult h1 = (HomeworkPackageResult) lhs;
            HomeworkPackageResult h2 = (HomeworkPackageResult) rhs;
            int diff = h2.getRating() - h1.getRating();
            if (diff == 0) {
                return h1.getTimes() - h2.getTimes();
            }
            return diff;
        }
    }

    /**
     * Uses score when it is non-null; otherwise the int rating is widened, so a null score with
     * rating 4 returns 4.0.
     */
    public float getScoreOrRating() {
        return  score == null ? rating : score;
    }

    /**
     * Pairs every entry of the first map with every entry of the second, ignoring the keys, and
     * collects the second map's value whenever isExerciseResultBeMarked accepts the pair. A null
     * first map gives an empty list. A non-empty first map needs a non-null second map. One result
     * can be added more than once when several first-map entries share its exercise id.
     */
    public static  List<HomeworkExerciseResult> getMarkedExerciseResult(
            Map<String, HomeworkExerciseResult> uploadPackageResultMap, Map<String, HomeworkExerciseResult> uploadExerciseResultMap) {
        List<HomeworkExerciseResult> markedResultsList = Lists.newArrayList();
        if (uploadPackageResultMap != null) {
            for (Map.Entry<String, HomeworkExerciseResult> entryPackage : uploadPackageResultMap.entrySet()) {
                for (Map.Entry<String, HomeworkExerciseResult> entryExercise : uploadExerciseResultMap.entrySet()) {
                    HomeworkExerciseResult entryExerciseResult = entryExercise.getValue();
                    if (isExerciseResultBeMarked(entryPackage.getValue(), entryExerciseResult)) {
                        markedResultsList.add(entryExerciseResult);
                    }
                }
            }
        }
        return markedResultsList;
    }

    /**
     * Needs both results, equal exercise ids and a non-null score on the second. It then counts as
     * marked if the first is flagged as needing marking, has no score, or has a different score.
     * Scores 80 and 90 pass; 80 and 80 with no flag fail.
     */
    private static boolean isExerciseResultBeMarked(HomeworkExerciseResult entryPackage, HomeworkExerciseResult entryExercise) {
        return entryPackage != null && entryExercise != null && StringUtils.equals(entryPackage.getExerciseId(),
                entryExercise.getExerciseId()) && entryExercise.getScore() != null &&
                (entryPackage.isNeedMarked() || entryPackage.getScore() == null
                        || entryPackage.getScore().compareTo(entryExercise.getScore()) != 0);

    }
}
