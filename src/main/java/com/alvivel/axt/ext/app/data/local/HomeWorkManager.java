/*
 * Stores HomeWork rows through BaseManager and rebuilds each homework with its related data.
 * getCascadeHomework is the central loader: it fills in ranked students, results, package groups,
 * the course with its category, and extend units, using the other managers. queryForId is
 * overridden to cascade, so every lookup through it returns a filled homework; querySampleForId
 * and queryHomeWorkWithHomeworkResult then narrow the results to one student. On writes,
 * createOrUpdate copies courseId from the attached course, saveWithCourseAndUnit saves homework,
 * course with category and results in that order, and getRelatedEntities gathers seven lists of
 * related rows.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.AxtApplication;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.alvivel.axt.utils.AxtDateTimeUtils;
import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Ordering;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class HomeWorkManager extends BaseManager<HomeWork, String> {

    /**
     * Set when the manager is built; getCascadeHomework uses it to load ranked students by id.
     */
    private StudentManager studentManager = StudentManager.getInstance();

    protected HomeWorkManager(Class<HomeWork> clazz) throws SQLException {
        super(clazz);
    }

    public static HomeWorkManager getInstance() {
        return (HomeWorkManager) BaseManager.getInstance();
    }

    public static void sortHomeWorksByCreated(List<HomeWork> homeWorks) {
        // Sorts in place, oldest publishedAt first. Each publishedAt must parse to a non-null
        // date, because natural ordering rejects null keys.
        Collections.sort(homeWorks, Ordering.natural().onResultOf(new Function<HomeWork, Comparable>() {

            @Override
            public Comparable apply(HomeWork from) {
                return AxtDateTimeUtils.getDateWithTime(from.getPublishedAt());
            }
        }));
    }

    @Override
    protected void updateRelated(HomeWork homework) {
        // Cascades to the homework's results and its course, in that order.
        updateRelated(homework.getHomeworkResults());
        updateRelated(homework.getCourse());
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeWork> entities) {
        // The outer list always has seven entries in this order: results, package groups, ranked
        // students, courses, my results, teachers, extend units. Any of them may be empty.
        List<List<? extends Persistable>> relatedLists = Lists.newArrayList();
        List<HomeWorkResult> homeworkResults = Lists.newArrayList();
        List<HomeworkPackageGroup> homeworkPackageGroups = Lists.newArrayList();
        List<Student> students = Lists.newArrayList();
        List<HomeWorkResult> myHomeworkHomeworkResults = Lists.newArrayList();
        List<Course> course = Lists.newArrayList();
        List<Teacher> teacher = Lists.newArrayList();
        List<ExtendUnit> extendUnits = Lists.newArrayList();

        for (HomeWork homeWork : entities) {
            if (CollectionUtils.isNotEmpty(homeWork.getHomeworkResults()))
                homeworkResults.addAll(homeWork.getHomeworkResults());
            if (CollectionUtils.isNotEmpty(homeWork.getHomeworkPackageGroups()))
                homeworkPackageGroups.addAll(homeWork.getHomeworkPackageGroups());
            if (CollectionUtils.isNotEmpty(homeWork.getHomeworkExtendUnits()))
                extendUnits.addAll(homeWork.getHomeworkExtendUnits());
            if (CollectionUtils.isNotEmpty(homeWork.getRankedStudents())) {
                // In the parent client, ranked students whose passportId is a key in the current
                // user's children map are left out. Every other client keeps all ranked students.
                if(AxtApplication.isParentClient()){
                    Map<String, Student> selfChildrenMap =
                            ParentManager.getInstance().getSelfChildrenMap(AxtApplication.getCurrentUserRoleId());
                    for(Student student:homeWork.getRankedStudents()){
                        Student s = selfChildrenMap.get(student.getPassportId());
                        if(s == null){
                            students.add(student);
                        }
                    }
                }else{
                    students.addAll(homeWork.getRankedStudents());
                }
            }
            if (homeWork.getCourse() != null) {
                course.add(homeWork.getCourse());
            }
            if (CollectionUtils.isNotEmpty(homeWork.getMyHomeWorkResults()))
                myHomeworkHomeworkResults.addAll(homeWork.getMyHomeWorkResults());
            if (homeWork.getTeacher() != null) {
                teacher.add(homeWork.getTeacher());
            }
        }

        relatedLists.add(homeworkResults);
        relatedLists.add(homeworkPackageGroups);
        relatedLists.add(students);
        relatedLists.add(course);
        relatedLists.add(myHomeworkHomeworkResults);
        relatedLists.add(teacher);
        relatedLists.add(extendUnits);

        return relatedLists;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(HomeWork homeWork) {
        // The attached course's id replaces any stored courseId before the write.
        if (homeWork.getCourse() != null) {
            homeWork.setCourseId(homeWork.getCourse().getId());
        }
        return super.createOrUpdate(homeWork);
    }

    @Override
    public HomeWork queryForId(String id) {
        // Every lookup through this method comes back fully cascaded, and a missing id still
        // yields null.
        HomeWork homework = super.queryForId(id);
        if (homework != null)
            return getCascadeHomework(homework);
        else
            return null;
    }

    public HomeWork querySampleForId(String studentId, String id) {
        // The superclass lookup is used here so the homework is cascaded only once before its
        // results are narrowed to one student.
        HomeWork homework = super.queryForId(id);
        if (homework != null) {
            HomeWork homeWork = getCascadeHomework(homework);
            if (homeWork != null) {
                return queryHomeWorkWithHomeworkResult(studentId, homeWork);
            } else {
                return null;
            }

        } else
            return null;
    }

    public HomeWork queryHomeWorkWithHomeworkResult(String studentId, HomeWork homework) {
        // The course is reloaded with its category only when courseId is set; otherwise any
        // attached course is kept.
        if (homework.getCourseId() != null) {
            Course course = CourseManager.getInstance().getCourseWithCategory(homework.getCourseId());
            homework.setCourse(course);
        }

        HomeworkResultManager homeworkResultManager = HomeworkResultManager.getInstance();
        // The student id comes first in this call, the homework id second.
        List<HomeWorkResult> homeworkResults = homeworkResultManager.getHomeWorkResultListByHomeWorkIdAndStudentId(
                studentId, homework.getId());
        List<HomeWorkResult> homeWorkResults = homeworkResultManager.queryCascadeHomeworkResults(homeworkResults);
        // Both setters receive the same list object, so changing one list changes the other.
        homework.setHomeworkResults(homeWorkResults);
        homework.setMyHomeWorkResults(homeWorkResults);

        return homework;
    }

    public void saveWithCourseAndUnit(HomeWork homeWork) {
        if (homeWork == null) {
            return;
        }
        // The homework row is written first, then the course with its category, then the results.
        // homeWork.course must not be null, because it is dereferenced without a check.
        HomeWorkManager.getInstance().createOrUpdate(homeWork);
        homeWork.course.setCategoryId(homeWork.course.getCategoryId());
        CourseManager.getInstance().saveCourseAndCategory(homeWork.course);
        HomeworkResultManager.getInstance().saveList(homeWork.homeworkResults);
    }

    public void saveList(List<HomeWork> homeWorkArrayList) {
        // A null list is a no-op, and null elements are skipped by saveWithCourseAndUnit.
        if (homeWorkArrayList == null) {
            return;
        }

        for (HomeWork homeWork : homeWorkArrayList) {
            saveWithCourseAndUnit(homeWork);
        }
    }

    public HomeWork getClazzHomeWorkByClazzIdAndHomeworkId(String clazzId, String homeWorkId) {
        // Returns null when either id is empty or no homework has this id.
        if (Validator.isEmpty(clazzId) || Validator.isEmpty(homeWorkId)) {
            return null;
        }
        HomeWorkManager homeWorkManager = HomeWorkManager.getInstance();
        // queryForId is the cascading override, so the course and results it loaded are replaced
        // by the reloads below.
        HomeWork homeWork = homeWorkManager.queryForId(homeWorkId);

        if (homeWork == null) {
            return null;
        }
        if (!Validator.isEmpty(homeWork.getCourseId())) {

            homeWork.course = CourseManager.getInstance().queryForId(homeWork.getCourseId());
            // Unlike setCourseCategory, the category is loaded whenever categoryId is non-null,
            // even if a category is already attached.
            if (homeWork.course != null && homeWork.course.getCategoryId() != null) {
                homeWork.course.category = CategoryManager.getInstance().queryForId(homeWork.course.getCategoryId());
            }
        }

        HomeworkResultManager homeworkResultManager = HomeworkResultManager.getInstance();
        List<HomeWorkResult> homeworkResults = homeworkResultManager.getHomeWorkResultWithUnitResultListByHomeWorkId(homeWork
                .getId());

        homeWork.setHomeworkResults(homeworkResults);

        return homeWork;

    }

    public List<HomeWork> getListByClazzId(String clazzId) {
        List<HomeWork> homeWorkList = getInstance().queryForEq("clazz_id", clazzId);
        // Builds a new list of the cascaded homeworks of one class, in query order.
        List<HomeWork> cascadeHomeworks = new ArrayList<HomeWork>(homeWorkList.size());
        for (int i = 0; i < homeWorkList.size(); i++) {
            cascadeHomeworks.add(getCascadeHomework(homeWorkList.get(i)));
        }
        return cascadeHomeworks;
    }

    public List<HomeWork> getHomeworkListInClazz(String clazzId) {
        List<HomeWork> homeWorkList = getInstance().queryForEq("clazz_id", clazzId);
        // Cascades each homework in place and returns the queried list itself.
        getCascadeHomeworks(homeWorkList);
        return homeWorkList;
    }

    public List<HomeWork> getCascadeHomeworks(List<HomeWork> homeworks) {
        if (CollectionUtils.isNotEmpty(homeworks)) {
            for (HomeWork homework : homeworks) {
                getCascadeHomework(homework);
            }
        }
        return homeworks;
    }

    /**
     * 获取作业的完整信息：排名中的学生 rankedStudents、作业结果 homeworkResults、
     * 作业包分组 homeworkPackageGroups、课程及其 Category、扩展单元 homeworkExtendUnits
     */
    public HomeWork getCascadeHomework(HomeWork homework) {
        if (homework != null) {
            // Rank info becomes student ids, and those students are loaded. Results are always
            // reloaded, even when none exist.
            final HomeworkResultManager homeworkResultManager = HomeworkResultManager.getInstance();
            final HomeworkPackageGroupManager homeworkPackageGroupManager = HomeworkPackageGroupManager.getInstance();

            final CourseManager courseManager = CourseManager.getInstance();
            final ExtendUnitManager extendUnitManager = ExtendUnitManager.getInstance();
            if (CollectionUtils.isNotEmpty(homework.getRankMetaInfos())) {
                List<String> rankedStudentIds = homework.getRankedStudentIdsByRankedInfo();
                List<Student> rankedStudents = studentManager.queryForIds(rankedStudentIds);
                homework.setRankedStudents(rankedStudents);
            }
            List<HomeWorkResult> homeworkResults = homeworkResultManager.queryHomeworkResultByHomeworkId(homework.getId());
            homework.setHomeworkResults(homeworkResultManager.queryCascadeHomeworkResults(homeworkResults));

            // Package groups are loaded by id and then enriched with all their related data, only
            // when the homework lists group ids.
            if (CollectionUtils.isNotEmpty(homework.getHomeworkPackageGroupIds())) {
                List<HomeworkPackageGroup> homeworkPackageGroupList =
                        homeworkPackageGroupManager.queryForIds(homework.getHomeworkPackageGroupIds());
                homeworkPackageGroupList = homeworkPackageGroupManager.getPackageGroupsWithAllRelated(homeworkPackageGroupList);
                homework.setHomeworkPackageGroups(homeworkPackageGroupList);
            }
            if (homework.getCourseId() != null) {
                Course course = courseManager.queryForId(homework.getCourseId());
                // A course with no stored row leaves the homework's course null, because
                // setCourseCategory returns null unchanged.
                homework.setCourse(courseManager.setCourseCategory(course));
            }
            if (CollectionUtils.isNotEmpty(homework.getHomeworkExtendUnitIds())) {
                List<ExtendUnit> extendUnitList = extendUnitManager.queryForIds(homework.getHomeworkExtendUnitIds());
                homework.setHomeworkExtendUnits(extendUnitList);
            }
            // The sort runs last so it orders the package groups just loaded; a null homework
            // skips all of this and is returned as null.
            homework.sortHomeworkPackageGroupsByPosition();
        }
        return homework;
    }


    public List<HomeWork> getAllHomeworksOfClazzs(List<Clazz> clazzs) {
        // Runs one query per class and does not cascade the results. A null or empty input gives
        // an empty new list.
        List<HomeWork> homeWorks = Lists.newArrayList();
        if (!CollectionUtils.isNotEmpty(clazzs))
            return homeWorks;
        for (Clazz clazz : clazzs) {
            List<HomeWork> clazzHomeworks = queryAllEqualField("clazz_id", clazz.getId());
            if (CollectionUtils.isNotEmpty(clazzHomeworks))
                homeWorks.addAll(clazzHomeworks);
        }
        return homeWorks;
    }

    /**
     * Sorts the caller's list in place, newest createdAt first, and returns the head. Homeworks
     * with a null createdAt are placed after all dated ones.
     */
    public HomeWork getLatestHomework(List<HomeWork> homeworks) {
        if (!CollectionUtils.isNotEmpty(homeworks))
            return null;
        Collections.sort(homeworks, new Comparator<HomeWork>() {
            @Override
            public int compare(HomeWork homeWork1, HomeWork homeWork2) {

                boolean noDate1 = homeWork1.getCreatedAt() == null;
                // A null second homework counts as undated.
                boolean noDate2 = homeWork2 == null || homeWork2.getCreatedAt() == null;
                if (noDate1 || noDate2) {
                    // Two undated homeworks compare equal, and one undated homework sorts after a
                    // dated one. For example, createdAt values null, Mar, Jan end up as Mar, Jan,
                    // null.
                    return noDate1 == noDate2 ? 0 : (noDate1 ? 1 : -1);
                }
                // The arguments are reversed so later dates come first.
                return homeWork2.getCreatedAt().compareTo(homeWork1.getCreatedAt());
            }
        });
        return homeworks.get(0);
    }

    public void deleteHomeworkWithClazzStatus(String id) {
        // Deletes the homework row, then the class status entry stored under type "Homework" with
        // the same id.
        deleteById(id);
        ClazzStatusManager.getInstance().deleteClazzStatus("Homework", id);
    }

}
