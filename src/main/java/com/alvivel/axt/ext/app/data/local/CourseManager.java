/*
 * Stores Course rows through BaseManager and keeps each course's Category, units and package
 * groups in step with it. Reads go through queryForId and then setCourseCategory, which loads the
 * category only when none is attached. Writes go through the overridden createOrUpdate, which
 * keeps stored evaluation dimension ids and copies categoryId from the attached category.
 * saveWithCategory, saveCourseAndCategory and saveCourseWithRelations call that first, then save
 * categories, course units and each unit's package groups through the other managers, reached
 * through their getInstance methods.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.android.lib.util.CollectionUtils;
import com.alvivel.android.lib.util.Validator;
import com.alvivel.axt.model.Persistable;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.google.common.collect.Lists;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class CourseManager extends BaseManager<Course, String> {
    protected CourseManager(Class<Course> clazz) throws SQLException {
        super(clazz);
    }

    public static CourseManager getInstance() {
        return (CourseManager) BaseManager.getInstance();
    }

    public Course getCourseWithCategory(String courseId) {
        Course course = queryForId(courseId);
        return setCourseCategory(course);
    }

    public Course setCourseCategory(Course course) {
        if (course != null) {
            // The lookup runs only when no category is attached and the id is non-empty, so an
            // already loaded category is kept. If no row has that id, the category stays null; a
            // null course is returned as null.
            if (course.getCategory() == null && !Validator.isEmpty(course.getCategoryId())) {
                Category category = CategoryManager.getInstance().queryForId(course.getCategoryId());
                course.setCategory(category);
            }
        }
        return course;
    }

    public Course setCourseCategoryByClazz(Clazz clazz) {
        // The clazz's course is replaced by the stored one even when the lookup returns null, and
        // that object then gets its category; clazz must not be null.
        Course course = CourseManager.getInstance().queryForId(clazz.getCourseId());
        clazz.setCourse(course);
        return setCourseCategory(clazz.getCourse());
    }

    @Override
    protected void updateRelated(Course course) {
        updateRelated(course.getCategory());
    }


    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Course course) {
        Course existCourse = queryForId(course.getId());
        // A null list of evaluation dimension ids never overwrites a stored one: if the incoming
        // course has null and the stored row has a list, that list is copied in before writing.
        if (course.getEvaluationDimensionIds() == null
                && existCourse != null
                && existCourse.getEvaluationDimensionIds() != null) {
            course.setEvaluationDimensionIds(existCourse.getEvaluationDimensionIds());
        }
        // The attached category's id replaces any categoryId already set, so the column matches
        // the category that callers save next to it.
        if (course.getCategory() != null) {
            course.setCategoryId(course.getCategory().getId());
        }

        return super.createOrUpdate(course);
    }

    public void saveWithCategory(Course course) {

        if (course == null) {
            return;
        }

        // The course row is written before its category, and a course without an attached category
        // only gets its own row.
        createOrUpdate(course);

        Category category = course.getCategory();

        if (category != null) {
            CategoryManager.getInstance().createOrUpdate(category);
        }

    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<Course> entities) {
        // The outer list holds exactly one list: the categories attached to the given courses,
        // skipping courses that have none.
        List<List<? extends Persistable>> relatedLists = Lists.newArrayList();
        List<Category> relatedCategories = Lists.newArrayList();

        for (Course entity : entities) {
            if (entity.getCategory() != null) {
                relatedCategories.add(entity.getCategory());
            }
        }
        relatedLists.add(relatedCategories);

        return relatedLists;
    }

    public void saveCourseAndCategory(Course course) {
        // Null is a no-op. The course goes through the overriding createOrUpdate before its
        // attached category, if any, is saved.
        if (course != null) {
            CourseManager.getInstance().createOrUpdate(course);
            if (course.category != null) {
                course.setCategoryId(course.category.getId());
                CategoryManager.getInstance().createOrUpdate(course.category);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void saveCourseWithRelations(Course course) {
        this.createOrUpdate(course);
        CourseUnitManager courseUnitManager = CourseUnitManager.getInstance();
        List<CourseUnit> courseUnits = course.getCourseUnits();
        // Units come from the course itself when it has any, otherwise from its homework unit
        // groups. Stored units with this course_id are deleted only in those two cases, so a
        // course with neither leaves its stored units alone. course must not be null.
        if (CollectionUtils.isNotEmpty(courseUnits)) {
            courseUnitManager.deleteAllEqualField("course_id", course.getId());
            saveCourseUnitList(course, courseUnits);
            savePackageGroupList(courseUnits);
        } else if (CollectionUtils.isNotEmpty(course.getHomeworkUnitGroups())) {
            // The delete runs once before the loop, so the units of every group are saved together
            // and no group's write is undone by a later one.
            courseUnitManager.deleteAllEqualField("course_id", course.getId());

            List<HomeworkUnitGroupModel> homeworkUnitGroups = course.getHomeworkUnitGroups();

            for (HomeworkUnitGroupModel group : homeworkUnitGroups) {
                courseUnits = group.getHomeworkUnits();
                saveCourseUnitList(course, courseUnits);
                savePackageGroupList(courseUnits);
            }
        }
    }

    private void saveCourseUnitList(Course course, List<CourseUnit> courseUnits) {
        CourseUnitManager courseUnitManager = CourseUnitManager.getInstance();
        courseUnitManager.createOrUpdateList(courseUnits);
    }

    private void savePackageGroupList(List<CourseUnit> courseUnits) {
        HomeworkPackageGroupManager homeworkPackageGroupManager = HomeworkPackageGroupManager.getInstance();
        // A null or empty list is a no-op.
        if (CollectionUtils.isNotEmpty(courseUnits)) {
            for (CourseUnit courseUnit : courseUnits) {
                // For each unit, the delete keyed on homework_unit_id runs before that unit's
                // current package groups are written.
                homeworkPackageGroupManager.deleteAllEqualField("homework_unit_id", courseUnit.getId());
                List<HomeworkPackageGroup> homeworkPackageGroups = courseUnit.getHomeworkPackageGroups();
                homeworkPackageGroupManager.createOrUpdateList(homeworkPackageGroups);
            }
        }
    }
}
