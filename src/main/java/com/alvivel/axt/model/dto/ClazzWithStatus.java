/*
 * Collects the lists of a class-status response and links them into one object graph.
 * afterDeserialize first calls setClazzStatusObject to attach the clazz record, clazz work or
 * homework whose id matches each ClazzStatus's item id. It then fills each attached item from the
 * sibling lists: teachers, courses, work scores, package groups, extend units, results and fav
 * resources. Before a database write, preparedToInsertDB appends the student's passport id to
 * every status id and copies item ids, and resetClazzStatusId cuts that suffix off again, so the
 * two are used as a pair. The meta map carries clazz ids and per-type counts of new items.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.AttendenceRecord;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzRecord;
import com.alvivel.axt.model.ClazzStatus;
import com.alvivel.axt.model.ClazzWork;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.DataMap;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.FavResource;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.WorkScore;
import com.google.common.collect.Lists;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ClazzWithStatus extends BaseHomeworkDTO {
    @SerializedName("clazz_statuses")
    private List<ClazzStatus> clazzStatuses;

    @SerializedName("extend_units")
    private List<ExtendUnit> extendUnits;

    /**
     * The JSON key is course_units, and afterDeserialize uses these as the units that package
     * groups are linked to.
     */
    @SerializedName("course_units")
    private List<CourseUnit> homeworkUnits;

    @SerializedName("teachers")
    private List<Teacher> teachers;

    @SerializedName("categories")
    private List<Category> categories;

    @SerializedName("photo_resources")
    private List<Resource> photoResources;

    @SerializedName("voice_resources")
    private List<Resource> voiceResources;

    @SerializedName("courses")
    private List<Course> courses;

    @SerializedName("clazzs")
    private List<Clazz> clazzs;

    @SerializedName("my_homework_results")
    private List<HomeWorkResult> myHomeWorkResults;

    @SerializedName("homework_results")
    private List<HomeWorkResult> homeworkResults;

    @SerializedName("clazz_attendences")
    private List<AttendenceRecord> clazzAttendences;

    @SerializedName("fav_resources")
    private List<FavResource> favResources;

    @SerializedName("clazz_work_scores")
    private List<WorkScore> clazzWorkScores;

    @SerializedName("package_groups")
    private List<HomeworkPackageGroup> homeworkPackageGroups;

    /**
     * students, homeworks and meta carry no SerializedName, so their JSON keys come from the field
     * names under whatever Gson naming policy is in use.
     */
    private List<Student> students;

    @SerializedName("clazzroom_records")
    private List<ClazzRecord> clazzRecords;

    @SerializedName("clazz_works")
    private List<ClazzWork> clazzWorks;

    private List<HomeWork> homeworks;

    /**
     * Untyped map from the response that holds clazz_ids and the new-item counts under the keys
     * Homework, ClazzWorkScore and ClazzroomRecord.
     */
    private DataMap meta;

    public final static String META_KEY_CLAZZ_IDS = "clazz_ids";

    /**
     * preparedToInsertDB joins a status id and a passport id with this mark, and
     * resetClazzStatusId splits on it and keeps the part at index 0.
     */
    private final static String SPLIT_MARK = "_";

    private final static int ORIGINAL_CLAZZ_STATUS_ID_INDEX = 0;

    public List<CourseUnit> getHomeworkUnits() {
        return homeworkUnits;
    }

    public void setHomeworkUnits(List<CourseUnit> homeworkUnits) {
        this.homeworkUnits = homeworkUnits;
    }

    public List<Teacher> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<Teacher> teachers) {
        this.teachers = teachers;
    }

    public List<AttendenceRecord> getClazzAttendences() {
        return clazzAttendences;
    }

    public void setClazzAttendences(List<AttendenceRecord> clazzAttendences) {
        this.clazzAttendences = clazzAttendences;
    }

    public List<HomeWorkResult> getHomeworkResults() {
        return homeworkResults;
    }

    public void setHomeworkResults(List<HomeWorkResult> homeworkResults) {
        this.homeworkResults = homeworkResults;
    }

    public List<Clazz> getClazzs() {
        return clazzs;
    }

    public void setClazzs(List<Clazz> clazzs) {
        this.clazzs = clazzs;
    }

    public List<ClazzStatus> getClazzStatuses() {
        return clazzStatuses;
    }

    public void setClazzStatuses(List<ClazzStatus> clazzStatuses) {
        this.clazzStatuses = clazzStatuses;
    }

    public List<Resource> getPhotoResources() {
        return photoResources;
    }

    public void setPhotoResources(List<Resource> photoResources) {
        this.photoResources = photoResources;
    }

    public List<Resource> getVoiceResources() {
        return voiceResources;
    }

    public void setVoiceResources(List<Resource> voiceResources) {
        this.voiceResources = voiceResources;
    }

    public List<Student> getStudents() {
        return students;
    }

    public void setStudents(List<Student> students) {
        this.students = students;
    }

    /**
     * clazzStatuses must be non-null, and each status's object must already be attached and be of
     * the type its typeId names, or the cast or getId fails. A status id of 12 with passport id p7
     * becomes 12_p7, so the same status stored for several students gets distinct ids.
     */
    public void preparedToInsertDB(Student student) {
        int typeId;
        for (ClazzStatus clazzStatus : clazzStatuses) {
            Object object = clazzStatus.getObject();
            // The id is rewritten before the switch, so statuses with an unmatched type id are
            // renamed but get no item id.
            clazzStatus.setId(clazzStatus.getId() + SPLIT_MARK + student.getPassportId());
            typeId = clazzStatus.getTypeId();

            // 0: clazz work, 1: clazzroom record, 2: homework
            switch (typeId) {
                // Clazz works get only the item id, while records and homework also get the
                // student's passport id.
                case ClazzStatus.TYPE_CLAZZ_WORK:
                    ClazzWork bean = (ClazzWork) object;
                    clazzStatus.setItemId(bean.getId());
                    break;
                case ClazzStatus.TYPE_CLAZZ_RECORD:
                    ClazzRecord clazzRecord = (ClazzRecord) object;
                    clazzStatus.setItemId(clazzRecord.getId());
                    clazzStatus.setPassportId(student.getPassportId());
                    break;
                case ClazzStatus.TYPE_HOME_WORK:
                    HomeWork homeWork = (HomeWork) object;
                    clazzStatus.setItemId(homeWork.getId());
                    clazzStatus.setPassportId(student.getPassportId());
                    // Only the first of the homework's own results is tagged with the passport id.
                    if (CollectionUtils.isNotEmpty(homeWork.getMyHomeWorkResults())) {
                        homeWork.getMyHomeWorkResults().get(0).setPassportId(student.getPassportId());
                    }
                    break;
            }
        }
    }

    /**
     * Reverses preparedToInsertDB: 12_p7 splits into 12 and p7, and index 0 gives 12. An id that
     * already contained an underscore is cut at its first one, so a_b_p7 gives a, and an id
     * without a suffix stays as it is.
     */
    public void resetClazzStatusId() {
        for (ClazzStatus clazzStatus : clazzStatuses) {
            clazzStatus.setId(StringUtils.split(clazzStatus.getId(), SPLIT_MARK)[ORIGINAL_CLAZZ_STATUS_ID_INDEX]);
        }
    }

    @Override
    public Object afterDeserialize() {
        // Objects are attached before the null check because setClazzStatusObject itself skips a
        // null or empty list.
        setClazzStatusObject();
        if (clazzStatuses == null) {
            return this;
        }
        for (ClazzStatus clazzStatus : clazzStatuses) {
            // Statuses that got no object, such as those whose item type setClazzStatusObject does
            // not handle, are skipped.
            if (clazzStatus.getObject() == null) {
                continue;
            }

            if ("Homework".equals(clazzStatus.getItemType())) {
                HomeWork resultHomeWork = (HomeWork) clazzStatus.getObject();

                // When this homework has linked groups, every group in homeworkPackageGroups gets
                // its course unit looked up in homeworkUnits, and then the homework receives the
                // linked list.
                List<HomeworkPackageGroup> homeworkGroupList = getHomeworkLinkedPackageGroups(homeworkPackageGroups, resultHomeWork);
                if (CollectionUtils.isNotEmpty(homeworkGroupList)) {
                    for (HomeworkPackageGroup group : homeworkPackageGroups) {
                        group.setCourseUnit(getPackageGroupLinkedHomeworkUnit(homeworkUnits, group));
                    }
                }
                resultHomeWork.setHomeworkPackageGroups(homeworkGroupList);
                resultHomeWork.setHomeworkExtendUnits(getHomeworkLinkedExtendUnits(extendUnits, resultHomeWork));

                // Course and teacher are looked up only when the homework carries their ids.
                if (resultHomeWork.getCourseId() != null) {
                    resultHomeWork.setCourse(DeserializeUtil.getLinkedForHost(courses, resultHomeWork.getCourseId()));
                }

                if (resultHomeWork.getTeacherId() != null) {
                    resultHomeWork.setTeacher(DeserializeUtil.getLinkedForHost(teachers, resultHomeWork.getTeacherId()));
                }

                resultHomeWork.setMyHomeWorkResults(getMyHomeworkResults(myHomeWorkResults, resultHomeWork));
            } else if ("ClazzWork".equals(clazzStatus.getItemType())) {
                ClazzWork clazzWork = (ClazzWork) clazzStatus.getObject();
                // The work score and the teacher are linked only when the clazz work holds the
                // matching id.
                if (clazzWork.getParentWorkScoreId() != null) {
                    clazzWork.setWorkScore(DeserializeUtil.getLinkedForHost(clazzWorkScores, clazzWork.getParentWorkScoreId()));
                }

                if (clazzWork.getTeacherId() != null) {
                    clazzWork.setTeacher(DeserializeUtil.getLinkedForHost(teachers, clazzWork.getTeacherId()));
                }
                clazzStatus.setObject(clazzWork);
            } else {
                // Any other status with an object is treated as a clazzroom record:
                // extractEntityCascade gets the status as both arguments, and then the object is
                // cast to ClazzRecord.
                extractEntityCascade(clazzStatus, clazzStatus);
                ClazzRecord clazzRecord = (ClazzRecord) clazzStatus.getObject();
                // Fav resources are linked only when the record lists fav resource ids.
                if (CollectionUtils.isNotEmpty(clazzRecord.getFavResourceIds())) {
                    clazzRecord.setFavResources(DeserializeUtil.getLinkedForHost(favResources, clazzRecord.getFavResourceIds()));
                }
            }
        }
        return this;
    }

    /**
     * Item type strings are matched exactly, and any other string leaves the object untouched. A
     * null item type throws NullPointerException in the String switch. Each lookup uses the
     * status's item id against the list for that type.
     */
    public Object setClazzStatusObject() {
        String itemType;
        if (CollectionUtils.isNotEmpty(clazzStatuses)) {
            for (ClazzStatus clazzStatus : clazzStatuses) {
                itemType = clazzStatus.getItemType();
                switch (itemType) {
                    case "ClazzroomRecord":
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(clazzRecords, clazzStatus.getItemId()));
                        break;
                    case "ClazzWork":
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(clazzWorks, clazzStatus.getItemId()));
                        break;
                    case "Homework":
                        clazzStatus.setObject(DeserializeUtil.getLinkedForHost(homeworks, clazzStatus.getItemId()));
                        break;
                }
            }
        }
        return this;
    }


    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<HomeWorkResult> getMyHomeWorkResults() {
        return myHomeWorkResults;
    }

    public void setMyHomeWorkResults(List<HomeWorkResult> myHomeWorkResults) {
        this.myHomeWorkResults = myHomeWorkResults;
    }

    public List<WorkScore> getClazzWorkScores() {
        return clazzWorkScores;
    }

    public void setClazzWorkScores(List<WorkScore> clazzWorkScores) {
        this.clazzWorkScores = clazzWorkScores;
    }

    public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
        return homeworkPackageGroups;
    }

    public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
        this.homeworkPackageGroups = homeworkPackageGroups;
    }

    public DataMap getMeta() {
        return meta;
    }

    public void setMeta(DataMap meta) {
        this.meta = meta;
    }

    public List<HomeWork> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(List<HomeWork> homeworks) {
        this.homeworks = homeworks;
    }

    public List<ClazzRecord> getClazzRecords() {
        return clazzRecords;
    }

    public void setClazzRecords(List<ClazzRecord> clazzRecords) {
        this.clazzRecords = clazzRecords;
    }

    public List<ClazzWork> getClazzWorks() {
        return clazzWorks;
    }

    public void setClazzWorks(List<ClazzWork> clazzWorks) {
        this.clazzWorks = clazzWorks;
    }

    public List<FavResource> getFavResources() {
        return favResources;
    }

    public void setFavResources(List<FavResource> favResources) {
        this.favResources = favResources;
    }

    public List<ExtendUnit> getExtendUnits() {
        return extendUnits;
    }

    public void setExtendUnits(List<ExtendUnit> extendUnits) {
        this.extendUnits = extendUnits;
    }

    /**
     * Returns true when meta is missing. Otherwise the stored clazz_ids value must be a List, and
     * CollectionUtils decides whether it is empty.
     */
    public boolean isEmptyClazzs() {
        if (meta == null) {
            return true;
        } else {
            return CollectionUtils.isEmpty((List) meta.get(META_KEY_CLAZZ_IDS));
        }
    }

    /**
     * Gives a new empty list when there is no meta or no clazz_ids entry, and otherwise the stored
     * list itself, cast without checking element types.
     */
    public List<String> getClazzIdsFromMeta() {
        if (meta == null || meta.get(META_KEY_CLAZZ_IDS) == null) {
            return Lists.newArrayList();
        } else {
            return (List<String>) meta.get(META_KEY_CLAZZ_IDS);
        }
    }

    /**
     * Counts are read as Double and truncated by intValue, so 3.0 gives 3. meta must be set and
     * the key present, or calling intValue on the missing entry throws NullPointerException.
     */
    public int getHomeworkNewAmountNum() {
        return ((Double) meta.get("Homework")).intValue();
    }

    public int getClazzWorkScoreNewAmountNum() {
        return ((Double) meta.get("ClazzWorkScore")).intValue();
    }

    public int getClazzroomRecordNewAmountNum() {
        return ((Double) meta.get("ClazzroomRecord")).intValue();
    }

    /**
     * Sums the three fixed counts: records 2, scores 0 and homework 1 give 3. A missing key fails
     * the same way as in the single getters.
     */
    public int getNewAmountWithoutType() {
        return getClazzroomRecordNewAmountNum() + getClazzWorkScoreNewAmountNum() + getHomeworkNewAmountNum();
    }

    /**
     * Reads a count the same way as the fixed getters, for any key.
     */
    public int getNewAmountByKey(String key) {
        return ((Double) meta.get(key)).intValue();
    }

    public boolean hasNew() {
        // True when the summed count is above zero, so counts of 2, 0 and 1 give true.
        return getNewAmountWithoutType() > 0;
    }
}
