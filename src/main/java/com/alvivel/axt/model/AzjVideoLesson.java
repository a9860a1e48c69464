/*
 * Describes one lesson record for both Gson and OrmLite, with each key constant doubling as JSON
 * key and column name. Besides the teacher, course and unit names, it carries int status and type
 * codes, a start time kept as text, a history flag, a teacher report and a report URL. The linked
 * feedback is held twice: awjFeedbackId is stored and serialized, while the AzjFeedBack object
 * sits in azjFeedBack, which ExtractFrom names as the target for records under awj_feedbacks.
 * notEvaluableLesson is the only method here that reads awjLessonType.
 */
package com.alvivel.axt.model;

import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@HostRootKey(rootKey = "awj_lesson", collectionRootKey = "awj_lessons")
@DatabaseTable(tableName = "AXTVideoLesson")
public class AzjVideoLesson extends BaseModel<String> {

    /**
     * These are five plain int codes, 0 to 4. No method in this class compares any field with
     * them, so interpreting them is left to callers.
     */
    public static final int WAIT_EVALUATION_STATUS = 0;
    public static final int HAVE_EVALUATION_STATUS = 1;
    public static final int EXPIRED_EVALUATION_STATUS = 2;
    public static final int CANNOT_EVALUATION_STATUS = 3;
    public static final int NO_GO_TO_CLASS = 4;
    //azj 课评价类型 0:可以评价 1:不能评价
    public static final int EVALUABLE_AWJ_LESSONT_TYPE = 0;
    public static final int NOT_EVALUABLE_AWJ_LESSONT_TYPE = 1;
    /**
     * Each key constant below is used both as a SerializedName and as a columnName, so one edit
     * renames the JSON key and the table column together.
     */
    public static final String AWJ_LESSON_TYPE = "awj_lesson_type";
    public static final String TEACHING_DURATION = "teaching_duration";
    public static final String STUDENT_FEEDBACK_STATUS = "student_feedback_status";
    public static final String START_TIME = "start_time";
    public static final String PASSPORT = "passport";
    public static final String ENGLISH_NAME = "english_name";
    public static final String IS_HISTORY = "is_history";
    public static final String AWJ_FEEDBACK_ID = "awj_feedback_id";
    public static final String AWJ_COURSE_UNIT_NAME = "awj_course_unit_name";
    public static final String AWJ_COURSE_NAME = "awj_course_name";
    public static final String AWJ_TEACHER_AVATAR = "awj_teacher_avatar";
    public static final String AWJ_TEACHER_FULL_NAME = "awj_teacher_full_name";
    public static final String TEACHER_REPORT = "teacher_report";
    public static final String REPORT_URL = "report_url";

    /**
     * ID
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(AWJ_TEACHER_FULL_NAME)
    @DatabaseField(columnName = AWJ_TEACHER_FULL_NAME, dataType = DataType.STRING)
    private String awjTeacherFullName;

    @SerializedName(AWJ_TEACHER_AVATAR)
    @DatabaseField(columnName = AWJ_TEACHER_AVATAR, dataType = DataType.STRING)
    private String awjTeacherAvatar;

    @SerializedName(AWJ_COURSE_NAME)
    @DatabaseField(columnName = AWJ_COURSE_NAME, dataType = DataType.STRING)
    private String awjCourseName;

    @SerializedName(AWJ_COURSE_UNIT_NAME)
    @DatabaseField(columnName = AWJ_COURSE_UNIT_NAME, dataType = DataType.STRING)
    private String awjCourseUnitName;


    /**
     * The feedback id is stored as plain text. ExtractFrom names AzjFeedBack records under the
     * awj_feedbacks key and the azjFeedBack property as where the matching object goes.
     */
    @SerializedName(AWJ_FEEDBACK_ID)
    @DatabaseField(columnName = AWJ_FEEDBACK_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = AzjFeedBack.class, fromKey = "awj_feedbacks", toProperty = "azjFeedBack")
    private String awjFeedbackId;

    /**
     * Has no DatabaseField, so a lesson loaded from the table has this null even when
     * awjFeedbackId is set.
     */
    private AzjFeedBack azjFeedBack;


    /**
     * These are primitive ints, so a missing JSON value reads as 0 and cannot be told apart from a
     * real 0 sent by the source.
     */
    @SerializedName(STUDENT_FEEDBACK_STATUS)
    @DatabaseField(columnName = STUDENT_FEEDBACK_STATUS, dataType = DataType.INTEGER)
    private int studentFeedbackStatus;

    @SerializedName(TEACHING_DURATION)
    @DatabaseField(columnName = TEACHING_DURATION, dataType = DataType.INTEGER)
    private int teachingDuration;


    @SerializedName(AWJ_LESSON_TYPE)
    @DatabaseField(columnName = AWJ_LESSON_TYPE, dataType = DataType.INTEGER)
    private int awjLessonType;

    /**
     * The start time is kept as the raw string with no parsing here, so its format is whatever the
     * source supplies.
     */
    @SerializedName(START_TIME)
    @DatabaseField(columnName = START_TIME, dataType = DataType.STRING)
    private String startTime;

    @SerializedName(PASSPORT)
    @DatabaseField(columnName = PASSPORT, dataType = DataType.STRING)
    private String passport;

    @SerializedName(ENGLISH_NAME)
    @DatabaseField(columnName = ENGLISH_NAME, dataType = DataType.STRING)
    private String englishName;

    /**
     * The getter is isHistory and the setter is setHistory rather than names built from the field.
     * Gson and the annotations work on the field itself, so these accessor names do not affect
     * mapping.
     */
    @SerializedName(IS_HISTORY)
    @DatabaseField(columnName = IS_HISTORY, dataType = DataType.BOOLEAN)
    private boolean isHistory;

    /**
     * 教学总结
     */
    @SerializedName(TEACHER_REPORT)
    @DatabaseField(columnName = TEACHER_REPORT, dataType = DataType.STRING)
    private String teacherReport;

    @SerializedName(REPORT_URL)
    @DatabaseField(columnName = REPORT_URL, dataType = DataType.STRING)
    private String reportUrl;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAwjTeacherFullName() {
        return awjTeacherFullName;
    }

    public void setAwjTeacherFullName(String awjTeacherFullName) {
        this.awjTeacherFullName = awjTeacherFullName;
    }

    public String getAwjTeacherAvatar() {
        return awjTeacherAvatar;
    }

    public void setAwjTeacherAvatar(String awjTeacherAvatar) {
        this.awjTeacherAvatar = awjTeacherAvatar;
    }

    public String getAwjCourseName() {
        return awjCourseName;
    }

    public void setAwjCourseName(String awjCourseName) {
        this.awjCourseName = awjCourseName;
    }

    public String getAwjCourseUnitName() {
        return awjCourseUnitName;
    }

    public void setAwjCourseUnitName(String awjCourseUnitName) {
        this.awjCourseUnitName = awjCourseUnitName;
    }

    public int getStudentFeedbackStatus() {
        return studentFeedbackStatus;
    }

    public void setStudentFeedbackStatus(int studentFeedbackStatus) {
        this.studentFeedbackStatus = studentFeedbackStatus;
    }

    public int getTeachingDuration() {
        return teachingDuration;
    }

    public void setTeachingDuration(int teachingDuration) {
        this.teachingDuration = teachingDuration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public String getAwjFeedbackId() {
        return awjFeedbackId;
    }

    public void setAwjFeedbackId(String awjFeedbackId) {
        this.awjFeedbackId = awjFeedbackId;
    }

    /**
     * Returns whatever was last set; nothing in this class derives it from awjFeedbackId.
     */
    public AzjFeedBack getAzjFeedBack() {
        return azjFeedBack;
    }

    public void setAzjFeedBack(AzjFeedBack azjFeedBack) {
        this.azjFeedBack = azjFeedBack;
    }

    public int getAwjLessonType() {
        return awjLessonType;
    }

    public void setAwjLessonType(int awjLessonType) {
        this.awjLessonType = awjLessonType;
    }

    public String getTeacherReport() {
        return teacherReport;
    }

    public void setTeacherReport(String teacherReport) {
        this.teacherReport = teacherReport;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    /**
     * 是否不可评价
     *
     * @return 是否不可评价
     */
    public boolean notEvaluableLesson() {
        // Returns true only for type 1. Type 0 and any other value, for example an unexpected 2,
        // count as evaluable.
        return awjLessonType == NOT_EVALUABLE_AWJ_LESSONT_TYPE;
    }
}
