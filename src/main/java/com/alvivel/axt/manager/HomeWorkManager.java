/*
 * Saves HomeWork objects together with their course and results. On read it rebuilds the full
 * homework graph by asking each related manager for results, package groups, course, ranked
 * students and extend units. Reads go through getCascadeHomework, which attaches everything and
 * sorts package groups by position; querySampleForId then narrows the results to one student.
 * Writes copy the attached course's id into the course id column before the row is stored.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Student;
import com.alvivel.axt.model.Teacher;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class HomeWorkManager extends BaseManager<HomeWork, String> {
    /**
     * Fetched once when this manager is constructed and reused on each cascade to load ranked
     * students.
     */
    private StudentManager studentManager = StudentManager.getInstance();

    protected HomeWorkManager(Class<HomeWork> homeWorkClass) throws SQLException {
        super(homeWorkClass);
    }

    public static HomeWorkManager getInstance() {
        return (HomeWorkManager) BaseManager.getInstance();
    }

    @Override
    protected void updateRelated(HomeWork homeWork) {
        // Hands the results list and the course to the inherited updateRelated overloads; package
        // groups and other attached entities are not passed here.
        updateRelated(homeWork.getHomeworkResults());
        updateRelated(homeWork.getCourse());
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeWork> homeWorks) {
        // Builds one list per related type in a fixed order: results, package groups, ranked
        // students, courses, myHomeWorkResults, teachers, extend units. Empty or null collections
        // and null single entities are skipped, so an empty input yields seven empty lists.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeWorkResult> homeworkResults = Lists.newArrayList();
        List<HomeworkPackageGroup> homeworkPackageGroups = Lists.newArrayList();
        List<Student> rankedStudents = Lists.newArrayList();
        List<Course> courses = Lists.newArrayList();
        List<HomeWorkResult> myHomeworkResults = Lists.newArrayList();
        List<Teacher> teachers = Lists.newArrayList();
        List<Persistable> extendUnits = Lists.newArrayList();

        for (HomeWork homeWork : homeWorks) {
            if (CollectionUtil.isNotEmpty(homeWork.getHomeworkResults())) {
                homeworkResults.addAll(homeWork.getHomeworkResults());
            }
            if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroups())) {
                homeworkPackageGroups.addAll(homeWork.getHomeworkPackageGroups());
            }
            if (CollectionUtil.isNotEmpty(homeWork.getHomeworkExtendUnits())) {
                extendUnits.addAll(homeWork.getHomeworkExtendUnits());
            }
            if (CollectionUtil.isNotEmpty(homeWork.getRankedStudents())) {
                rankedStudents.addAll(homeWork.getRankedStudents());
            }
            if (homeWork.getCourse() != null) {
                courses.add(homeWork.getCourse());
            }
            if (CollectionUtil.isNotEmpty(homeWork.getMyHomeWorkResults())) {
                myHomeworkResults.addAll(homeWork.getMyHomeWorkResults());
            }
            if (homeWork.getTeacher() != null) {
                teachers.add(homeWork.getTeacher());
            }

        }
        result.add(homeworkResults);
        result.add(homeworkPackageGroups);
        result.add(rankedStudents);
        result.add(courses);
        result.add(myHomeworkResults);
        result.add(teachers);
        result.add(extendUnits);

        return result;
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(HomeWork homeWork) {
        // Copies the attached course's id into courseId before saving so the stored column matches
        // the object. With no course attached, the existing courseId is kept.
        if (homeWork.getCourse() != null) {
            homeWork.setCourseId(homeWork.getCourse().getId());
        }
        return super.createOrUpdate(homeWork);
    }

    @Override
    public HomeWork queryForId(String id) {
        // A missing id gives null at once; otherwise every related entity is loaded.
        HomeWork homeWork = super.queryForId(id);
        if (homeWork != null) {
            return getCascadeHomework(homeWork);
        }
        return null;
    }

    public HomeWork querySampleForId(String studentId, String homeWorkId) {
        HomeWork homeWork = super.queryForId(homeWorkId);
        // getCascadeHomework returns null for null input, so a missing homework reaches the null
        // return below.
        homeWork = getCascadeHomework(homeWork);

        if (homeWork != null) {
            return queryHomeWorkWithHomeworkResult(studentId, homeWork);
        }
        return null;
    }

    /**
     * Expects a non-null homework. Its course and result fields are overwritten in place, and the
     * same object is returned.
     */
    public HomeWork queryHomeWorkWithHomeworkResult(String studentId, HomeWork homeWork) {
        // Reloads the course with its category, replacing any course already attached.
        if (homeWork.getCourseId() != null) {
            Course course = CourseManager.getInstance().getCourseWithCategory(homeWork.getCourseId());
            homeWork.setCourse(course);
        }

        HomeworkResultManager homeworkResultManager = HomeworkResultManager.getInstance();
        // Fetches only this student's results for the homework, then cascades them so their own
        // related rows are filled.
        List<HomeWorkResult> homeworkResults = homeworkResultManager.getHomeWorkResultListByHomeWorkIdAndStudentId(studentId, homeWork.getId());
        homeworkResults = homeworkResultManager.queryCascadeHomeworkResults(homeworkResults);

        // The same list is set as both the full results and myHomeWorkResults, so either field
        // shows only this student's results.
        homeWork.setHomeworkResults(homeworkResults);
        homeWork.setMyHomeWorkResults(homeworkResults);
        return homeWork;
    }

    /**
     * Null input is ignored. The homework row is written first through createOrUpdate, which syncs
     * courseId; the course with its category follows, then the result list.
     */
    public void saveWithCourseAndUnit(HomeWork homeWork) {
        if (homeWork == null) {
            return;
        }
        HomeWorkManager.getInstance().createOrUpdate(homeWork);

        if (homeWork.course != null) {
            homeWork.course.setCategoryId(homeWork.course.getCategoryId());

            CourseManager.getInstance().saveCourseAndCategory(homeWork.course);
        }

        HomeworkResultManager.getInstance().saveList(homeWork.homeworkResults);
    }

    /**
     * A null list is ignored; each element is saved in turn with its course and results.
     */
    public void saveList(List<HomeWork> homeWorkList) {
        if (homeWorkList == null) {
            return;
        }
        for (HomeWork homeWork : homeWorkList) {
            saveWithCourseAndUnit(homeWork);
        }
    }

    /**
     * Returns its argument, changed in place, or null for null input.
     */
    public HomeWork getCascadeHomework(HomeWork homeWork) {

        if (homeWork != null) {

            HomeworkResultManager homeworkResultManager = HomeworkResultManager.getInstance();
            HomeworkPackageGroupManager homeworkPackageGroupManager = HomeworkPackageGroupManager.getInstance();
            CourseManager courseManager = CourseManager.getInstance();
            ExtendUnitManager extendUnitManager = ExtendUnitManager.getInstance();

            // Ranked students are loaded only when ranking metadata exists; otherwise the field is
            // left untouched.
            if (CollectionUtil.isNotEmpty(homeWork.getRankMetaInfos())) {
                List<String> rankedStudentIds = homeWork.getRankedStudentIdsByRankedInfo();
                homeWork.setRankedStudents(studentManager.queryForIds(rankedStudentIds));
            }

            // Results are always re-queried by homework id and cascaded, replacing any list
            // already attached.
            List<HomeWorkResult> homeworkResults = homeworkResultManager.queryHomeworkResultByHomeworkId(homeWork.getId());
            homeworkResults = homeworkResultManager.queryCascadeHomeworkResults(homeworkResults);
            homeWork.setHomeworkResults(homeworkResults);

            // Package groups come back with their packages and course unit filled in.
            if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroupIds())) {
                List<HomeworkPackageGroup> homeworkPackageGroups = homeworkPackageGroupManager.queryForIds(homeWork.getHomeworkPackageGroupIds());
                homeworkPackageGroups = homeworkPackageGroupManager.getPackageGroupsWithAllRelated(homeworkPackageGroups);
                homeWork.setHomeworkPackageGroups(homeworkPackageGroups);
            }

            if (homeWork.getCourseId() != null) {
                // The course is loaded by id and given its category before it is attached.
                Course course = courseManager.queryForId(homeWork.getCourseId());
                course = courseManager.setCourseCategory(course);
                homeWork.setCourse(course);
            }

            if (CollectionUtil.isNotEmpty(homeWork.getHomeworkExtendUnitIds())) {
                homeWork.setHomeworkExtendUnits(extendUnitManager.queryForIds(homeWork.getHomeworkExtendUnitIds()));
            }

            // Sorting runs last so it orders the groups attached above.
            homeWork.sortHomeworkPackageGroupsByPosition();
        }

        return homeWork;
    }

    public void deleteHomeworkWithClazzStatus(String homeworkId) {
        // Removes the homework row, then the class status entries stored under type "Homework" for
        // the same id.
        this.deleteById(homeworkId);
        ClazzStatusManager.getInstance().deleteClazzStatus("Homework", homeworkId);
    }
}
