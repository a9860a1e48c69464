/*
 * Persists Course rows together with their Category, course units and homework package groups.
 * createOrUpdate keeps stored evaluation dimension ids when the incoming course has none and
 * copies the category id from an attached category. The save methods then write the category and,
 * in saveCourseWithRelations, replace the course's units and each unit's package groups by
 * deleting and then inserting. Read helpers load a course and attach its category from
 * CategoryManager only when it is missing.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.android.utils.strings.Validator;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.alvivel.axt.model.Persistable;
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

    /**
     * Returns null when no course has that id, since setCourseCategory passes null through.
     */
    public Course getCourseWithCategory(String id) {
        Course course = queryForId(id);
        return setCourseCategory(course);
    }

    public Course setCourseCategory(Course course) {
        // Load the category only when it is not set yet and the course has a category id
        if (course != null && course.getCategory() == null && !Validator.isEmpty(course.getCategoryId())) {
            course.setCategory(CategoryManager.getInstance().queryForId(course.getCategoryId()));
        }
        return course;
    }

    /**
     * Replaces the clazz's course with a fresh load by course id, then returns that course with
     * its category attached; the result may be null.
     */
    public Course setCourseCategoryByClazz(Clazz clazz) {
        clazz.setCourse(CourseManager.getInstance().queryForId(clazz.getCourseId()));
        Course course = setCourseCategory(clazz.getCourse());
        return course;
    }

    /**
     * Related-entity handling for a course covers only its category.
     */
    @Override
    protected void updateRelated(Course entity) {
        updateRelated(entity.getCategory());
    }

    @Override
    public Dao.CreateOrUpdateStatus createOrUpdate(Course entity) {
        // The stored copy is read first: a null incoming dimension list inherits the stored one,
        // while a non-null incoming list replaces it. Taking the category id from the attached
        // category keeps the two consistent.
        Course course = queryForId(entity.getId());
        if (entity.getEvaluationDimensionIds() == null && course != null && course.getEvaluationDimensionIds() != null) {
            entity.setEvaluationDimensionIds(course.getEvaluationDimensionIds());
        }
        if (entity.getCategory() != null) {
            entity.setCategoryId(entity.getCategory().getId());
        }
        return super.createOrUpdate(entity);
    }

    /**
     * A null course is ignored; the category, when present, is saved after the course.
     */
    public void saveWithCategory(Course entity) {
        if (entity == null) {
            return;
        }
        createOrUpdate(entity);
        Category category = entity.getCategory();
        if (category != null) {
            CategoryManager categoryManager = CategoryManager.getInstance();
            categoryManager.createOrUpdate(category);
        }
    }

    /**
     * Returns a single related list made of every non-null category of the given courses.
     */
    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<Course> newEntities) {
        List<List<? extends Persistable>> relatedEntities = Lists.newArrayList();
        List<Category> categories = Lists.newArrayList();
        for (Course course : newEntities) {
            if (course.getCategory() != null) {
                categories.add(course.getCategory());
            }
        }
        relatedEntities.add(categories);
        return relatedEntities;
    }

    /**
     * A null course is ignored; the category is written after the course.
     */
    public void saveCourseAndCategory(Course course) {
        if (course != null) {
            CourseManager.getInstance().createOrUpdate(course);
            if (course.category != null) {
                course.setCategoryId(course.category.getId());
                CategoryManager.getInstance().createOrUpdate(course.category);
            }
        }
    }

    /**
     * The course must be non-null. Units come from getCourseUnits when present, otherwise from
     * each homework unit group; with neither, the stored units stay untouched. Stored units for
     * the course are deleted before saving, so units removed upstream do not remain.
     */
    public void saveCourseWithRelations(Course course) {
        this.createOrUpdate(course);
        CourseUnitManager unitManager = CourseUnitManager.getInstance();
        if (CollectionUtil.isNotEmpty(course.getCourseUnits())) {
            unitManager.deleteAllEqualField("course_id", course.getId());
            saveCourseUnitList(course, course.getCourseUnits());
            savePackageGroupList(course.getCourseUnits());
        } else if (CollectionUtil.isNotEmpty(course.getHomeworkUnitGroups())) {
            unitManager.deleteAllEqualField("course_id", course.getId());
            for (HomeworkUnitGroupModel homeworkUnitGroupModel : course.getHomeworkUnitGroups()) {
                saveCourseUnitList(course, homeworkUnitGroupModel.getHomeworkUnits());
                savePackageGroupList(homeworkUnitGroupModel.getHomeworkUnits());
            }
        }
    }

    private void saveCourseUnitList(Course course, List<CourseUnit> courseUnitList) {
        CourseUnitManager unitManager = CourseUnitManager.getInstance();
        unitManager.createOrUpdateList(courseUnitList);
    }

    /**
     * For each unit, its stored package groups are deleted by unit id before the new ones are
     * saved.
     */
    private void savePackageGroupList(List<CourseUnit> courseUnits) {
        HomeworkPackageGroupManager packageGroupManager = HomeworkPackageGroupManager.getInstance();
        //Delete And Save HomeworkPackageGroup
        if (CollectionUtil.isNotEmpty(courseUnits)) {
            for (CourseUnit unit : courseUnits) {
                packageGroupManager.deleteAllEqualField("homework_unit_id", unit.getId()); //Delete Before create
                packageGroupManager.createOrUpdateList(unit.getHomeworkPackageGroups());
            }
        }
    }
}
