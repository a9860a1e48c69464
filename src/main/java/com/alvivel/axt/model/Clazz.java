/*
 * Holds one class as read from JSON, stored in the AXTClazz table and shown in lists. Stored
 * columns sit beside memory-only fields: the resolved School, Course, Resource and member objects.
 * The setters for icon, course and school also copy the object's id into the stored column, so the
 * two stay in step. Derived text is computed on demand from type, grade, times and the icon map:
 * display name, grade label, date range, school-with-area label and icon URL. Static helpers
 * filter, split and order lists of classes, and several of them sort or rewrite the caller's list
 * in place rather than copying it.
 */
package com.alvivel.axt.model;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.R;
import com.alvivel.axt.lib.gson.ExtractFrom;
import com.alvivel.axt.lib.gson.HostRootKey;
import com.alvivel.axt.manager.AreaManager;
import com.alvivel.axt.manager.ClazzManager;
import com.alvivel.axt.manager.CourseManager;
import com.alvivel.android.frameworkbase.manager.model.persister.AnyJsonType;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.AxtCollectionUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.alvivel.axt.utils.PositionHashMap;
import com.alvivel.axt.utils.RandomUtil;
import com.alvivel.axt.utils.TextMapUtil;
import com.google.common.base.Function;
import com.google.common.base.MoreObjects;
import com.google.common.base.Predicate;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * @DescribeContent : 班级
 */
@HostRootKey(rootKey = "clazz", collectionRootKey = "clazzs")
@DatabaseTable(tableName = "AXTClazz")
public class Clazz extends BaseModel<String> implements SearchDataModel, Serializable, ISortableByLinkedClazzTeacher {
    public static final int DESC_MAX_LENGTH_DEFAULT = 100;
    /**
     * Names of the JSON keys and table columns for this class; FIELD_NAME is also the column name
     * of name, so renaming it changes the stored column.
     */
    public static final String FIELD_CLAZZ_ID = "id";
    public static final String FIELD_ICON_ID = "icon_id";
    public static final String FIELD_ICON_URL = "icon_url";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_START_TIME = "start_time";
    public static final String FIELD_END_TIME = "end_time";
    public static final String FIELD_TEACHING_DESC = "teaching_desc";
    public static final String FIELD_STUDENTS_COUNT = "students_count";
    public static final String FIELD_COURSE_ID = "course_id";
    public static final String FIELD_SCHOOL_ID = "school_id";
    public static final String FIELD_SORT_ORDER = "sort_order";
    public static final String FIELD_AREA_ID = "area_id";
    public static final String FIELD_SCHOOL_NAME = "school_name";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_CUSTOMER = "customer";
    public static final String FIELD_CODE = "code";
    public static final String FIELD_GRADE = "grade";
    public static final String FIELD_HOMEWORK_COURSE_IDS = "homework_course_ids";
    public static final String FIELD_SELF_LEARNING_COURSE_IDS = "self_learning_course_ids";
    public static final String FIELD_SHOW_TRADEMARK_INFO = "show_trademark_info";
    public static final String FIELD_SHOW_REPORTS_PAGE = "show_reports_page";
    public static final String FIELD_LAST_NO_HOMEWORK_DATE = "last_no_homework_date";


    /**
     * Size keys of the iconUrl map, tried in different orders by getMinPhoto and getPhoto120x120.
     */
    private static final String KEY_60X60 = "60x60";
    private static final String KEY_120X120 = "120x120";
    private static final String KEY_180X180 = "180x180";
    private static final String ORIGIN = "origin";
    /**
     * Icon id that setDefaultIconId gives to every private class, that is type 0.
     */
    public static final String PRIVATE_CLAZZ_DEFUALT_ICON_ID = "-4";
    private static final long serialVersionUID = 1L;

    /**
     * Declares the id as the value for pairing with LinkedClazzTeacher entries under
     * clazz_teachers, matched on their clazzId, with linkedClazzTeacher as the target; ormlite
     * treats this column as the primary key.
     */
    @ExtractFrom(firstCustomMatchField = "clazzId", classType = LinkedClazzTeacher.class, fromKey = "clazz_teachers", toProperty = "linkedClazzTeacher")
    @DatabaseField(columnName = "id", dataType = DataType.STRING, id = true)
    private String id;

    /**
     * Declared as the source for resolving icon from the icons collection; setIconId mirrors every
     * change into clazz_icon_id.
     */
    @ExtractFrom(classType = Resource.class, fromKey = "icons", toProperty = "icon")
    @SerializedName("icon_id")
    @DatabaseField(columnName = "icon_id", dataType = DataType.STRING)
    private String iconId;

    /**
     * Read from JSON but not a table column, so after a database load it stays empty until
     * setSchool or setAreaId fills it; getAreaId prefers the school object anyway.
     */
    @SerializedName("area_id")
    private String areaId;

    /**
     * Accepts both snake_case and camelCase keys; setSchool overwrites it with the school's own
     * id.
     */
    @ExtractFrom(classType = School.class, fromKey = "schools", toProperty = "school")
    @SerializedName(value = "school_id", alternate = "schoolId")
    @DatabaseField(columnName = "school_id", dataType = DataType.STRING)
    private String schoolId;

    @ExtractFrom(classType = Course.class, fromKey = "courses", toProperty = "course")
    @SerializedName(value = "course_id", alternate = "courseId")
    @DatabaseField(columnName = "course_id", dataType = DataType.STRING)
    private String courseId;

    /**
     * JSON only, like areaId; getSchoolName prefers school.getName() and turns a blank value into
     * an empty string.
     */
    @SerializedName(value = "school_name", alternate = "schoolName")
    private String schoolName;

    /**
     * Kept as text; getClazzDateScope keeps only the part before the first space.
     */
    @SerializedName(value = "start_time", alternate = "startTime")
    @DatabaseField(columnName = "start_time", dataType = DataType.STRING)
    private String startTime;

    /**
     * End of the class as text; the finished and unfinished tests and the ended-class sort all
     * read it, the sort by plain string comparison.
     */
    @SerializedName(value = "end_time", alternate = "endTime")
    @DatabaseField(columnName = "end_time", dataType = DataType.STRING)
    private String endTime;

    @SerializedName(value = "teaching_desc", alternate = "teachingDesc")
    @DatabaseField(columnName = "teaching_desc", dataType = DataType.STRING)
    private String teachingDesc;

    /**
     * Above zero means public and zero means private, so a negative value is neither. The same
     * number goes to School.SchoolType.typeCodeToEnum to pick the grade wording.
     */
    @SerializedName(value = "type")
    @DatabaseField(columnName = "type", dataType = DataType.INTEGER)
    private int type;

    @SerializedName("customer")
    @DatabaseField(columnName = "customer", dataType = DataType.STRING)
    private String customer;

    @DatabaseField(columnName = "code", dataType = DataType.STRING)
    private String code;

    /**
     * Grade number within the school type; grade 0 has its own label only for middle school.
     */
    @SerializedName(value = "grade")
    @DatabaseField(columnName = "grade", dataType = DataType.INTEGER)
    private int grade;

    /**
     * Ascending key used by sortClazzsBySortOrder.
     */
    @SerializedName(value = "sort_order")
    @DatabaseField(columnName = "sort_order", dataType = DataType.INTEGER)
    private int sortOrder;

    @SerializedName(value = "students_count")
    @DatabaseField(columnName = "students_count", dataType = DataType.INTEGER)
    private int studentsCount;

    /**
     * Maps size keys such as 60x60 or origin to image URLs, stored in a single column as JSON
     * through AnyJsonType.
     */
    @SerializedName(value = "icon_url", alternate = "iconUrl")
    @DatabaseField(columnName = "icon_url", persisterClass = AnyJsonType.class)
    private Map<String, String> iconUrl;

    /**
     * Small photo of the icon resource stored locally, filled in when a class is read back with
     * its embeds; never sent or stored.
     */
    public transient String oldIconUrl;

    /**
     * Bound to the homework_course_ids key and column despite its general name, and declared as
     * the source for the courses list.
     */
    @ExtractFrom(classType = Course.class, fromKey = "courses", toProperty = "courses")
    @SerializedName(value = "homework_course_ids", alternate = "homeworkCourseIds")
    @DatabaseField(columnName = "homework_course_ids", persisterClass = AnyJsonType.class)
    private List<String> courseIds;

    @SerializedName(value = "last_no_homework_date")
    @DatabaseField(columnName = "last_no_homework_date", dataType = DataType.STRING)
    private String lastNoHomeworkDate;

    @SerializedName(value = "show_trademark_info")
    @DatabaseField(columnName = "show_trademark_info", dataType = DataType.BOOLEAN)
    private boolean showTradeMark;

    @SerializedName(value = "show_reports_page")
    @DatabaseField(columnName = "show_reports_page", dataType = DataType.BOOLEAN)
    private boolean showReportsPage;

    /**
     * Declared as the source for the assistCourses list.
     */
    @ExtractFrom(classType = Course.class, fromKey = "courses", toProperty = "assistCourses")
    @SerializedName(value = "self_learning_course_ids")
    @DatabaseField(columnName = "self_learning_course_ids", persisterClass = AnyJsonType.class)
    private List<String> selfLearningCourseIds;

    @DatabaseField(columnName = FIELD_NAME, dataType = DataType.STRING)
    private String name;
    /**
     * Memory-only unread count that drives the unread filters and the unread sort.
     */
    private int messageCount;
    /**
     * Copies kept in step by setName and setIconId; setClazzName changes clazz_name alone and
     * leaves name untouched.
     */
    public String clazz_name;
    public String clazz_icon_id;


    // 非表字段
    private Resource icon;
    /**
     * Memory-only objects filled through setters or the declared extractions; none of them is a
     * table column.
     */
    public Course course;
    public List<Course> courses;
    public List<Student> students;
    public List<Teacher> teachers;
    private List<Course> assistCourses;
    /**
     * JSON-only id lists, declared as the sources for students and teachers.
     */
    @ExtractFrom(classType = Student.class, fromKey = "students", toProperty = "students")
    @SerializedName("student_ids")
    private List<String> studentIds;
    @ExtractFrom(classType = Teacher.class, fromKey = "teachers", toProperty = "teachers")
    @SerializedName("teacher_ids")
    private List<String> teacherIds;
    private List<MemberVO> memberVOList;
    /**
     * Package-private; getClazzTeacherForSort also returns it for ISortableByLinkedClazzTeacher.
     */
    LinkedClazzTeacher linkedClazzTeacher;
    /**
     * Set by getSortedByEndClazzTime on the latest-ended class when unfinished classes precede it;
     * that method sets it but never clears it.
     */
    private boolean isFirstEndClazz;
    private ClazzActivity clazzActivity;

    public String filePath;
    private School school;
    public String created_at;
    /**
     * Starts at 100, the same value as DESC_MAX_LENGTH_DEFAULT but written as a literal, so the
     * two must be changed together.
     */
    public int descMaxLength = 100;
    public boolean editDesc = false;

    public List<String> getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(List<String> teacherIds) {
        this.teacherIds = teacherIds;
    }

    public List<String> getStudentIds() {
        return studentIds;
    }

    public void setStudentIds(List<String> studentIds) {
        this.studentIds = studentIds;
    }


    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public Map<String, String> getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(Map<String, String> iconUrl) {
        this.iconUrl = iconUrl;
    }


    public Resource getIcon() {
        return icon;
    }

    /**
     * A null icon is ignored rather than clearing the current one; otherwise the id is copied so
     * iconId and clazz_icon_id match the object.
     */
    public void setIcon(Resource icon) {
        if (icon != null) {
            this.icon = icon;
            setIconId(icon.getId());
        }

    }

    /**
     * Together with isPrivateClazz, a negative type makes both tests false.
     */
    public boolean isPublicClazz() {
        return type > 0;
    }

    public boolean isPrivateClazz() {
        return type == 0;
    }


    /**
     * Returns an empty string when the class has no school id or no area id is passed. Private
     * classes query AreaManager with flag 3; all other types, negative ones included, use flag 7.
     */
    public String getClazzArea(Integer teachingAreaId) {
        if (Validator.isEmpty(schoolId) || teachingAreaId == null) {
            return "";
        } else {
            if (this.isPrivateClazz()) {
                return AreaManager.getInstance().getAreaByFlag(teachingAreaId, 3);
            }
            return AreaManager.getInstance().getAreaByFlag(teachingAreaId, 7);
        }
    }

    /**
     * Fills the date_scope resource format with the text before the first space of the start and
     * end times, so values of the form 'day time' show only the day. Returns null when either time
     * is missing.
     */
    public String getClazzDateScope() {
        String dateScope = getContext().getString(R.string.date_scope);
        if (Validator.isAllNotEmpty(getModelStartTime(), getEndTime())) {
            return String.format(dateScope, getModelStartTime().split(" ")[0], getEndTime().split(" ")[0]);
        }
        return null;
    }

    public List<MemberVO> getMemberVOList() {
        return memberVOList;
    }

    public void setMemberVOList(List<MemberVO> memberVOList) {
        this.memberVOList = memberVOList;
    }


    /**
     * Maps each class to its school id through ModelUtil.listTransform, in list order.
     */
    public static <R extends Clazz> List<String> getSchoolIds(List<R> clazzList) {
        return ModelUtil.listTransform(clazzList, new Function<R, String>() {
            @Override
            public String apply(R input) {
                return input.getSchoolId();
            }
        });
    }

    /**
     * Same mapping as getSchoolIds, applied to icon ids.
     */
    public static <R extends Clazz> List<String> getIconId(List<R> clazzList) {
        return ModelUtil.listTransform(clazzList, new Function<R, String>() {
            @Override
            public String apply(R input) {
                return input.getIconId();
            }
        });
    }

    /**
     * Skips classes with no resolved School and drops duplicates through a HashSet. The result
     * therefore depends on School's equals and hashCode and has no defined order.
     */
    public static <R extends Clazz> List<School> getSchools(List<R> clazzList) {
       Set<School> schoolSet = Sets.newHashSet();
       for(R clazz : clazzList){
           School school = clazz.getSchool();
           if(school != null){
               schoolSet.add(school);
           }
       }
       return Lists.newArrayList(schoolSet);
    }



    public List<String> getSelfLearningCourseIds() {
        return selfLearningCourseIds;
    }

    public void setSelfLearningCourseIds(List<String> selfLearningCourseIds) {
        this.selfLearningCourseIds = selfLearningCourseIds;
    }



    public List<Course> getAssistCourses() {
        return assistCourses;
    }

    public void setAssistCourses(List<Course> assistCourses) {
        this.assistCourses = assistCourses;
    }

    /**
     * Sorts the given list in place by comparing ids as strings, largest first. The order is
     * lexicographic: for ids '9' and '10', '9' comes first.
     */
    public static void sortByClazzIdDesc(List<Clazz> clazzs) {

        Collections.sort(clazzs, new Comparator<Clazz>() {
            @Override
            public int compare(Clazz clazz1, Clazz clazz2) {
                return clazz2.getId().compareTo(clazz1.getId());
            }
        });

    }

    /**
     * Sorts in place, highest count first; Collections.sort is stable, so classes with equal
     * counts keep their order.
     */
    public static void sortByUnreadMessageCountDesc(List<Clazz> clazzs) {

        Collections.sort(clazzs, new Comparator<Clazz>() {
            @Override
            public int compare(Clazz clazz1, Clazz clazz2) {
                return Integer.compare(clazz2.getMessageCount(), clazz1.getMessageCount());
            }
        });

    }

    /**
     * Returns a new list holding classes with a count above zero; the input list is not changed.
     */
    public static List<Clazz> selectClazzsHaveUnreadMessages(List<Clazz> clazzs) {
        return Lists.newArrayList(FluentIterable.from(clazzs).filter(new Predicate<Clazz>() {
            @Override
            public boolean apply(Clazz input) {
                return input.getMessageCount() > 0;
            }
        }));
    }

    /**
     * Only an exact zero matches, so a negative count lands in neither this list nor the one from
     * selectClazzsHaveUnreadMessages.
     */
    public static List<Clazz> selectClazzDonotHaveUnreadMessages(List<Clazz> clazzs) {
        return Lists.newArrayList(FluentIterable.from(clazzs).filter(new Predicate<Clazz>() {
            @Override
            public boolean apply(Clazz input) {
                return input.getMessageCount() == 0;
            }
        }));
    }

    /**
     * True whenever AxtDateTimeUtils.isAfterNow(endTime) is false.
     */
    public boolean isClosed() {
        return !this.isUnfinishedByNow();
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;

    }

    public Course getCourse() {
        return course;
    }

    /**
     * A null course leaves both course and courseId unchanged.
     */
    public void setCourse(Course course) {
        if (course != null) {
            this.course = course;
            setCourseId(course.getId());
        }

    }

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }


    /**
     * 设置班级的开始时间和结束时间
     *
     * @param start
     * @param end
     */
    public void setStartAndEndTime(String start, String end) {
        startTime = start;
        endTime = end;
    }

    /**
     * 获取班级开始时间
     *
     * @return
     */
    public String getModelStartTime() {
        return startTime;
    }

    /**
     * 设置班级开始时间
     *
     * @param start
     */
    public void setModelStartTime(String start) {
        this.startTime = start;
    }

    public void setDesc(String string) {
        this.teachingDesc = string;
    }

    /**
     * Changes only the clazz_name copy; name, and so getDisplayName, keep the old value.
     */
    public void setClazzName(String clazzName) {
        this.clazz_name = clazzName;

    }

    public boolean hasFilePath() {
        return !Validator.isEmpty(filePath);
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        this.clazz_name = name;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeachingDesc() {
        return teachingDesc;
    }

    public void setTeachingDesc(String teachingDesc) {
        this.teachingDesc = teachingDesc;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
        this.clazz_icon_id = iconId;
    }

    public int getStudentsCount() {
        return studentsCount;
    }

    public void setStudentsCount(int studentsCount) {
        this.studentsCount = studentsCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public School getSchool() {
        return school;
    }

    public String getSchoolAreaId() {
        return school != null ? school.getAreaId() : null;
    }

    /**
     * Null is ignored. Otherwise the school's id, area id and name are copied into the plain
     * fields; getAreaId and getSchoolName fall back to these when no school object is set.
     */
    public void setSchool(School school) {
        if (school != null) {
            this.school = school;
            setSchoolId(school.getId());
            this.areaId = school.getAreaId();
            this.schoolName = school.getName();
        }
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Prints only sortOrder and messageCount, the keys used by the list sorts.
     */
    @Override
    public String toString() {
        return MoreObjects.toStringHelper(Clazz.class)
                .add("SortOrder", sortOrder)
                .add("MessageCount", messageCount)
                .toString();
    }

    /**
     * Public classes get the grade label before the name. Private classes, and any other
     * non-public type, show the bare name.
     */
    public String getDisplayName() {
        String displayName = "";
        if (isPublicClazz()) {
            displayName = getGradeName() + name;
        } else {
            displayName = name;
        }
        return displayName;
    }

    public String getGradeName() {
        return getGradeName(School.SchoolType.typeCodeToEnum(this.type), this.grade);
    }

    /**
     * Converts the grade to Chinese numerals with TextMapUtil and fills the format string for the
     * school type. Middle school grade 0 uses the prepare_clazz text instead of a number. Any
     * other school type yields an empty string, so getDisplayName then shows just the name.
     */
    public static String getGradeName(School.SchoolType schoolType, int grade) {
        String gradeName = "";
        String gradeValue = TextMapUtil.numberToChineseNumber(grade);
        switch (schoolType) {
            case PRIMARY_SCHOOL:
                gradeName = String.format(getContext().getString(R.string.number_grade), gradeValue);
                break;
            case MIDDLE_SCHOOL:
                if (grade == 0) {
                    gradeName = getContext().getString(R.string.prepare_clazz);
                } else {
                    gradeName = String.format(getContext().getString(R.string.middle_school_number), gradeValue);
                }
                break;
            case HIGH_SCHOOL:
                gradeName = String.format(getContext().getString(R.string.high_school_number), gradeValue);
                break;
            default:
                break;
        }
        return gradeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getAreaId() {
        // Prefers the school's area id over the stored copy, so a set school wins even if
        // setAreaId was called later.
        if (school != null) {
            return school.getAreaId();
        }
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getSchoolName() {
        if (school != null) {
            return school.getName();
        }
        return StringUtils.isBlank(schoolName) ? "" : schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    /**
     * Primary grades below 6 and middle or high grades below 3 can move up. For example, primary
     * grade 5 gives true, primary grade 6 false and high school grade 3 false. Any other school
     * type always gives false.
     */
    public boolean gradeCanBeUpgrade() {
        boolean gradeCanBeUpgrade = false;
        School.SchoolType schoolType = School.SchoolType.typeCodeToEnum(this.type);
        switch (schoolType) {
            case PRIMARY_SCHOOL:
                gradeCanBeUpgrade = grade < 6;
                break;
            case MIDDLE_SCHOOL:
                gradeCanBeUpgrade = grade < 3;
                break;
            case HIGH_SCHOOL:
                gradeCanBeUpgrade = grade < 3;
                break;
            default:
                break;
        }
        return gradeCanBeUpgrade;
    }

    public School.SchoolType getSchoolType() {
        return School.SchoolType.typeCodeToEnum(this.type);
    }

    /**
     * Private classes get the fixed icon id. Others get a random negative id from
     * RandomUtil.randInt(-15, -10), so repeated calls can give different icons.
     */
    public void setDefaultIconId() {
        if (isPrivateClazz()) {
            setIconId(PRIVATE_CLAZZ_DEFUALT_ICON_ID);
        } else {
            setIconId(String.valueOf(RandomUtil.randInt(-15, -10)));
        }

    }

    public List<String> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<String> courseIds) {
        this.courseIds = courseIds;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastNoHomeworkDate() {
        return lastNoHomeworkDate;
    }

    public void setLastNoHomeworkDate(String lastNoHomeworkDate) {
        this.lastNoHomeworkDate = lastNoHomeworkDate;
    }

    public boolean isShowTradeMark() {
        return showTradeMark;
    }

    public void setShowTradeMark(boolean showTradeMark) {
        this.showTradeMark = showTradeMark;
    }

    public boolean isShowReportsPage() {
        return showReportsPage;
    }

    public void setShowReportsPage(boolean showReportsPage) {
        this.showReportsPage = showReportsPage;
    }

    /**
     * Sorts in place, smallest sortOrder first, and returns the same list. A null element sorts
     * before whatever element it is compared with.
     */
    public static List<Clazz> sortClazzsBySortOrder(List<Clazz> clazzs) {
        Collections.sort(clazzs, new Comparator<Clazz>() {
            @Override
            public int compare(Clazz clazz1, Clazz clazz2) {
                if (clazz1 == null) {
                    return -1;
                }
                if (clazz2 == null) {
                    return 1;
                }
                return clazz1.getSortOrder() - clazz2.getSortOrder();
            }
        });
        return clazzs;
    }



    /**
     * Builds a new list with public classes first and all others after, keeping the original
     * relative order within each group; the input list is not changed.
     */
    public static List<Clazz> sortBySchoolType(List<Clazz> clazzs) {

        List<Clazz> publicClazzs = Lists.newArrayList();
        List<Clazz> privateClazzs = Lists.newArrayList();

        for (Clazz clazz : clazzs) {
            if (clazz.isPublicClazz()) {
                publicClazzs.add(clazz);
            } else {
                privateClazzs.add(clazz);
            }
        }

        List<Clazz> sortedClazzs = Lists.newArrayList();

        sortedClazzs.addAll(publicClazzs);
        sortedClazzs.addAll(privateClazzs);

        return sortedClazzs;
    }

    /**
     * Picks the first public class, or the first class if none is public; returns null for a null
     * or empty list.
     */
    public static Clazz getRecommendClazz(List<Clazz> clazzs) {
        if (CollectionUtil.isNotEmpty(clazzs)) {
            for (Clazz clazz : clazzs) {
                if (clazz.isPublicClazz()) {
                    return clazz;
                }
            }
            return clazzs.get(0);
        }
        return null;
    }



    public LinkedClazzTeacher getLinkedClazzTeacher() {
        return linkedClazzTeacher;
    }

    @Override
    public LinkedClazzTeacher getClazzTeacherForSort() {
        return linkedClazzTeacher;
    }

    public void setLinkedClazzTeacher(LinkedClazzTeacher linkedClazzTeacher) {
        this.linkedClazzTeacher = linkedClazzTeacher;
    }

    public boolean isFirstEndClazz() {
        return isFirstEndClazz;
    }

    public void setFirstEndClazz(boolean firstEndClazz) {
        isFirstEndClazz = firstEndClazz;
    }

    /**
     * Relies on AxtDateTimeUtils.isAfterNow to read endTime; isClazzEnd uses isBeforeNow instead,
     * so the two results are computed separately.
     */
    public boolean isUnfinishedByNow() {
        return AxtDateTimeUtils.isAfterNow(endTime);
    }


    public ClazzActivity getClazzActivity() {
        return clazzActivity;
    }

    public void setClazzActivity(ClazzActivity clazzActivity) {
        this.clazzActivity = clazzActivity;
    }

    public String getMinPhoto() {
        return getPhoto(KEY_60X60, KEY_120X120, KEY_180X180, ORIGIN);
    }

    public String getPhoto120x120() {

        return getPhoto(KEY_120X120, KEY_180X180, KEY_60X60, ORIGIN);
    }

    /**
     * Returns the URL for the first key present in iconUrl, in the order given, and null when no
     * icon map is set. If no key matches, it falls back to the 120x120 entry.
     */
    private String getPhoto(String... keys) {
        if (iconUrl == null) {
            return null;
        }

        for (String key : keys) {
            if (iconUrl.containsKey(key)) {
                return iconUrl.get(key);
            }
        }

        return iconUrl.get(KEY_120X120);
    }

    /**
     * Teachers go under key 0 and students under key 1, each sorted in place by name abbreviation,
     * so the class's own lists are reordered. An empty or missing list is replaced in the map by a
     * new empty list, while the field itself stays as it was.
     */
    public PositionHashMap<Integer, List<Object>> getListData() {
        PositionHashMap positionHashMap = new PositionHashMap<>();
        if (CollectionUtil.isNotEmpty(getStudents())) {
            AxtCollectionUtil.sortByNameAbbr(getStudents());
            positionHashMap.put(1, getStudents());
        } else {
            positionHashMap.put(1, new ArrayList<Object>());
        }
        if (CollectionUtil.isNotEmpty(getTeachers())) {
            AxtCollectionUtil.sortByNameAbbr(getTeachers());
            positionHashMap.put(0, getTeachers());
        } else {
            positionHashMap.put(0, new ArrayList<Object>());
        }
        return positionHashMap;
    }

    /**
     * Removes only the first student whose passport id equals the argument, then stops. Nothing
     * happens when there are no students or no match.
     */
    public void deleteStudentById(String passportId) {
        if (CollectionUtil.isNotEmpty(getStudents())) {
            for (int i = 0; i < students.size(); i++) {
                if (students.get(i).getPassportId().equals(passportId)) {
                    students.remove(i);
                    return;
                }

            }
        }

    }

    /**
     * Uses the set course when there is one. Without a course but with a non-blank courseId, it
     * looks the course up through CourseManager on each call. An unknown id, or no id at all,
     * gives an empty string.
     */
    public String getCourseDisName() {
        if (course == null && StringUtils.isNotBlank(courseId)) {
            Course course_ = CourseManager.getInstance().getCourseWithCategory(courseId);
            if (course_ == null) {
                return "";
            } else {
                return course_.getName();
            }
        } else {
            return course == null ? "" : course.getName();
        }
    }

    public boolean isClazzEnd() {
        return AxtDateTimeUtils.isBeforeNow(endTime);
    }


    /**
     * Removes every class with the current id from the given list through its iterator, which
     * avoids a concurrent-modification error. It then reorders that same list with
     * getSortedByEndClazzTime. A null or empty list comes back as it was passed.
     */
    public static List<Clazz> getClazzsExceptCurrentAndSort(List<Clazz> clazzs, String currentClazzId) {
        if (CollectionUtil.isNotEmpty(clazzs)) {
            Iterator<Clazz> clazzIterator = clazzs.iterator();
            while (clazzIterator.hasNext()) {
                Clazz clazz = clazzIterator.next();
                if (StringUtils.equals(clazz.getId(), currentClazzId)) {
                    clazzIterator.remove();
                }
            }
            clazzs = getSortedByEndClazzTime(clazzs);
        }
        return clazzs;
    }

    /**
     * Splits classes into ended ones, judged by isClazzEnd, and the rest. Ended classes are sorted
     * by endTime text, latest first; this matches time order only when all values share one
     * fixed-width format. Returns a new empty list for a null or empty input.
     */
    public static List<Clazz> getSortedByEndClazzTime(List<Clazz> clazzs) {
        if (CollectionUtil.isEmpty(clazzs)) {
            return Lists.newArrayList();
        }
        List<Clazz> endClazzes = new ArrayList<>();
        List<Clazz> unfinishedClazzes = new ArrayList<>();

        for (Clazz clazz : clazzs) {
            if (clazz.isClazzEnd()) {
                endClazzes.add(clazz);
            } else {
                unfinishedClazzes.add(clazz);
            }
        }

        if (CollectionUtil.isNotEmpty(endClazzes)) {
            Collections.sort(endClazzes, new Comparator<Clazz>() {
                public int compare(Clazz lhs, Clazz rhs) {
                    return rhs.getEndTime().compareTo(lhs.getEndTime());
                }
            });
        }

        // The caller's list is cleared only after both groups hold every class, then refilled with
        // unfinished classes in the order ClazzManager gives by teacher join time, followed by the
        // ended ones.
        clazzs.clear();
        unfinishedClazzes = ClazzManager.getInstance().getClazzSortedByTeacherJoinTime(unfinishedClazzes);
        clazzs.addAll(unfinishedClazzes);

        // Flags the latest-ended class only when unfinished classes come before it; with 2
        // unfinished and 3 ended, the fourth entry is marked.
        if (endClazzes.size() > 0 && unfinishedClazzes.size() > 0) {
            endClazzes.get(0).setFirstEndClazz(true);
        }
        clazzs.addAll(endClazzes);
        // Runs on the whole merged list after ordering, so every class, ended or not, passes
        // through ClazzManager.
        ClazzManager.getInstance().setMatchingSchoolAndActivity(clazzs);
        return clazzs;
    }

    /**
     * The school name and the class's area, as the class pages show them.
     */
    public String getSchoolNameWithArea() {
        // Turns a numeric area id into an Integer, and anything else, including null or empty,
        // into null. For example, area id '110000' becomes 110000 and getClazzArea looks it up.
        // With no area the result is the school name followed by a trailing space.
        Integer teachingAreaId = StringUtils.isNumeric(getAreaId()) && StringUtils.isNotEmpty(getAreaId())
                ? Integer.valueOf(getAreaId()) : null;
        return StringUtils.join(new String[]{getSchoolName(), " ", getClazzArea(teachingAreaId)});
    }

    /**
     * True when the class's customer is DAWY.
     */
    public boolean isClazzBelongToDAWY() {
        // Exact, case-sensitive match; a null customer gives false.
        return "DAWY".equals(customer);
    }
}
