/*
 * Keeps the local class table and its links to students, teachers, courses, schools, icons and
 * class activities, and builds enriched class objects from them. Reads start from queryForId or
 * queryForAll, then fill fields by asking the other managers (course, school, student, teacher,
 * resource, activity), so each enriched getter makes several lookups. Writes from the server go
 * through createOrUpdate, which keeps the locally held sort order and trademark flag, and through
 * the saveClazzRelation methods, which store courses, students, teachers and related rows; the two
 * embeds-driven entry points first clear the link rows named in the embeds string. In-memory
 * helpers sort or filter class lists by enrollment sort order, teacher link id, end time or
 * student count.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.logger.LoggerFactory;
import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.AxtSessionV2;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.lib.util.LambdaUtil;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.ClazzActivity;
import com.alvivel.axt.model.ClazzStudent;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.IPassportIdModel;
import com.alvivel.axt.model.ISortableByLinkedClazzTeacher;
import com.alvivel.axt.model.LinkedClazzTeacher;
import com.alvivel.axt.model.Resource;
import com.alvivel.axt.model.School;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.model.util.ModelUtil;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

public class ClazzManager extends BaseManager<Clazz, String> {
    public static final Logger LOGGER = LoggerFactory.getLogger(ClazzManager.class);

    protected ClazzManager(Class<Clazz> clazzClass) throws SQLException {
        super(clazzClass);
    }

    public static ClazzManager getInstance() {
        return (ClazzManager) BaseManager.getInstance();
    }

    /**
     * Looks up the class and reloads it with its student list; any exception is logged and the
     * plain class from queryForId is returned instead, which is null when that lookup itself
     * failed or found nothing.
     */
    public Clazz getWithStudents(String clazzId) {
        Clazz clazz = null;
        try {
            clazz = queryForId(clazzId);
            return queryClazzWithStudents(clazz);
        } catch (Exception e) {
            LOGGER.error("error happended" + e.getMessage() + e.getCause());
            e.printStackTrace();
        }

        return clazz;
    }

    /**
     * Fills course (with category), school (with area) and icon in place, skipping each one whose
     * id is null; a null class passes through as null.
     */
    public Clazz getFullInfo(Clazz clazz) {
        if (clazz == null) return null;
        if (clazz.getCourseId() != null) {
            clazz.setCourse(CourseManager.getInstance().getCourseWithCategory(clazz.getCourseId()));
        }
        if (clazz.getSchoolId() != null) {
            clazz.setSchool(SchoolManager.getInstance().getWithArea(clazz.getSchoolId()));
        }
        if (clazz.getIconId() != null) {
            clazz.setIcon(ResourceManager.getInstance().queryForId(clazz.getIconId()));
        }
        return clazz;
    }

    public Clazz getFullInfo(String clazzId) {
        return getFullInfo(queryForId(clazzId));
    }

    public List<Student> sortStudents(String clazzId, List<Student> students) {
        return this.sortInClazz(clazzId, students);
    }

    /**
     * Sorts the given list in place by each model's ClazzStudent sortOrder in this class, matched
     * on passport id, and returns that same list. Models with no link row go after all linked
     * ones; e.g. sort orders 3, none, 1 become 1, 3, none. Collections.sort is stable, so unlinked
     * models keep their relative order.
     */
    public <M extends IPassportIdModel> List<M> sortInClazz(final String clazzId, List<M> models) {
        final Map<String, ClazzStudent> clazzStudentMap = list2Map(ClazzStudentManager.getInstance().getByClazzId(clazzId));

        Collections.sort(models, new Comparator<IPassportIdModel>() {
            @Override
            public int compare(IPassportIdModel lhs, IPassportIdModel rhs) {
                ClazzStudent lhsClazzStudent = clazzStudentMap.get(lhs.getPassportId());
                ClazzStudent rhsClazzStudent = clazzStudentMap.get(rhs.getPassportId());

                if (lhsClazzStudent == null && rhsClazzStudent == null) {
                    return 0;
                }

                if (lhsClazzStudent == null) {
                    return 1;
                }

                if (rhsClazzStudent == null) {
                    return -1;
                }

                // Comparing with less-than instead of subtracting keeps very large or negative
                // sort orders from overflowing int.
                return lhsClazzStudent.getSortOrder() < rhsClazzStudent.getSortOrder() ? -1
                        : (rhsClazzStudent.getSortOrder() < lhsClazzStudent.getSortOrder() ? 1 : 0);
            }
        });

        return models;

    }

    /**
     * Re-reads the class by the id of the passed object and attaches every student linked to it;
     * an id with no stored row leaves retClazz null and the next line throws.
     */
    public Clazz queryClazzWithStudents(Clazz clazz) {
        Clazz retClazz = ClazzManager.getInstance().queryForId(clazz.getId());
        List<Student> students = StudentManager.getInstance().queryAllByClazzID(retClazz.getId());
        retClazz.setStudents(students);
        return retClazz;
    }

    /**
     * Builds on getWithStudents and then attaches the class's teachers with their users, so it
     * needs the class to exist locally for setTeachers to be called.
     */
    public Clazz getWithStudentsAndTeachers(String clazzId) {
        Clazz clazz = getWithStudents(clazzId);
        List<Teacher> teachers = TeacherManager.getInstance().getTeachersWithUserOfClazz(clazzId);
        clazz.setTeachers(teachers);
        return clazz;
    }

    public List<String> getPassportIdsByClazzId(String clazzId) {
        return ClazzStudentManager.getInstance().getPassportIdsByClazzId(clazzId);
    }

    /**
     * A null student or a null passport id gives an empty list without querying.
     */
    public List<Clazz> queryClazzsByStudent(Student student) {
        List<Clazz> clazzList = new ArrayList<>();
        if (student != null && student.getPassportId() != null) {
            clazzList.addAll(queryClazzsByStudent(student.getPassportId()));
        }
        return clazzList;
    }

    /**
     * Resolves classes through ClazzStudent rows matched on passport_id, with one queryForId per
     * row, keeping row order.
     */
    public List<Clazz> queryClazzsByStudent(String passportId) {
        List<Clazz> clazzList = new ArrayList<>();
        List<ClazzStudent> clazzStudentList = ClazzStudentManager.getInstance().queryForEq("passport_id", passportId);
        ClazzManager clazzManager = ClazzManager.getInstance();
        if (CollectionUtils.isNotEmpty(clazzStudentList)) {
            for (ClazzStudent clazzStudent : clazzStudentList) {
                clazzList.add(clazzManager.queryForId(clazzStudent.getClazzId()));
            }
        }
        return clazzList;
    }

    /**
     * Loads all classes the student belongs to and checks whether any has the given id.
     */
    public boolean isStudentInClazz(String studentPassportId, String clazzId) {
        return ModelUtil.containsId(queryClazzsByStudent(studentPassportId), clazzId);
    }

    public boolean isTeacherInClazz(String teacherId, String clazzId) {
        List<Teacher> teachers = TeacherManager.getInstance().getTeachersWithUserOfClazz(clazzId);
        return ModelUtil.containsId(teachers, teacherId);
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<Clazz> clazzList) {
        List<List<? extends Persistable>> relatedEntities = Lists.newArrayList();
        List<Course> courseList = Lists.newArrayList();
        List<School> schoolList = Lists.newArrayList();
        for (Clazz clazz : clazzList) {
            Course course = clazz.getCourse();
            if (course != null) {
                courseList.add(course);
            }

            School school = clazz.getSchool();
            if (school != null) {
                schoolList.add(school);
            }
        }
        relatedEntities.add(courseList);
        relatedEntities.add(schoolList);
        return relatedEntities;
    }

    @Override
    protected void updateRelated(Clazz clazz) {
        CourseManager.getInstance();
        ManagerCenter.getManager(Course.class);
        updateRelated(clazz.getCourse());
        updateRelated(clazz.getTeachers());

        List<Student> studentList = clazz.getStudents();
        updateRelated(studentList);
        if (studentList != null) {
            ClazzStudentManager.getInstance().createForClazzStudents(clazz.getId(), studentList);
        }
    }

    /**
     * Attaches only the school; getFullInfo is the variant that also fills course and icon.
     */
    public Clazz getClazzById(String clazzId) {
        Clazz clazz = queryForId(clazzId);

        if (clazz == null) {
            return null;
        }

        clazz.setSchool(SchoolManager.getInstance().queryForId(clazz.getSchoolId()));

        return clazz;
    }

    public boolean hasTeacher(String clazzId, String teacherId) {
        List<Teacher> teachers = TeacherManager.getInstance().queryTeachersOfClazz(clazzId);
        return ModelUtil.containsId(teachers, teacherId);
    }

    /**
     * Copies the stored course id onto the passed object and returns it; if no stored row exists
     * the object comes back unchanged.
     */
    public Clazz setClazzCourseId(Clazz clazz) {
        Clazz data = queryForId(clazz.getId());
        if (data != null) {
            clazz.setCourseId(data.getCourseId());
        }
        return clazz;
    }

    /**
     * True if any class linked to the teacher through ClazzTeacher rows reports gradeCanBeUpgrade.
     */
    public boolean hasAnyGradeUpgradeClazz(String teacherId) {
        return LambdaUtil.anyMatch(queryForIds(ClazzTeacherManager.getInstance().getClazzIds(teacherId)), new Predicate<Clazz>() {
            @Override
            public boolean apply(Clazz clazz) {
                return clazz.gradeCanBeUpgrade();
            }
        });
    }

    public boolean hasAnyGradeUpgradeClazzRelatedCurrentTeacher() {
        return hasAnyGradeUpgradeClazz(AxtApplication.getCurrentUserRoleId());
    }

    /**
     * 保留本地clazz的sortOrder和showTradeMark
     */
    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Clazz clazz) {
        // Incoming data replaces the row, but the local sortOrder always wins and showTradeMark
        // can only be switched on: a local true stays true, while a local false takes the incoming
        // value.
        Clazz oldClazz = queryForId(clazz.getId());
        if (oldClazz != null) {
            clazz.setSortOrder(oldClazz.getSortOrder());
            if (oldClazz.isShowTradeMark()) {
                clazz.setShowTradeMark(true);
            }
        }
        return super.createOrUpdate(clazz);
    }

    /**
     * Matching on embeds is by substring, so "students,teachers" clears both link tables; a null
     * embeds clears nothing but the relations are still saved.
     */
    public void saveClazzRelationAfterDisConnection(Clazz clazz, String embeds) {
        if (clazz == null) {
            return;
        }

        // 只有 embeds 中包含对应字段时才删除本地的关联记录
        if (embeds != null && embeds.contains("students")) {
            ClazzStudentManager.getInstance().deleteAllByClazzId(clazz.getId());
        }

        if (embeds != null && embeds.contains("teachers")) {
            ClazzTeacherManager.getInstance().deleteAllEqualField("clazz_id", clazz.getId());
        }

        saveClazzRelation(clazz);
    }

    /**
     * 恢复班级关联数据, 保留本地的子班级记录
     */
    public void restoreClazzRelatedInfoAndKeepChildClazzIds(Clazz clazz, String embeds) {
        // Same clearing rule as saveClazzRelationAfterDisConnection, followed by the save that
        // keeps local ClazzStudent rows and join dates and also stores the school.
        if (clazz == null) {
            return;
        }

        // 只有 embeds 中包含对应字段时才删除本地的关联记录
        if (embeds != null && embeds.contains("students")) {
            ClazzStudentManager.getInstance().deleteAllByClazzId(clazz.getId());
        }

        if (embeds != null && embeds.contains("teachers")) {
            ClazzTeacherManager.getInstance().deleteAllEqualField("clazz_id", clazz.getId());
        }

        saveClazzRelationAndKeepChildClazzIds(clazz);
    }

    /**
     * Stores the course list when present, otherwise the single course with its category; then
     * students with their ClazzStudent links and each student's parents; then teachers with their
     * ClazzTeacher links. An empty student or teacher list writes nothing for that relation.
     */
    public void saveClazzRelation(Clazz clazz) {
        // save course
        if (CollectionUtils.isNotEmpty(clazz.getCourses())) {
            CourseManager.getInstance().createOrUpdateList(clazz.getCourses());
        } else {
            CourseManager.getInstance().saveCourseAndCategory(clazz.getCourse());
        }


        // save Student
        if (CollectionUtils.isNotEmpty(clazz.getStudents())) {
            ClazzStudentManager.getInstance().createClazzStudentsAndStudensByClazzIdAndStudens(clazz.getId(), clazz.getStudents());
            for (Student student : clazz.getStudents()) {
                ParentManager.getInstance().createOrUpdateList(student.getParents());
            }
        }

        //  teacher and clazzTeacher
        if (CollectionUtils.isNotEmpty(clazz.getTeachers())) {
            ClazzTeacherManager.getInstance().createClazzTeachersAndTeachersByClazz(clazz);
        }
    }

    /**
     * 保留本地clazz中的children字段
     */
    public void saveClazzRelationAndKeepChildClazzIds(Clazz clazz) {
        // save course
        if (CollectionUtils.isNotEmpty(clazz.getCourses())) {
            // Unlike saveClazzRelation, existing ClazzStudent rows are kept, a student is written
            // only when absent locally or lacking a join date, parents are not stored, and the
            // school is saved.
            CourseManager.getInstance().createOrUpdateList(clazz.getCourses());
        } else {
            CourseManager.getInstance().saveCourseAndCategory(clazz.getCourse());
        }

        // save Student
        if (CollectionUtils.isNotEmpty(clazz.getStudents())) {
            // 不删除本地已有的ClazzStudent
            ClazzStudentManager.getInstance().createForClazzStudentsNoDel(clazz.getId(), clazz.getStudents());
            StudentManager studentManager = StudentManager.getInstance();
            for (Student student : clazz.getStudents()) {
                Student localStudent = studentManager.getByPid(student.getPassportId());
                //只有本地没有加入日期的才恢复
                if (localStudent == null || StringUtils.isEmpty(localStudent.getJoinDate())) {
                    studentManager.createOrUpdate(student);
                }
            }
        }

        //  teacher and clazzTeacher
        if (CollectionUtils.isNotEmpty(clazz.getTeachers())) {
            ClazzTeacherManager.getInstance().createClazzTeachersAndTeachersByClazz(clazz);
        }

        if (clazz.getSchool() != null) {
            SchoolManager.getInstance().createOrUpdate(clazz.getSchool());
        }
    }

    /**
     * Returns every unfinished class tied for the highest student count, in input order. Trace
     * with counts A 5 unfinished, B 7 finished, C 7 unfinished, D 7 unfinished: A starts the list,
     * B is skipped, C beats 5 and replaces it, D ties C and is appended, giving [C, D]. Null or
     * empty input gives an empty list.
     */
    public List<Clazz> getUnfinishedHaveMostStudentsClazzs(List<Clazz> clazzList) {
        List<Clazz> clazzs = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(clazzList)) {
            Clazz currentClazz = null;
            for (Clazz aClazz : clazzList) {
                if (aClazz.isUnfinishedByNow() && (currentClazz == null || aClazz.getStudentsCount() > currentClazz.getStudentsCount())) {
                    clazzs.clear();
                    clazzs.add(aClazz);
                    currentClazz = aClazz;
                } else if (currentClazz != null && aClazz.getStudentsCount() == currentClazz.getStudentsCount() && aClazz.isUnfinishedByNow()) {
                    clazzs.add(aClazz);
                }
            }
        }
        return clazzs;
    }

    public List<Clazz> getUnfinishedHaveMostStudentsClazzs() {
        return getUnfinishedHaveMostStudentsClazzs(queryForAll());
    }

    /**
     * Keeps the classes whose end time AxtDateTimeUtils.isAfterNow reports as still ahead.
     */
    public List<Clazz> getUnfinishedClazzs() {
        List<Clazz> clazzes = queryForAll();
        List<Clazz> clazzs = Lists.newArrayList();
        if (CollectionUtils.isNotEmpty(clazzes)) {
            for (Clazz clazz : clazzes) {
                if (AxtDateTimeUtils.isAfterNow(clazz.getEndTime())) {
                    clazzs.add(clazz);
                }
            }
        }
        return clazzs;
    }

    /**
     * Overwrites homework_course_ids on the row with this id only; a SQLException is rethrown
     * unchecked.
     */
    public void updateCourseIds(String clazzId, List<String> courseIds) {
        try {
            UpdateBuilder<Clazz, String> updateBuilder = updateBuilder();
            updateBuilder.where().eq("id", clazzId);
            updateBuilder.updateColumnValue("homework_course_ids", courseIds);
            updateBuilder.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Removes every occurrence of courseId from the stored list, editing the list returned by
     * getCourseIds in place, then writes it back. courseId must be non-null because equals is
     * called on it, and the class row must exist.
     */
    public void updateClazzCourseIdsAfterRemoveCourse(String clazzId, String courseId) {
        List<String> courseIds = queryForId(clazzId).getCourseIds();
        Iterator<String> iterator = courseIds.listIterator();
        while (iterator.hasNext()) {
            if (courseId.equals(iterator.next())) {
                iterator.remove();
            }
        }
        updateCourseIds(clazzId, courseIds);
    }

    /**
     * Always writes the course ids but writes last_no_homework_date only when it is non-blank, so
     * a blank incoming date leaves the stored one intact.
     */
    public void updateClazzCourseRelatedInfo(String clazzId, Clazz clazz) {
        try {
            UpdateBuilder<Clazz, String> updateBuilder = updateBuilder();
            updateBuilder.where().eq("id", clazzId);
            updateBuilder.updateColumnValue("homework_course_ids", clazz.getCourseIds());
            if (StringUtils.isNotBlank(clazz.getLastNoHomeworkDate())) {
                updateBuilder.updateColumnValue("last_no_homework_date", clazz.getLastNoHomeworkDate());
            }
            updateBuilder.update();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Attaches to each class the activity whose id equals the class id; if several match, the last
     * one in the list wins. If either list is empty the input comes back untouched.
     */
    public List<Clazz> linkMatchingClazzActivities(List<Clazz> clazzList, List<ClazzActivity> clazzActivities) {
        if (CollectionUtils.isNotEmpty(clazzList) && CollectionUtils.isNotEmpty(clazzActivities)) {
            for (Clazz clazz : clazzList) {
                for (ClazzActivity clazzActivity : clazzActivities) {
                    if (StringUtils.equals(clazz.getId(), clazzActivity.getId())) {
                        clazz.setClazzActivity(clazzActivity);
                    }
                }
            }
        }
        return clazzList;
    }

    /**
     * 通过老师加入班级的时间(倒序)来排序
     */
    public static <T extends ISortableByLinkedClazzTeacher> void sortByTeacherJoinTimeInMemory(List<T> list) {
        // Sorts in place by the linked ClazzTeacher id parsed as an integer, largest first, with
        // unlinked items last; e.g. ids 4, none, 9 become 9, 4, none. An id that is not a decimal
        // integer makes Integer.valueOf throw NumberFormatException.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        Collections.sort(list, new Comparator<T>() {
            @Override
            public int compare(T lhs, T rhs) {
                if (lhs.getClazzTeacherForSort() == null && rhs.getClazzTeacherForSort() == null) {
                    return 0;
                } else if (lhs.getClazzTeacherForSort() == null) {
                    return 1;
                } else if (rhs.getClazzTeacherForSort() == null) {
                    return -1;
                } else {
                    return Integer.valueOf(rhs.getClazzTeacherForSort().getId()).compareTo(Integer.valueOf(lhs.getClazzTeacherForSort().getId()));
                }
            }
        });
    }

    public List<Clazz> getClazzSortedByTeacherJoinTime() {
        List<Clazz> clazzs = getInstance().queryForAll();
        return Clazz.getSortedByEndClazzTime(clazzs);
    }

    /**
     * Keeps classes whose display name contains the keywords as a plain case-sensitive substring,
     * then orders them by end time.
     */
    public List<Clazz> queryByKeywordFromDisplayNameAndSortedByEndClazzTime(String keywords, List<Clazz> clazzs) {
        List<Clazz> searchedClazzes = Lists.newArrayList();
        for (Clazz clazz : clazzs) {
            if (clazz.getDisplayName().contains(keywords)) {
                searchedClazzes.add(clazz);
            }
        }
        return Clazz.getSortedByEndClazzTime(searchedClazzes);
    }

    /**
     * Links each class to the current teacher's LinkedClazzTeacher row with the same class id,
     * keeps only unfinished classes, fills their school, course and activity, and sorts them by
     * link id, largest first, through sortByTeacherJoinTimeInMemory. Links are set on every input
     * class, including finished ones left out of the result.
     */
    public List<Clazz> getClazzSortedByTeacherJoinTime(List<Clazz> clazzs) {
        List<Clazz> sortedClazzes = Lists.newArrayList();
        List<LinkedClazzTeacher> linkedClazzTeachers = LinkedClazzTeacherManager.getInstance().queryForEq("teacher_id", AxtApplication.getCurrentUserRoleId());
        // 当前老师没有关联的班级时返回空
        if (CollectionUtils.isNotEmpty(linkedClazzTeachers)) {
            ClazzActivityManager clazzActivityManager = ClazzActivityManager.getInstance();
            // Schools are fetched in one batch and mapped by id, while course and activity are
            // looked up one class at a time.
            Map<String, School> schoolMap = SchoolManager.list2Map(SchoolManager.getInstance().queryForIds(Clazz.getSchoolIds(clazzs)));
            //添加匹配的老师
            for (Clazz clazz : clazzs) {
                for (LinkedClazzTeacher linkedClazzTeacher : linkedClazzTeachers) {
                    if (StringUtils.equals(clazz.getId(), linkedClazzTeacher.getClazzId())) {
                        clazz.setLinkedClazzTeacher(linkedClazzTeacher);
                    }
                }
            }
            //添加匹配的course，school，clazzActivity
            CourseManager courseManager = CourseManager.getInstance();
            for (Clazz clazz : clazzs) {
                // 当班级进行中,进行去筛选
                if (clazz.isUnfinishedByNow()) {
                    clazz.setSchool(schoolMap.get(clazz.getSchoolId()));
                    clazz.setCourse(courseManager.getCourseWithCategory(clazz.getCourseId()));
                    clazz.setClazzActivity(getMatchingClazzActivity(clazz, clazzActivityManager));
                    sortedClazzes.add(clazz);
                }
            }
            sortByTeacherJoinTimeInMemory(sortedClazzes);
            return sortedClazzes;
        }
        return Lists.newArrayList();
    }

    /**
     * Replaces school and activity on each class with one lookup apiece; the activity is found by
     * the class's own id.
     */
    public List<Clazz> setMatchingSchoolAndActivity(List<Clazz> clazzs) {
        if (CollectionUtils.isNotEmpty(clazzs)) {
            SchoolManager schoolManager = SchoolManager.getInstance();
            ClazzActivityManager clazzActivityManager = ClazzActivityManager.getInstance();
            for (Clazz clazz : clazzs) {
                clazz.setSchool(getMatchingSchool(clazz, schoolManager));
                clazz.setClazzActivity(getMatchingClazzActivity(clazz, clazzActivityManager));
            }
        }
        return clazzs;
    }

    private School getMatchingSchool(Clazz clazz, SchoolManager schoolManager) {
        return schoolManager.queryForId(clazz.getSchoolId());
    }

    private ClazzActivity getMatchingClazzActivity(Clazz clazz, ClazzActivityManager clazzActivityManager) {
        return clazzActivityManager.queryForId(clazz.getId());
    }

    /**
     * Returns null unless the logged-in user has a local Teacher row; the first match serves only
     * this check. embeds must be non-null and selects, by substring, whether students, teachers
     * and course are loaded; the school is always attached, and oldIconUrl is set only when the
     * icon resource has files.
     */
    public Clazz getClazzWithEmbaded(String clazzId, String embeds) {
        AxtSessionV2 session = AxtApplication.getCurrentSession();
        List<Teacher> teachers = TeacherManager.getInstance().queryForEq("user_id", session.getUser().getId());

        String teacherId = null;
        if (teachers != null && teachers.size() > 0) {
            teacherId = teachers.get(0).getId();
        }

        if (teacherId == null) {
            return null;
        }

        Clazz clazz = ClazzManager.getInstance().queryForId(clazzId);

        if (embeds.contains("students")) {
            clazz.setStudents(StudentManager.getInstance().queryAllByClazzID(clazz.getId()));
        }

        if (embeds.contains("teachers")) {
            clazz.setTeachers(TeacherManager.getInstance().setUserToTeachersByClazz(clazz));
        }

        if (embeds.contains("course") && clazz.getCourseId() != null) {
            clazz.setCourse(CourseManager.getInstance().setCourseCategoryByClazz(clazz));
        }

        clazz.setSchool(SchoolManager.getInstance().queryForId(clazz.getSchoolId()));

        Resource resource = ResourceManager.getInstance().queryForId(clazz.getIconId());
        if (resource != null && resource.getFiles() != null) {
            clazz.oldIconUrl = resource.getMinPhotoAvatar();
        }

        return clazz;
    }
}
