/*
 * Describes one homework package, persisted and mapped to JSON: its group id, position, numeric
 * type code, subjective and HTML5 flags, exercise id list and exercise counts. It also carries
 * links that are not persisted, to its exercises, its package result and its package info. Type
 * predicates sort packages into categories by comparing the type code with the TYPE_ constants.
 * setPackageResultAndExerciseListToPackage takes the exercises from a package result and attaches
 * each exercise's own result. isDisPreview looks up the package group through
 * HomeworkPackageGroupManager, and the position field serves as the sort key for
 * IPositionSortableCourseLayer.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.HomeworkPackageGroupManager;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.model.util.AxtCourseLayerUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.List;

@HostRootKey(collectionRootKey = "homework_packages", rootKey = "homework_package")
@DatabaseTable(tableName = "AXTHomeworkPackage")
public class HomeworkPackage extends BaseModel<String> implements Cloneable, IPositionSortableCourseLayer {

    /**
     * Type codes compared against type by the predicates below; a type matching none of them makes
     * every predicate false.
     */
    public static final int TYPE_FLASH_CARD = 1;
    public static final int TYPE_RA = 5;
    public static final int TYPE_WRITE = 6;
    public static final int TYPE_FREE_TALK = 10;
    public static final int TYPE_STORY_TIME = 12;

    public static final String FIELD_PACKAGE_GROUP_ID = "package_group_id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_POSITION = "position";
    public static final String FIELD_HOMEWORK_EXERCISE_IDS = "homework_exercise_ids";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_IS_SUBJECTIVE = "is_subjective";
    public static final String FIELD_HTML5_ON = "html5_on";
    public static final String FIELD_EXERCISES_COUNT = "homework_exercises_count";
    public static final String FIELD_HIDDEN_EXERCISES_COUNT = "hidden_exercises_count";

    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @DatabaseField(columnName = FIELD_POSITION, dataType = DataType.INTEGER)
    private int position;

    @SerializedName(FIELD_PACKAGE_GROUP_ID)
    @DatabaseField(columnName = FIELD_PACKAGE_GROUP_ID, dataType = DataType.STRING)
    private String packageGroupId;

    @SerializedName(FIELD_NAME)
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @DatabaseField(columnName = FIELD_TYPE, dataType = DataType.INTEGER)
    private int type;

    @SerializedName(FIELD_IS_SUBJECTIVE)
    @DatabaseField(columnName = FIELD_IS_SUBJECTIVE, dataType = DataType.BOOLEAN)
    private boolean isSubjective;

    @SerializedName(FIELD_HTML5_ON)
    @DatabaseField(columnName = FIELD_HTML5_ON, dataType = DataType.BOOLEAN)
    private boolean html5On;

    /**
     * The JSON key "exercise_ids" differs from the column name homework_exercise_ids. ExtractFrom
     * pairs the ids with HomeworkExercise objects under "exercises" for the homeworkExercises
     * property.
     */
    @ExtractFrom(classType = HomeworkExercise.class,
            fromKey = "exercises",
            toProperty = "homeworkExercises")
    @SerializedName("exercise_ids")
    @DatabaseField(columnName = FIELD_HOMEWORK_EXERCISE_IDS, persisterClass = AnyJsonType.class)
    private List<String> homeworkExerciseIds;


    /**
     * Together with hiddenExercisesCount, drives hasHiddenExercise and isAllExerciseHidden.
     */
    @SerializedName(FIELD_EXERCISES_COUNT)
    @DatabaseField(dataType = DataType.INTEGER, columnName = FIELD_EXERCISES_COUNT)
    private int exercisesCount;

    @SerializedName(FIELD_HIDDEN_EXERCISES_COUNT)
    @DatabaseField(dataType = DataType.INTEGER, columnName = FIELD_HIDDEN_EXERCISES_COUNT)
    private int hiddenExercisesCount;

    /**
     * These three links are not database columns; they are filled through their setters, for
     * example by setPackageResultAndExerciseListToPackage.
     */
    private List<HomeworkExercise> homeworkExercises;
    private HomeworkPackageResult homeworkPackageResult;
    private HomeworkPackageInfo homeworkPackageInfo;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isFreeTalk() {
        return type == TYPE_FREE_TALK;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPackageGroupId() {
        return packageGroupId;
    }

    public void setPackageGroupId(String packageGroupId) {
        this.packageGroupId = packageGroupId;
    }

    public HomeworkPackageResult getHomeworkPackageResult() {
        return homeworkPackageResult;
    }

    public void setHomeworkPackageResult(HomeworkPackageResult homeworkPackageResult) {
        this.homeworkPackageResult = homeworkPackageResult;
    }

    public List<String> getHomeworkExerciseIds() {
        return homeworkExerciseIds;
    }

    public void setHomeworkExerciseIds(List<String> homeworkExerciseIds) {
        this.homeworkExerciseIds = homeworkExerciseIds;
    }

    public List<HomeworkExercise> getHomeworkExercises() {
        return homeworkExercises;
    }

    public void setHomeworkExercises(List<HomeworkExercise> homeworkExercises) {
        this.homeworkExercises = homeworkExercises;
    }

    public boolean isSubjective() {
        return isSubjective;
    }

    public void setSubjective(boolean subjective) {
        isSubjective = subjective;
    }

    /**
     * True for free talk (10) or read-aloud (5) packages.
     */
    public boolean canReadAndSpeakPGMoreOperation() {
        return this.type == HomeworkPackage.TYPE_FREE_TALK || this.type == HomeworkPackage.TYPE_RA;
    }

    /**
     * Widens the set in canReadAndSpeakPGMoreOperation with write (6) and story time (12).
     */
    public boolean canEmptyAndMoreExercisePGMoreOperation() {
        return type == TYPE_FREE_TALK
                || type == TYPE_RA
                || type == TYPE_WRITE
                || type == TYPE_STORY_TIME;
    }

    public boolean isHtml5On() {
        return html5On;
    }

    public void setHtml5On(boolean html5On) {
        this.html5On = html5On;
    }

    public HomeworkPackageInfo getHomeworkPackageInfo() {
        return homeworkPackageInfo;
    }

    public void setHomeworkPackageInfo(HomeworkPackageInfo homeworkPackageInfo) {
        this.homeworkPackageInfo = homeworkPackageInfo;
    }

    public boolean isStoryTime() {
        return type == TYPE_STORY_TIME;
    }

    public boolean isFlashCard() {
        return type == TYPE_FLASH_CARD;
    }

    public boolean isWrite() {
        return type == TYPE_WRITE;
    }

    /**
     * The result is cast to HomeworkPackage but returned as Object, so callers must cast again;
     * this works because the class implements Cloneable.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return (HomeworkPackage) super.clone();
    }

    /**
     * Orders the exercise list through AxtCourseLayerUtils, so it is meant to be called after
     * homeworkExercises has been set.
     */
    public void sortHomeworkExercisesByPosition() {
        AxtCourseLayerUtils.sortCourseSubItemsByPosition(homeworkExercises);
    }

    /**
     * True for read-aloud (5), free talk (10) and story time (12); write and flash card packages
     * are not voice packages.
     */
    public boolean isVoicePackage() {
        return isReadAloudOrDialogue()
                || isFreeTalk()
                || this.type == TYPE_STORY_TIME;
    }

    public boolean isReadAloudOrDialogue() {
        return this.type == TYPE_RA;
    }

    /**
     * Always stores packageResult, even when it is null. When it is null, the existing exercise
     * list is left as it was and not cleared. Otherwise the exercise list is replaced by the
     * result's related exercises, and each exercise gets its matching exercise result, or null if
     * none matches. Example: exercises e1 and e2 with results only for e2 leave e1 with null and
     * e2 with its result.
     */
    public void setPackageResultAndExerciseListToPackage(HomeworkPackageResult packageResult) {
        setHomeworkPackageResult(packageResult);
        if(packageResult != null){
            setHomeworkExercises(packageResult.getRelatedExercises());

            if (CollectionUtil.isNotEmpty(homeworkExercises)) {
                for (HomeworkExercise exercise : homeworkExercises) {
                    HomeworkExerciseResult exerciseResult = HomeworkExerciseResult.getExerciseResultByResultListAndExerciseId(exercise.getId(), packageResult.getHomeworkExerciseResults());
                    exercise.setHomeworkExerciseResult(exerciseResult);
                }
            }
        }
    }

    /**
     * Looks up the group by packageGroupId on every call. It returns false when no group is found,
     * when the group is a more-exercise or empty group, or when this package is story time.
     */
    public boolean isDisPreview() {
        HomeworkPackageGroup packageGroup = HomeworkPackageGroupManager.getInstance().queryForId(this.packageGroupId);
        return packageGroup != null && !packageGroup.isMoreExerciseOrEmptyPackageGroup() && !isStoryTime();
    }

    /**
     * Position used as the sort key by course-layer sorting.
     */
    @Override
    public int getSortablePosition() {
        return this.position;
    }

    public int getHiddenExercisesCount() {
        return hiddenExercisesCount;
    }

    public void setHiddenExercisesCount(int hiddenExercisesCount) {
        this.hiddenExercisesCount = hiddenExercisesCount;
    }

    /**
     * True when at least one exercise is hidden.
     */
    public boolean hasHiddenExercise(){
        return hiddenExercisesCount > 0;
    }

    /**
     * Exact equality of the two counts, so 3 of 3 hidden gives true and 2 of 3 gives false. Both
     * counts at 0 also gives true.
     */
    public boolean isAllExerciseHidden(){
        return hiddenExercisesCount ==  exercisesCount;
    }

    public int getExercisesCount() {
        return exercisesCount;
    }

    public void setExercisesCount(int exercisesCount) {
        this.exercisesCount = exercisesCount;
    }
}
