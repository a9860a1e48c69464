/*
 * Models one piece of class work and its scores, stored in AXTClazzWork and read from JSON under
 * clazz_work or clazz_works. getInstance gives a new work a random UUID id when it has none and
 * sets createdAt to the current time. buildRelationWithWorkScores then writes clazzId and id into
 * each attached WorkScore, and save passes the work to ClazzWorkManager to store along with its
 * scores. Draft state is the inherited status, set to STATUS_DRAFT or STATUS_NORMAL. The remaining
 * methods filter the scores, name the work type and build a student's result text.
 */
package com.alvivel.axt.model;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.manager.ClazzWorkManager;
import com.alvivel.axt.manager.StudentManager;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtDecimalUtil;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

@DatabaseTable(tableName = "AXTClazzWork")
@HostRootKey(rootKey = "clazz_work", collectionRootKey = "clazz_works")
public class ClazzWork extends DraftBox {

    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_TAKE_TIME = "take_time";
    public static final String FIELD_CREATED_AT = "created_at";
    public static final String FIELD_IS_CREATED_AT_LOCAL = "is_created_at_local";
    public static final String FIELD_TEACHER_ID = "teacher_id";
    public static final String FIELD_SMS_SENT = "sms_sent";
    public static final String FIELD_AVERAGE_SCORE = "avg_score";

    public static final int STATUS_NORMAL = 0;
    public static final int STATUS_DRAFT = 1;
    public static final String FIELD_PARENT_WORK_SCORE_ID = "parent_work_score_id";
    public static final String FIELD_WORK_NAME = "work_name";
    public static final String FIELD_WORK_TYPE_NAME = "work_type_name";
    public static final String FIELD_WORK_TYPE = "work_type";
    public static final String FIELD_ATTEND_COUNT = "attend_count";
    public static final String FIELD_CONTENT = "content";
    @SerializedName("attend_count")
    @DatabaseField(columnName = FIELD_ATTEND_COUNT, dataType = DataType.INTEGER)
    private int attendCount;
    @SerializedName(FIELD_CLAZZ_ID)
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;
    /**
     * Not a database column; the ExtractFrom annotation ties these ids to the clazz_work_scores
     * key and the clazzWorkScores property.
     */
    @ExtractFrom(classType = WorkScore.class, fromKey = "clazz_work_scores", toProperty = "clazzWorkScores")
    @SerializedName("clazz_work_score_ids")
    private List<String> clazzWorkScoreIds;
    @SerializedName(FIELD_CREATED_AT)
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    private String createdAt;
    @DatabaseField(dataType = DataType.STRING, id = true)
    private String id;
    @SerializedName(FIELD_IS_CREATED_AT_LOCAL)
    @DatabaseField(columnName = FIELD_IS_CREATED_AT_LOCAL, dataType = DataType.BOOLEAN)
    private boolean isCreatedAtLocal;
    @SerializedName(FIELD_SMS_SENT)
    @DatabaseField(columnName = FIELD_SMS_SENT, dataType = DataType.BOOLEAN)
    private boolean isSendWorkSMS;
    @ExtractFrom(classType = WorkScore.class, fromKey = "clazz_work_scores", toProperty = "workScore")
    @SerializedName("parent_work_score_id")
    @DatabaseField(columnName = "parent_work_score_id", dataType = DataType.STRING)
    private String parentWorkScoreId;
    /**
     * score, teacher, teacherName, workScore and clazzWorkScores have no DatabaseField, so a work
     * loaded from the database has them unset until they are filled some other way.
     */
    @SerializedName("work_score")
    private Float score;
    @SerializedName(FIELD_TAKE_TIME)
    @DatabaseField(columnName = FIELD_TAKE_TIME, dataType = DataType.STRING)
    private String takeTime;
    private Teacher teacher;
    @ExtractFrom(classType = Teacher.class, fromKey = "teachers", toProperty = "teacher")
    @SerializedName(FIELD_TEACHER_ID)
    @DatabaseField(columnName = FIELD_TEACHER_ID, dataType = DataType.STRING)
    private String teacherId;
    @SerializedName("teacher_name")
    private String teacherName;
    @SerializedName(FIELD_WORK_NAME)
    @DatabaseField(columnName = FIELD_WORK_NAME, dataType = DataType.STRING)
    private String workName;
    private WorkScore workScore;
    @SerializedName(FIELD_WORK_TYPE_NAME)
    @DatabaseField(columnName = FIELD_WORK_TYPE_NAME, dataType = DataType.STRING)
    private String workTypeName;
    /**
     * -1 means no type: getWorkTypeString returns "" for -1, uses workTypeName for 0 and a
     * built-in label for 1 to 3.
     */
    @SerializedName(FIELD_WORK_TYPE)
    @DatabaseField(columnName = FIELD_WORK_TYPE, dataType = DataType.INTEGER)
    private int workType = -1;

    @DatabaseField(columnName = FIELD_CONTENT, dataType = DataType.STRING)
    private String content;
    /**
     * FLOAT_OBJ allows null; a null average is shown as "0" and counts as failing.
     */
    @SerializedName(FIELD_AVERAGE_SCORE)
    @DatabaseField(columnName = FIELD_AVERAGE_SCORE, dataType = DataType.FLOAT_OBJ)
    private Float averageScore;

    private List<WorkScore> clazzWorkScores;

    public static ClazzWork getInstance() {
        ClazzWork newModel = new ClazzWork();
        return getInstance(newModel);
    }

    public static ClazzWork getInstance(ClazzWork newModel) {
        String nowWithTimeStr = AxtDateTimeUtils.getNowWithTimeStr();
        // setIDByUUIDWhenlack keeps an id the model already has, so passing in an existing work
        // only refreshes createdAt.
        newModel.setIDByUUIDWhenlack().setCreatedTime(nowWithTimeStr);
        return newModel;
    }

    public WorkScore getWorkScore() {
        return workScore;
    }

    public void setWorkScore(WorkScore workScore) {
        this.workScore = workScore;
    }

    public String getParentWorkScoreId() {
        return parentWorkScoreId;
    }

    public void setParentWorkScoreId(String parentWorkScoreId) {
        this.parentWorkScoreId = parentWorkScoreId;
    }

    private ClazzWork setCreatedTime(String createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public ClazzWork setIDByUUIDWhenlack() {
        // The id is replaced only when missing, so repeated calls leave it unchanged.
        if (!this.isIDExisted()) {
            setId(UUID.randomUUID().toString());
        }
        return this;
    }

    public ClazzWork setDraftStatus() {
        this.setStatus(STATUS_DRAFT);
        return this;
    }

    public ClazzWork cancelDraftStatus() {
        this.setStatus(STATUS_NORMAL);
        return this;
    }

    public boolean hasAnyScore() {
        return this.getClazzWorkScores() != null && this.getClazzWorkScores().size() > 0;
    }

    public ClazzWork buildRelationWithWorkScores() {
        // Does nothing without scores; run it after the id is set, or every score gets a null work
        // id.
        if (hasAnyScore()) {
            for (WorkScore workScore : getClazzWorkScores()) {
                workScore.setClazzId(this.clazzId).setClazzWorkId(this.id);
            }
        }
        return this;
    }

    public void save() {
        // Storing, including the scores, is left to ClazzWorkManager.saveWithWorkScore.
        ClazzWorkManager.getInstance().saveWithWorkScore(this);
    }

    @Override
    public boolean isDraft() {
        return this.getStatus() == STATUS_DRAFT;
    }

    @Override
    public String getStartAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 当前班级的学生的所有ScoreList
     *
     * @param clazzId
     */
    public List<WorkScore> getAllScoresOfCurrentStudents(String clazzId) {
        // A null or empty score list is returned as the same object, so null stays null here,
        // unlike getAllScoresOfAttendStudents.
        if (CollectionUtils.isEmpty(clazzWorkScores)) {
            return this.clazzWorkScores;
        }
        List<WorkScore> results = new ArrayList<>();
        List<Student> studentsOfCurrentClazz =
                StudentManager.getInstance().queryAllByClazzID(clazzId);

        if (CollectionUtils.isNotEmpty(studentsOfCurrentClazz)) {

            // Results follow the order of the students, then of the scores; a score whose passport
            // id matches no student is dropped. Each score needs a non-null passport id, or equals
            // throws.
            for (Student student : studentsOfCurrentClazz) {

                for (WorkScore workScore : clazzWorkScores) {

                    if (workScore.getPassportId().equals(student.getId())) {
                        // Sets the Student on the shared WorkScore object itself, so the change
                        // shows through clazzWorkScores as well.
                        workScore.setStudent(student);
                        results.add(workScore);
                    }
                }
            }
        }
        return results;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getWorkName() {
        return workName;
    }

    public void setWorkName(String workName) {
        this.workName = workName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getWorkTypeString() {
        String[] testTypeArray =
                new String[]{
                        "",
                        getContext().getString(R.string.test_in_lesson),
                        getContext().getString(R.string.unit_test),
                        getContext().getString(R.string.mid_final_test)
                };
        if (workType == -1) {
            return "";
        } else if (workType == 0) {
            return StringUtils.isNotBlank(workTypeName) ? workTypeName : "";
        } else {
            // Any value other than -1, 0 or 1 to 3, such as 4 or -2, makes this throw
            // IllegalArgumentException.
            Preconditions.checkArgument(workType >= 1 && workType <= 3, "Error: WorkType=" + workType + " workType must in Range[1,3]");
            return testTypeArray[workType];
        }
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public boolean isCreatedAtLocal() {
        return isCreatedAtLocal;
    }

    public void setCreatedAtLocal(boolean isCreatedAtLocal) {
        this.isCreatedAtLocal = isCreatedAtLocal;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public List<WorkScore> getClazzWorkScores() {
        return clazzWorkScores;
    }

    public void setClazzWorkScores(List<WorkScore> clazzWorkScores) {
        this.clazzWorkScores = clazzWorkScores;
    }

    public String getWorkTypeName() {
        return workTypeName;
    }

    public void setWorkTypeName(String workTypeName) {
        this.workTypeName = workTypeName;
    }

    public void setWorkScores(List<WorkScore> workScores) {
        this.clazzWorkScores = workScores;
    }

    public List<WorkScore> getAllScoresOfAttendStudents() {
        if (CollectionUtils.isEmpty(clazzWorkScores)) {
            return new ArrayList<>();
        }

        // Returns a new list that keeps only scores for which hasScore is true; an empty or null
        // source gives a new empty list.
        List<WorkScore> results =
                LambdaUtil.filter(
                        clazzWorkScores,
                        new Predicate<WorkScore>() {
                            @Override
                            public boolean apply(WorkScore workScore) {
                                return workScore.hasScore();
                            }
                        });

        return results;
    }

    public List<String> getClazzWorkScoreIds() {
        return clazzWorkScoreIds;
    }

    public void setClazzWorkScoreIds(List<String> clazzWorkScoreIds) {
        this.clazzWorkScoreIds = clazzWorkScoreIds;
    }

    public int getAttendCount() {
        return attendCount;
    }

    public void setAttendCount(int attendCount) {
        this.attendCount = attendCount;
    }

    public boolean isSendWorkSMS() {
        return isSendWorkSMS;
    }

    public void setSendWorkSMS(boolean isSendWorkSMS) {
        this.isSendWorkSMS = isSendWorkSMS;
    }

    public Float getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(Float averageScore) {
        this.averageScore = averageScore;
    }

    public String getDisplayAverageScore() {
        // Null shows as "0"; otherwise the formatting is left to AxtDecimalUtil.getDisplayNumber.
        if (averageScore == null) {
            return "0";
        }
        return AxtDecimalUtil.getDisplayNumber(averageScore.floatValue());
    }

    public boolean isAverageFail() {
        // The pass mark is 60: an average of 59.9 fails, 60 passes, and null fails.
        return averageScore == null || averageScore < 60;
    }

    public String getStudentScoreDisc(Student student) {
        // With no work score, or a score without a value, the not-attended text is used. The
        // scored branch unboxes the score value, so it must be non-null; a missing average shows as "0".
        // intValue drops any fraction of the percent, so 87.6 becomes "87%".
        if (workScore == null || !workScore.hasScore()) {
            // Format arguments are the display name, takeTime, and the work name and type label
            // joined by a space.
            return String.format(getContext().getString(R.string.clazz_work_not_attend_detail), student.getDisplayName(), takeTime,
                    workName + " " + getWorkTypeString());
        } else {
            String percent = (getWorkScore() == null ? 0 : workScore.getPercent().intValue()) + "%";
            String averageScore1 = getDisplayAverageScore();
            String score = AxtDecimalUtil.getDisplayNumber(workScore.getScore().floatValue()) + getContext().getString(R.string.score);
            // Arguments are the display name, takeTime, the name and type label, the score with
            // its unit text, the percent and the displayed average.
            return String.format(getContext().getString(R.string.clazz_work_info_detail), student.getDisplayName(), takeTime, workName + " " + getWorkTypeString(),
                    score, percent, averageScore1);
        }
    }
}
