/*
 * HomeWork is a homework record that Gson fills from JSON and ORMLite stores in the AXTHomeWork
 * table. Each serialized field accepts a snake_case name or a camelCase alternate. Id lists marked
 * with ExtractFrom are paired with object lists such as homeworkPackageGroups, course and teacher,
 * which have no column. The helpers work from that data: they derive progress rates from the three
 * student counts, read ranking and grading data from DataMap lists, and sort package groups with
 * their packages and exercises. They also build display text from Android string resources and
 * create placeholder results that are saved through the result managers.
 * getMyHomeworkResultByHomework sorts the groups before it builds placeholders, so the placeholder
 * results follow group position.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.HomeworkPackageGroupResultManager;
import com.alvivel.axt.manager.HomeworkPackageResultManager;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.AxtUtil;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

/**
 * Rows live in the AXTHomeWork table. HostRootKey names "homeworks" as the key for a collection of
 * these records and "homework" as the key for a single one.
 */
@DatabaseTable(tableName = "AXTHomeWork")
@HostRootKey(collectionRootKey = "homeworks", rootKey = "homework")
public class HomeWork extends BaseModel<String> {

    /**
     * Fixed cutoff text that isBeforeTimeBoundary compares createdAt against. It is static but not
     * final, so an assignment anywhere changes the cutoff for every instance.
     */
    private static String TIME_BOUNDARY = "2015-08-15 00:00:00";

    /**
     * Column names used by the DatabaseField annotations below. Several of them also appear as the
     * primary Gson names, so renaming one changes both the column and the expected JSON key.
     */
    public static final String FIELD_CREATED_AT = "created_at";
    public static final String FIELD_IS_CREATED_AT_LOCAL = "is_created_at_local";
    public static final String FIELD_STARTED_STUDENTS_COUNT = "started_students_count";
    public static final String FIELD_FINISHED_STUDENTS_COUNT = "finished_students_count";
    public static final String FIELD_TOTAL_TIME = "total_time";
    public static final String FIELD_EXERCISES_NUM = "exercises_num";
    public static final String FIELD_NEED_REMIND = "need_remind";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_TEACHAR_ID = "teacher_id";
    public static final String FIELD_CLAZZ_ID = "clazz_id";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_STUDENTS_COUNT = "students_count";
    public static final String FIELD_PACKAGE_GROUPS_NUM = "package_groups_num";
    public static final String FIELD_PUBLISHED_AT = "published_at";
    public static final String FIELD_TEACHER_NAME = "teacher_name";
    public static final String FIELD_IS_RECOMMENDED = "is_recommended";
    public static final String FIELD_RECOMMENDED_PASSPORT_ID = "recommended_passport_id";
    public static final String FIELD_HAS_SUBJECTIVE_ITEMS = "has_subjective_items";
    public static final String FIELD_PACKAGE_GROUP_RESULT_META_INFOS = "package_group_result_meta_infos";
    public static final String FIELD_PACKAGE_GROUP_IDS = "homework_package_group_ids";
    public static final String FIELD_RANK_META_INFOS = "rank_meta_infos";
    public static final String FIELD_HIDDEN_EXERCISES_COUNT = "hidden_exercises_count";
    public static final String FIELD_HOMEWORK_EXTEND_UNIT_IDS = "homework_extend_unit_ids";
    public static final String FIELD_HOMEWORK_TYPE = "homework_type";

    /**
     * Keys for entries in the DataMap lists. getTop3Students and getRankedStudentIdsByRankedInfo
     * read KEY_PASSPORT_ID and KEY_RANK from each rankMetaInfos entry.
     */
    public static final String KEY_FINISHED_STUDENT_COUNT = "finished_student_count";
    public static final String KEY_PACKAGE_GROUP_ID = "id";
    public static final String KEY_PASSPORT_ID = "passport_id";
    public static final String KEY_RANK = "rank";

    /**
     * Values of homeworkType. isOralHomework treats both 1 and 2 as oral, isNormalHomework checks
     * only 0, and isChineseHomework checks only 3.
     */
    public static final int NORMAL_HOMEWORK_TYPE = 0;
    public static final int ORAL_HOMEWORK_TYPE = 1;
    public static final int ORAL_SIMULATION_HOMEWORK_TYPE = 2;
    /**
     * 语文类型
     */
    public static final int CHINESE_HOMEWORK_TYPE = 3;

    public static final int PART_OF_PACKAGES_CAN_DO_IN_PHONE = 1;
    public static final int ALL_PACKAGES_CAN_DO_IN_PHONE = 0;
    public static final int NO_PACKAGES_CAN_DO_IN_PHONE = 2;
    public static final int DEFAULT_CAN_DO_IN_PHONE = -1;

    /**
     * Keys looked up in meta by getUnmarkedCount and getUnmarkedPassportIds.
     */
    private static final String META_KEY_UNMARKED_COUNT = "unmarked_count";
    private static final String META_KEY_UNMARKED_PASSPORT_IDS = "unmarked_passport_ids";


    /**
     * 开始
     */
    public final static int BEGIN_DO_HOMEWORK = 0;
    /**
     * 继续
     */
    public final static int CONTINUE_DO_HOMEWORK = 1;

    /**
     * 再次完成
     */
    public final static int DO_HOMEWORK_AGAIN = 2;

    /**
     * Read from course_id or courseId and stored in the course_id column. ExtractFrom pairs this
     * id with the courses collection and the course property.
     */
    @SerializedName(value = "course_id", alternate = { "courseId" })
    @DatabaseField(columnName = FIELD_COURSE_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = Course.class, fromKey = "courses", toProperty = "course")
    private String courseId;

    /**
     * Public object that getCourseName and hasCategory read. It has no DatabaseField, so a row
     * loaded from the table leaves it null until it is set.
     */
    public Course course;

    @SerializedName(value = "created_at", alternate = { "createdAt" })
    @DatabaseField(columnName = FIELD_CREATED_AT, dataType = DataType.STRING)
    private String createdAt;

    @SerializedName(value = "published_at", alternate = { "publishedAt" })
    @DatabaseField(columnName = FIELD_PUBLISHED_AT, dataType = DataType.STRING)
    private String publishedAt;

    @SerializedName(value = "need_remind", alternate = { "needRemind" })
    @DatabaseField(columnName = FIELD_NEED_REMIND, dataType = DataType.BOOLEAN)
    private boolean needRemind;

    /**
     * Has a column but no SerializedName, so Gson matches it by the field name "name".
     */
    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;

    @SerializedName(value = "teacher_name", alternate = { "teacherName" })
    @DatabaseField(columnName = FIELD_TEACHER_NAME, dataType = DataType.STRING)
    private String teacherName;

    /**
     * Accepts only teacher_id, with no camelCase alternate unlike most fields. ExtractFrom pairs
     * it with the teachers collection and the teacher property.
     */
    @SerializedName(value = "teacher_id")
    @DatabaseField(columnName = FIELD_TEACHAR_ID, dataType = DataType.STRING)
    @ExtractFrom(classType = Teacher.class, fromKey = "teachers", toProperty = "teacher")
    private String teacherId;

    @SerializedName(value = "clazz_id", alternate = { "clazzId" })
    @DatabaseField(columnName = FIELD_CLAZZ_ID, dataType = DataType.STRING)
    private String clazzId;

    /**
     * Resolved teacher object. It has no column and no SerializedName, so it is set by the code
     * that resolves teacherId or through setTeacher.
     */
    private Teacher teacher;

    /**
     * Serialized only, with no column. It is paired with homeworkResults through the
     * homework_results key.
     */
    @SerializedName(value = "homework_result_ids", alternate = { "homeworkResultIds" })
    @ExtractFrom(classType = HomeWorkResult.class, fromKey = "homework_results", toProperty = "homeworkResults")
    private List<String> homeworkResultIds;

    /**
     * Also readable directly from JSON under homework_results. getHomeworkResults,
     * getFirstHomeWorkResult and getHomeworkResultForStudent read it.
     */
    @SerializedName(value = "homework_results", alternate = { "homeworkResults" })
    public List<HomeWorkResult> homeworkResults;

    @SerializedName(value = "homework_package_group_result_ids", alternate = { "homeworkPackageGroupResultIds" })
    @ExtractFrom(classType = HomeworkPackageGroupResult.class, fromKey = "homework_package_group_results", toProperty = "homeworkPackageGroupResults")
    private List<String> homeworkPackageGroupResultIds;

    @SerializedName(value = "homework_package_group_results", alternate = { "homeworkPackageGroupResults" })
    public List<HomeworkPackageGroupResult> homeworkPackageGroupResults;

    /**
     * The total in class. getNoStartCount, getBeginDoHomeWorkRate and getAheadOtherChildrenRate
     * all divide by this or subtract from it. isAllStudentsFinished compares it with
     * finishedStudentsCount.
     */
    @SerializedName(value = "students_count", alternate = { "studentCount" })
    @DatabaseField(columnName = FIELD_STUDENTS_COUNT, dataType = DataType.INTEGER)
    private int studentsCount;

    @SerializedName(value = "started_students_count", alternate = { "startedStudentCount" })
    @DatabaseField(columnName = FIELD_STARTED_STUDENTS_COUNT, dataType = DataType.INTEGER)
    private int startedStudentsCount;

    @SerializedName(value = "finished_students_count", alternate = { "finishedStudentCount" })
    @DatabaseField(columnName = FIELD_FINISHED_STUDENTS_COUNT, dataType = DataType.INTEGER)
    private int finishedStudentsCount;

    /**
     * Primary key column. With no SerializedName, Gson maps it by the field name "id".
     */
    @DatabaseField(id = true, dataType = DataType.STRING)
    private String id;

    @SerializedName(value = "is_recommended", alternate = { "isRecommended" })
    @DatabaseField(columnName = FIELD_IS_RECOMMENDED, dataType = DataType.BOOLEAN)
    private boolean isRecommended;

    @SerializedName(value = "has_subjective_items", alternate = { "hasSubjectiveItems" })
    @DatabaseField(columnName = FIELD_HAS_SUBJECTIVE_ITEMS, dataType = DataType.BOOLEAN)
    private boolean hasSubjectiveItems;

    @SerializedName(value = "recommended_passport_id", alternate = { "recommendedPassportId" })
    @DatabaseField(columnName = FIELD_RECOMMENDED_PASSPORT_ID, dataType = DataType.STRING)
    private String recommendedPassportId;

    /**
     * List of loose key/value maps saved in one column through the AnyJsonType persister. This
     * class only passes it through its getter and setter.
     */
    @SerializedName(FIELD_PACKAGE_GROUP_RESULT_META_INFOS)
    @DatabaseField(columnName = FIELD_PACKAGE_GROUP_RESULT_META_INFOS, persisterClass = AnyJsonType.class)
    private List<DataMap> packageGroupResultInfos;

    /**
     * Ranking entries, each expected to carry passport_id and rank. They drive getTop3Students,
     * getRankedStudentIdsByRankedInfo and needShowRightLayout, and are stored as JSON in a single
     * column.
     */
    @SerializedName(value = "rank_meta_infos", alternate = { "rankInfos" })
    @DatabaseField(columnName = FIELD_RANK_META_INFOS, persisterClass = AnyJsonType.class)
    private List<DataMap> rankMetaInfos;

    /**
     * The only id list here that also has its own column, stored as JSON. The group objects
     * themselves in homeworkPackageGroups are not stored.
     */
    @SerializedName(value = "homework_package_group_ids", alternate = { "homeworkPackageGroupIds" })
    @ExtractFrom(classType = HomeworkPackageGroup.class, fromKey = "package_groups", toProperty = "homeworkPackageGroups")
    @DatabaseField(columnName = FIELD_PACKAGE_GROUP_IDS, persisterClass = AnyJsonType.class)
    private List<String> homeworkPackageGroupIds;

    /**
     * Resolved package groups that most helpers read: the sorting methods, the placeholder
     * builder, getUnitNames and both subjective checks. Several of those helpers sort this list in
     * place.
     */
    private List<HomeworkPackageGroup> homeworkPackageGroups;

    /**
     * Field spelled totleTime but bound to total_time in JSON and in the column.
     */
    @SerializedName(value = "total_time", alternate = { "totalTime" })
    @DatabaseField(columnName = FIELD_TOTAL_TIME, dataType = DataType.INTEGER)
    private int totleTime;

    @SerializedName(value = "exercises_num", alternate = { "exercisesNum" })
    @DatabaseField(columnName = FIELD_EXERCISES_NUM, dataType = DataType.INTEGER)
    private int exerciseNum;

    @SerializedName(value = "package_groups_num", alternate = { "packageGroupsNum" })
    @DatabaseField(columnName = FIELD_PACKAGE_GROUPS_NUM, dataType = DataType.INTEGER)
    private int packageGroupsNum;

    /**
     * Compared with exerciseNum by isAllExerciseHidden. A value above zero also gates
     * hasHiddenSubjectiveExercise.
     */
    @SerializedName(value = "hidden_exercises_count", alternate = { "hiddenExercisesCount" })
    @DatabaseField(columnName = FIELD_HIDDEN_EXERCISES_COUNT, dataType = DataType.INTEGER)
    private int hiddenExercisesCount;

    /**
     * Extend unit ids stored as JSON, paired with homeworkExtendUnits through the extend_units
     * key.
     */
    @ExtractFrom(classType = ExtendUnit.class, fromKey = "extend_units", toProperty = "homeworkExtendUnits")
    @SerializedName(value = "homework_extend_unit_ids", alternate = { "homeworkExtendUnitIds" })
    @DatabaseField(columnName = FIELD_HOMEWORK_EXTEND_UNIT_IDS, persisterClass = AnyJsonType.class)
    private List<String> homeworkExtendUnitIds;

    /**
     * Carries ExtractFrom but no SerializedName or column. It is filled under its field name or
     * through setHomeworkPackageInfos.
     */
    @ExtractFrom(classType = HomeworkPackageInfo.class, fromKey = "homework_package_infos", toProperty = "homeworkPackageInfos")
    private List<HomeworkPackageInfo> homeworkPackageInfos;

    private List<ExtendUnit> homeworkExtendUnits;

    /**
     * Ids of the current user's results, paired with myHomeWorkResults through the
     * my_homework_results key.
     */
    @ExtractFrom(classType = HomeWorkResult.class, fromKey = "my_homework_results", toProperty = "myHomeWorkResults")
    @SerializedName(value = "my_homework_result_ids", alternate = { "myHomeWorkResultIds" })
    private List<String> myHomeWorkResultIds;

    /**
     * Paired with rankedStudents through the students key. getRankedStudentById searches those
     * Student objects by id.
     */
    @SerializedName(value = "ranked_student_ids", alternate = { "rankedStudentIds" })
    @ExtractFrom(classType = Student.class, fromKey = "students", toProperty = "rankedStudents")
    private List<String> rankedStudentIds;

    @SerializedName(value = "homework_type", alternate = { "homeworkType" })
    @DatabaseField(columnName = FIELD_HOMEWORK_TYPE, dataType = DataType.INTEGER)
    private int homeworkType;

    /**
     * Extra data flagged with isMeta. Only the unmarked_count and unmarked_passport_ids entries
     * are read here.
     */
    @ExtractFrom(isMeta = true)
    private DataMap meta;

    /**
     * The current user's results. setHomeWorkPackageGroupResultsToMyHomeworkResult replaces this
     * with a one-element list when it builds a placeholder. getMyHomeworkResultByHomework prefers
     * its first element over homeworkResults.
     */
    private List<HomeWorkResult> myHomeWorkResults;

    // Transient
    private List<Student> rankedStudents;

    public Teacher getTeacher() {
        return teacher;
    }

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public List<HomeWorkResult> getMyHomeWorkResults() {
        return myHomeWorkResults;
    }

    public void setMyHomeWorkResults(List<HomeWorkResult> myHomeWorkResults) {
        this.myHomeWorkResults = myHomeWorkResults;
    }

    public List<String> getMyHomeWorkResultIds() {
        return myHomeWorkResultIds;
    }

    public void setMyHomeWorkResultIds(List<String> myHomeWorkResultIds) {
        this.myHomeWorkResultIds = myHomeWorkResultIds;
    }

    public List<Student> getRankedStudents() {
        return rankedStudents;
    }

    public void setRankedStudents(List<Student> rankedStudents) {
        this.rankedStudents = rankedStudents;
    }

    public List<String> getRankedStudentIds() {
        return rankedStudentIds;
    }

    public void setRankedStudentIds(List<String> rankedStudentIds) {
        this.rankedStudentIds = rankedStudentIds;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public List<HomeworkPackageInfo> getHomeworkPackageInfos() {
        return homeworkPackageInfos;
    }

    public void setHomeworkPackageInfos(List<HomeworkPackageInfo> homeworkPackageInfos) {
        this.homeworkPackageInfos = homeworkPackageInfos;
    }

    // 以下都是辅助方法
    public HomeWorkResult getHomeworkResultForStudent(String passportId) {
        // getHomeworkResults turns a null list into an empty one, so a missing list returns null
        // here. passportId must not be null whenever results exist, because equals is called on
        // it. The first matching result wins if several share a passport id.
        if (!CollectionUtil.isNotEmpty(getHomeworkResults())) {
            return null;
        }
        for (HomeWorkResult homeworkResult : getHomeworkResults()) {
            if (passportId.equals(homeworkResult.getPassportId())) {
                return homeworkResult;
            }
        }
        return null;
    }

    public int getNoStartCount() {
        // Counts anyone neither finished nor started, without clamping. For example, 40 students
        // with 25 finished and 10 started gives 5. Counts that add up past the total give a
        // negative value.
        return getStudentsCount() - getFinishedStudentsCount() - getStartedStudentsCount();
    }

    public boolean isAllStudentsFinished() {
        // A class with zero students is never "all finished", even though 0 equals 0.
        return (studentsCount > 0 && (studentsCount == finishedStudentsCount));
    }

    public HomeWorkResult getFirstHomeWorkResult() {
        // Reads the field directly, so a null or empty list returns null rather than throwing.
        if (!CollectionUtil.isNotEmpty(homeworkResults)) {
            return null;
        }
        return homeworkResults.get(0);
    }

    public static String getHomeWorkTitleName(List<HomeworkPackageGroup> homeworkPackageGroups, List<ExtendTypeUnit> extendTypeUnits,
            String publishedAt) {
        // Tallies the groups into two kinds. A group that isMoreExerciseOrEmptyPackageGroup always
        // counts as online, and also as listen if it has an HTML5 package. Otherwise a
        // listen-and-speak group counts as listen only. The list must not be null.
        int onlineCount = 0;
        int listenCount = 0;
        for (HomeworkPackageGroup packageGroup : homeworkPackageGroups) {
            if (packageGroup.isMoreExerciseOrEmptyPackageGroup()) {
                if (packageGroup.isHasHtml5OnPackage()) {
                    listenCount++;
                }
                onlineCount++;
            } else if (packageGroup.isListenAndSpeak()) {
                listenCount++;
            }
        }

        // Date prefix is the month-and-day text followed by one space, or nothing when publishedAt
        // is null or empty.
        String startTime = Strings.isNullOrEmpty(publishedAt)?"" : (AxtDateTimeUtils.convertFormatToMonthAndDay(publishedAt) + " "); 

        // Picks one label from the tallies. For example, one online group with HTML5 gives online
        // 1 and listen 1, so the combined label is used. When both counts are 0 the label stays
        // empty.
        String homeWorkType = "";
        if (onlineCount > 0 && listenCount == 0) {
            homeWorkType = getApplicationContext().getString(R.string.online_homework);
        } else if (onlineCount == 0 && listenCount > 0) {
            homeWorkType = getApplicationContext().getString(R.string.listen_homework);
        } else if (onlineCount > 0 && listenCount > 0) {
            homeWorkType = getApplicationContext().getString(R.string.online_listen_homework);
        }

        // StringUtils.join on an array concatenates with no separator, so the result is the date
        // prefix followed directly by the label.
        String homeWorkName = StringUtils.join(new String[] { startTime, homeWorkType });

        if (CollectionUtil.isNotEmpty(extendTypeUnits)) {
            // Appends the video/audio resource text. It is joined with "&" only when a type label
            // exists, so with no groups counted the name is the date prefix plus that text alone.
            homeWorkName = StringUtils.join(new String[] { homeWorkName, StringUtils.isBlank(homeWorkType)?"":"&", getApplicationContext().getString(
                    R.string.video_audio_resource) });
        }

        return homeWorkName;
    }

    public int getBeginDoHomeWorkRate() {
        if (this.studentsCount == 0) {
            return 0;
        }
        // Share of started or finished students as a whole percent, truncated. For example, (25 +
        // 10) * 100 / 40 = 87.5 gives 87.
        return Double.valueOf(100.00 * (this.finishedStudentsCount + this.startedStudentsCount) / this.studentsCount).intValue();
    }

    public int getAheadOtherChildrenRate(HomeWorkResult result) {
        if (this.studentsCount == 0) {
            return 0;
        }

        // Percent of the class this result's finish rate beats, truncated. For example, 12 of 40
        // gives 30. The result must not be null once the class is non-empty.
        return Double.valueOf(100.00 * result.getFinishRateBetterThanStudentsCount() / this.studentsCount).intValue();
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public List<HomeWorkResult> getHomeworkResults() {
        // A null list gives a fresh empty list each call, so items added to the returned list are
        // not kept.
        return homeworkResults == null ? Lists.<HomeWorkResult> newArrayList() : homeworkResults;
    }

    public void setHomeworkResults(List<HomeWorkResult> homeworkResults) {
        this.homeworkResults = homeworkResults;
    }

    public DateTime getCreatedAt() {
        // Parses the stored createdAt text through AxtDateTimeUtils. The getters below return that
        // same text unparsed.
        return AxtDateTimeUtils.getDateWithTime(createdAt);
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public DateTime getDateTimePublishAt() {
        return AxtDateTimeUtils.getDateWithTime(publishedAt);
    }

    public String getCreatedAtString() {
        return createdAt;
    }

    public String getFieldCreatedAtString() {
        return createdAt;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public boolean hasCategory() {
        // Needs both the course and its category. A course resolved without a category returns
        // false.
        return course != null && course.getCategory() != null;
    }

    public boolean isOralHomework() {
        // Both the oral type and the oral simulation type count as oral.
        return homeworkType == ORAL_HOMEWORK_TYPE || homeworkType == ORAL_SIMULATION_HOMEWORK_TYPE;
    }

    public boolean isNormalHomework() {
        return homeworkType == NORMAL_HOMEWORK_TYPE;
    }

    public boolean isChineseHomework() {
        return homeworkType == CHINESE_HOMEWORK_TYPE;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClazzId() {
        return clazzId;
    }

    public void setClazzId(String clazzId) {
        this.clazzId = clazzId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getModelCreatedAt() {
        return createdAt;
    }

    public String getModelTeacherName() {
        return teacherName;
    }

    public List<String> getHomeworkResultIds() {
        return homeworkResultIds;
    }

    public void setHomeworkResultIds(List<String> homeworkResultIds) {
        this.homeworkResultIds = homeworkResultIds;
    }

    public int getStudentsCount() {
        return studentsCount;
    }

    public void setStudentsCount(int studentsCount) {
        this.studentsCount = studentsCount;
    }

    public int getStartedStudentsCount() {
        return startedStudentsCount;
    }

    public void setStartedStudentsCount(int startedStudentsCount) {
        this.startedStudentsCount = startedStudentsCount;
    }

    public int getFinishedStudentsCount() {
        return finishedStudentsCount;
    }

    public void setFinishedStudentsCount(int finishedStudentsCount) {
        this.finishedStudentsCount = finishedStudentsCount;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isNeedRemind() {
        return needRemind;
    }

    public void setNeedRemind(boolean needRemind) {
        this.needRemind = needRemind;
    }

    public int getPackageGroupsNum() {
        return packageGroupsNum;
    }

    public void setPackageGroupsNum(int packageGroupsNum) {
        this.packageGroupsNum = packageGroupsNum;
    }

    public int getTotleTime() {
        return totleTime;
    }

    public void setTotleTime(int totleTime) {
        this.totleTime = totleTime;
    }

    public int getExerciseNum() {
        return exerciseNum;
    }

    public void setExerciseNum(int exerciseNum) {
        this.exerciseNum = exerciseNum;
    }

    public String getIsNeedRemindStr() {
        // Picks the urging_homework text when needRemind is set and the urged text otherwise.
        return isNeedRemind() ? AxtApplication.getContext().getString(R.string.urging_homework) : AxtApplication.getContext().getString(R.string.urged);
    }

    public String getCourseName() {
        // Falls back to "" only when no course is attached. A course whose name is null still
        // yields null.
        return course == null ? "" : course.getName();
    }

    public List<String> getHomeworkPackageGroupIds() {
        return homeworkPackageGroupIds;
    }

    public void setHomeworkPackageGroupIds(List<String> homeworkPackageGroupIds) {
        this.homeworkPackageGroupIds = homeworkPackageGroupIds;
    }

    public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
        return homeworkPackageGroups;
    }

    public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
        this.homeworkPackageGroups = homeworkPackageGroups;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public void setRecommended(boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public boolean hasSubjectiveItems() {
        return hasSubjectiveItems;
    }

    public void setHasSubjectiveItems(boolean hasSubjectiveItems) {
        this.hasSubjectiveItems = hasSubjectiveItems;
    }

    public String getRecommendedPassportId() {
        return recommendedPassportId;
    }

    public void setRecommendedPassportId(String recommendedPassportId) {
        this.recommendedPassportId = recommendedPassportId;
    }

    public List<DataMap> getPackageGroupResultInfos() {
        return packageGroupResultInfos;
    }

    public void setPackageGroupResultInfos(List<DataMap> packageGroupResultInfos) {
        this.packageGroupResultInfos = packageGroupResultInfos;
    }

    public List<DataMap> getRankMetaInfos() {
        return rankMetaInfos;
    }

    public void setRankMetaInfos(List<DataMap> rankMetaInfos) {
        this.rankMetaInfos = rankMetaInfos;
    }

    public static HomeWork createHomework(String id) {
        // Only the id is set. Every other field keeps its Java default (null, 0 or false), so the
        // helpers see an empty homework.
        HomeWork homeWork = new HomeWork();
        homeWork.setId(id);
        return homeWork;
    }

    public DataMap getMeta() {
        return meta;
    }

    public void setMeta(DataMap meta) {
        this.meta = meta;
    }

    public List<String> getHomeworkExtendUnitIds() {
        return homeworkExtendUnitIds;
    }

    public void setHomeworkExtendUnitIds(List<String> homeworkExtendUnitIds) {
        this.homeworkExtendUnitIds = homeworkExtendUnitIds;
    }

    public List<ExtendUnit> getHomeworkExtendUnits() {
        return homeworkExtendUnits;
    }

    public void setHomeworkExtendUnits(List<ExtendUnit> homeworkExtendUnits) {
        this.homeworkExtendUnits = homeworkExtendUnits;
    }

    public static List<ExtendUnit> getSortedExtendUnits(List<ExtendUnit> extendUnits) {
        // Sorts a copy, so the caller's list keeps its order. Units are ordered by typeOrderValue
        // and then by id parsed as an int. Ids must be numeric text or parseInt throws. For
        // example, (type 1, "7"), (type 0, "9"), (type 1, "3") becomes (0, "9"), (1, "3"), (1,
        // "7"). A null or empty input gives a new empty list.
        if (CollectionUtil.isNotEmpty(extendUnits)) {
            List<ExtendUnit> copyExtendUnits = new ArrayList<ExtendUnit>(extendUnits);
            Collections.sort(copyExtendUnits, new Comparator<ExtendUnit>() {

                @Override
                public int compare(ExtendUnit extendUnit1, ExtendUnit extendUnit2) {
                    if (extendUnit1.getTypeOrderValue() == extendUnit2.getTypeOrderValue()) {
                        return Integer.parseInt(extendUnit1.getId()) <= Integer.parseInt(extendUnit2.getId()) ? -1 : 1;
                    }
                    return extendUnit1.getTypeOrderValue() <= extendUnit2.getTypeOrderValue() ? -1 : 1;
                }
            });
            return copyExtendUnits;
        }
        return Lists.newArrayList();
    }

    public List<ExtendUnit> getSortedExtendUnits() {
        return getSortedExtendUnits(homeworkExtendUnits);
    }

    public static List<ExtendTypeUnit> getSortedExtendTypeUnits(List<ExtendTypeUnit> extendTypeUnits) {
        if (CollectionUtil.isNotEmpty(extendTypeUnits)) {
            // Unlike getSortedExtendUnits, this sorts the given list in place by ascending
            // position and returns that same list. A null or empty input gives a new list instead
            // of the argument.
            Collections.sort(extendTypeUnits, new Comparator<ExtendTypeUnit>() {
                @Override
                public int compare(ExtendTypeUnit extendTypeUnit1, ExtendTypeUnit extendTypeUnit2) {
                    return extendTypeUnit1.getPosition() - extendTypeUnit2.getPosition();
                }
            });
            return extendTypeUnits;
        }
        return Lists.newArrayList();
    }

    public int getHomeworkType() {
        return homeworkType;
    }

    public void setHomeworkType(int homeworkType) {
        this.homeworkType = homeworkType;
    }

    public List<ExtendTypeUnit> getExtendUnitsByConvertExtendTypeUnits(List<ExtendUnit> extendUnits) {
        // Converts each unit in input order. A null or empty input returns an empty list.
        List<ExtendTypeUnit> extendTypeUnits = Lists.newArrayList();
        if (!CollectionUtil.isNotEmpty(extendUnits)) {
            return extendTypeUnits;
        }

        for (ExtendUnit from : extendUnits) {
            extendTypeUnits.add(from.convertExtendUnitToExtendTypeUnit());
        }

        return extendTypeUnits;
    }

    public Map<Integer, Student> getTop3Students() {
        // Builds a map keyed by rank, with one entry per distinct rank. A later entry with the
        // same rank overwrites an earlier one. The rank value is cast to Double and truncated, so
        // 2.0 becomes key 2. Entries missing either key are skipped. The student value is null
        // when rankedStudents has no match.
        Map<Integer, Student> map = Maps.newHashMap();
        if (CollectionUtil.isNotEmpty(rankMetaInfos)) {
            for (DataMap dataMap : rankMetaInfos) {
                Object passportIdValue = dataMap.get(KEY_PASSPORT_ID);
                Object rankValue = dataMap.get(KEY_RANK);
                if (passportIdValue != null && rankValue != null) {
                    map.put(((Double)rankValue).intValue(), getRankedStudentById((String)passportIdValue));
                }
            }
        }
        return map;
    }

    private Student getRankedStudentById(String passportId) {
        // Linear search comparing the passport id with each student's id. StringUtils.equals
        // tolerates nulls on both sides.
        if( CollectionUtil.isNotEmpty(rankedStudents) ) {
            for(Student student : rankedStudents) {
                if( StringUtils.equals(passportId, student.getId())) {
                    return student;
                }
            }
        }

        return null;
    }

    public List<String> getRankedStudentIdsByRankedInfo() {
        // Collects passport ids in the order of rankMetaInfos and skips entries without one. Each
        // value is cast to String.
        List<String> list = new ArrayList<String>();
        if (CollectionUtil.isNotEmpty(rankMetaInfos)) {
            for (DataMap dataMap : rankMetaInfos) {
                String passportId = (String)dataMap.get(KEY_PASSPORT_ID);
                if (passportId != null) {
                    list.add(passportId);
                }
            }

        }

        return list;

    }

    public HomeWorkResult setHomeWorkPackageGroupResultsToMyHomeworkResult() {
        // Builds a local placeholder result that mirrors the structure. Each group gets one group
        // result, and each package in it gets one package result. A null group list returns null
        // without touching myHomeWorkResults. Each group's package list must not be null.
        List<HomeworkPackageGroupResult> packageGroupResults = new ArrayList<HomeworkPackageGroupResult>();
        if (this.homeworkPackageGroups == null) {
            return null;
        }
        for (HomeworkPackageGroup packageGroup : homeworkPackageGroups) {
            // Each call to setInitPackageGroupResult and setInitPackageResult saves a new record
            // with a fresh UUID. Calling this method again therefore saves another full set.
            HomeworkPackageGroupResult result = setInitPackageGroupResult(packageGroup.getId());
            List<HomeworkPackageResult> packageResults = new ArrayList<HomeworkPackageResult>();
            for (HomeworkPackage homeworkPackage : packageGroup.getHomeworkPackages()) {
                HomeworkPackageResult homeworkPackageResult = setInitPackageResult(homeworkPackage.getId());
                packageResults.add(homeworkPackageResult);
            }
            result.setHomeworkPackageResults(packageResults);
            packageGroupResults.add(result);
        }

        // The wrapping HomeWorkResult gets no id and is not saved here. It only replaces
        // myHomeWorkResults, so later reads of getMyHomeWorkResults find it.
        HomeWorkResult homeworkResult = new HomeWorkResult();
        homeworkResult.setHomeworkPackageGroupResults(packageGroupResults);
        setMyHomeWorkResults(Lists.newArrayList(homeworkResult));
        return homeworkResult;
    }

    public static HomeworkPackageGroupResult setInitPackageGroupResult(String groupId) {
        // New group result for the given group id, with a random UUID and zero times, score and
        // finish rate. It is saved through HomeworkPackageGroupResultManager before it is
        // returned.
        HomeworkPackageGroupResult homeworkPackageGroupResult = new HomeworkPackageGroupResult();
        homeworkPackageGroupResult.setPackageGroupId(groupId);
        homeworkPackageGroupResult.setId(AxtUtil.getRandomUUID());
        homeworkPackageGroupResult.setTimes(0);
        homeworkPackageGroupResult.setScore(0);
        homeworkPackageGroupResult.setFinishRate(0);
        HomeworkPackageGroupResultManager.getInstance().createOrUpdate(homeworkPackageGroupResult);
        return homeworkPackageGroupResult;
    }

    public static HomeworkPackageResult setInitPackageResult(String homeworkPackageId) {
        // New package result for the given package id, with a random UUID and zero finish rate and
        // times; no score is set. It is saved through HomeworkPackageResultManager before it is
        // returned.
        HomeworkPackageResult packageResult = new HomeworkPackageResult();
        packageResult.setId(AxtUtil.getRandomUUID());
        packageResult.setHomeworkPackageId(homeworkPackageId);
        packageResult.setFinishRate(0);
        packageResult.setTimes(0);
        HomeworkPackageResultManager.getInstance().createOrUpdate(packageResult);
        return packageResult;
    }

    public void sortHomeworkPackageGroupsByPosition() {
        sortHomeworkPackageGroupsByPosition(homeworkPackageGroups);
    }

    public static void sortHomeworkPackageGroupsByPosition(List<HomeworkPackageGroup> homeworkPackageGroups) {
        // Sorts the given list in place by ascending group position. Equal positions fall back to
        // course unit position only when both groups have a course unit. Otherwise they compare
        // equal, and the stable Collections.sort keeps their current order.
        if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {

            Collections.sort(homeworkPackageGroups, new Comparator<HomeworkPackageGroup>() {
                @Override
                public int compare(HomeworkPackageGroup h1, HomeworkPackageGroup h2) {
                    int result = h1.getPosition() - h2.getPosition();
                    if (result == 0 && h1.getCourseUnit() != null && h2.getCourseUnit() != null) {
                        return h1.getCourseUnit().getPosition() - h2.getCourseUnit().getPosition();
                    }
                    return result;
                }
            });
        }
    }

    public void sortByPositionCascade() {
        // Sorts three levels in place: the groups, then the packages in each group, then the
        // exercises in each package. Levels with null or empty lists are skipped.
        if (!CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            return;
        }

        this.sortHomeworkPackageGroupsByPosition();

        for (HomeworkPackageGroup group : homeworkPackageGroups) {
            if (CollectionUtil.isNotEmpty(group.getHomeworkPackages())) {
                group.sortHomeworkPackage();
                for (HomeworkPackage hp : group.getHomeworkPackages()) {
                    if (CollectionUtil.isNotEmpty(hp.getHomeworkExercises())) {
                        hp.sortHomeworkExercisesByPosition();
                    }
                }
            }
        }
    }

    public void sortHomeworkPackageGroupAndPackage() {
        // Sorts packages inside each group first and then the groups themselves. Unlike
        // sortByPositionCascade it leaves exercise order untouched.
        if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            for (HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
                homeworkPackageGroup.sortHomeworkPackage();
            }
        }
        this.sortHomeworkPackageGroupsByPosition();

    }

    public boolean isBeforeTimeBoundary() {
        // Compares the raw createdAt text with TIME_BOUNDARY through AxtDateTimeUtils.isBefore.
        return AxtDateTimeUtils.isBefore(createdAt, TIME_BOUNDARY);
    }

    /**
     * 有 myHomeWorkResults 时取第一个，否则取 homeworkResults 的第一个，都没有时做封装的 HomeworkResult。
     * 
     * @return Homework 进入答题界面时候的 HomeworkResult
     */
    public HomeWorkResult getMyHomeworkResultByHomework() {
        // 需要在排序之后执行封装的HomeworkResult处理
        this.sortHomeworkPackageGroupsByPosition();

        // The groups are already sorted at this point, so placeholder group results are created in
        // position order.
        HomeWorkResult homeWorkResult;
        if (getMyHomeWorkResults() != null && getMyHomeWorkResults().size() > 0) {
            homeWorkResult = getMyHomeWorkResults().get(0);
        } else {
            homeWorkResult = getFirstHomeWorkResult();
        }

        if (homeWorkResult == null) {
            // Reached only when neither result list has an element. This creates and saves a new
            // placeholder set on each such call. null comes back only when homeworkPackageGroups
            // is null.
            homeWorkResult = this.setHomeWorkPackageGroupResultsToMyHomeworkResult();
            if (homeWorkResult == null) {
                return null;
            }
        }
        return homeWorkResult;
    }

    /**
     * 返回作业是否是定时作业。
     * 
     * @return true 定时作业 false 普通作业
     */
    public boolean isScheduledHomework() {
        // A publish time after the current moment marks the homework as scheduled.
        return AxtDateTimeUtils.isAfterNow(publishedAt);
    }

    /**
     * 返回作业中，未批改的人数。
     * 
     * Default 0
     * 
     * @return 未批改的人数，默认值为0.
     */
    public int getUnmarkedCount() {
        // Reads the count as a Double and truncates it, so 3.0 gives 3. With no meta or no entry
        // the count is 0.
        if (meta != null && meta.get(META_KEY_UNMARKED_COUNT) != null) {
            return ((Double) meta.get(META_KEY_UNMARKED_COUNT)).intValue();
        }
        return 0;
    }

    /**
     * 返回作业中，未批改的学生Id。
     * 
     * @return 未批改的学生Id，默认为空 List
     */
    public List<String> getUnmarkedPassportIds() {
        if (meta != null && meta.get(META_KEY_UNMARKED_PASSPORT_IDS) != null) {
            // Returns the list object held in meta itself, cast without checking element types.
            // Changes to it are visible through meta. With no meta or no entry it returns a fresh
            // empty list.
            return (List<String>) meta.get(META_KEY_UNMARKED_PASSPORT_IDS);
        }
        return Lists.newArrayList();
    }

    /**
     * Groups without a course unit add nothing. Lines are joined by newlines, with none after the
     * last line. Extend units come after the groups, in
     * sorted order.
     */
    public String getUnitNames() {
        StringBuffer unitNames = new StringBuffer();
        if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            // Walks the groups in their current list order; nothing is sorted here. For example,
            // group "A" with unit "U1", group "B" with no unit, and extend units E1 and E2 give "A
            // U1\nE1\nE2".
            for (int i = 0; i < homeworkPackageGroups.size(); i++) {
                HomeworkPackageGroup packageGroup = homeworkPackageGroups.get(i);
                if (packageGroup.getCourseUnit() != null) {
                    if (unitNames.length() > 0) {
                        unitNames.append("\n");
                    }
                    unitNames.append(packageGroup.getName()).append(" ").append(packageGroup.getCourseUnit().getDisplayName());
                }
            }
        }

        if (CollectionUtil.isNotEmpty(homeworkExtendUnits)) {
            // Uses the copying sort, so homeworkExtendUnits keeps its stored order.
            List<ExtendUnit> sortedExtendUnits = getSortedExtendUnits(homeworkExtendUnits);
            if (unitNames.length() > 0) {
                unitNames.append("\n");
            }
            for (int i = 0; i < sortedExtendUnits.size(); i++) {
                unitNames.append(sortedExtendUnits.get(i).getDisplayName());
                if (i != sortedExtendUnits.size() - 1) {
                    unitNames.append("\n");
                }
            }
        }
        return unitNames.toString();
    }

    public boolean containSubjectiveHomeworkPackage() {
        // A null group list means no subjective package. Groups whose package list is null, and
        // null packages, are skipped. The search stops at the first subjective package.
        if (homeworkPackageGroups == null) {
            return false;
        }
        for (HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
            if (homeworkPackageGroup.getHomeworkPackages() == null) {
                continue;
            }
            for (HomeworkPackage pack : homeworkPackageGroup.getHomeworkPackages()) {
                if (pack != null && pack.isSubjective()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 作业中是否包含了被屏蔽的主观题目
     */
    public boolean hasHiddenSubjectiveExercise() {

        // A zero hidden count returns false right away, before any package is inspected.
        if(!hasHiddenExercise()) {
            return false;
        }
        if(CollectionUtil.isEmpty(homeworkPackageGroups)) {
            return false;
        }
        for(HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
            if(homeworkPackageGroup == null) {
                continue;
            }
            List<HomeworkPackage> homeworkPackageList = homeworkPackageGroup.getHomeworkPackages();
            if(CollectionUtil.isEmpty(homeworkPackageList)) {
                continue;
            }
            for(HomeworkPackage homeworkPackage : homeworkPackageList) {
                if(homeworkPackage == null) {
                    continue;
                }

                // Both conditions must hold on the same package. A subjective package plus a
                // hidden exercise in some other package does not count.
                if(homeworkPackage.isSubjective() && homeworkPackage.hasHiddenExercise()) {
                    return true;
                }
            }
        }
        return false;

    }

    /**
     * 判断作业是否全部被屏蔽了。
     */
    public boolean isAllExerciseHidden() {
        // Plain equality of the two counts, so a homework with 0 exercises and 0 hidden also
        // returns true.
        return exerciseNum == hiddenExercisesCount;
    }

    public int getHiddenExercisesCount() {
        return hiddenExercisesCount;
    }

    public void setHiddenExercisesCount(int hiddenExercisesCount) {
        this.hiddenExercisesCount = hiddenExercisesCount;
    }

    public boolean hasHiddenExercise() {
        return hiddenExercisesCount > 0;
    }

    public List<HomeworkPackageGroupResult> getHomeworkPackageGroupResults() {
        return homeworkPackageGroupResults;
    }

    public void setHomeworkPackageGroupResults(List<HomeworkPackageGroupResult> homeworkPackageGroupResults) {
        this.homeworkPackageGroupResults = homeworkPackageGroupResults;
    }

    public List<String> getHomeworkPackageGroupResultIds() {
        return homeworkPackageGroupResultIds;
    }

    public void setHomeworkPackageGroupResultIds(List<String> homeworkPackageGroupResultIds) {
        this.homeworkPackageGroupResultIds = homeworkPackageGroupResultIds;
    }

    /**
     * The ranking entry shows only for a homework that has a ranking.
     */
    public boolean needShowRightLayout() {
        // True only when rankMetaInfos is non-null and non-empty. That is the same list
        // getTop3Students reads.
        return CollectionUtil.isNotEmpty(rankMetaInfos);
    }
}
