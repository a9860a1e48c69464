/*
 * Payload holding a class and its homework data as flat pools, which afterDeserialize links into
 * one tree. The tree runs from the class to its course, then to unit groups or course units, then
 * to package groups and their packages. Package groups receive their packages before anything
 * else, so the groups later attached to units already carry them. The course is then given its
 * units and its category and stored on the class. Which course is used depends on whether a class
 * and a course list came in the payload. Every step changes the deserialized objects in place and
 * reuses the same instances.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Clazz;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.ExtendTypeUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeworkArrangedAt;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkUnitGroupModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClazzWithUnits extends BaseHomeworkDTO {
    private Clazz clazz;
    private List<Category> categories;
    private List<Course> courses;
    private Course course;

    /**
     * Gson maps these JSON keys onto fields with different names; these flat lists are the pools
     * that afterDeserialize links together by id.
     */
    @SerializedName("package_groups")
    private List<HomeworkPackageGroup> homeworkPackageGroups;
    @SerializedName("unit_groups")
    private List<HomeworkUnitGroupModel> homeworkUnitGroups;
    @SerializedName("course_units")
    private List<CourseUnit> homeworkUnits;
    @SerializedName("packages")
    private List<HomeworkPackage> homeworkPackages;
    @SerializedName("homework_arranged_ats")
    private List<HomeworkArrangedAt> homeworkArrangedAts;
    @SerializedName("extend_type_units")
    private List<ExtendTypeUnit> extendTypeUnits;


    public Clazz getClazz() {
        return clazz;
    }

    public void setClazz(Clazz clazz) {
        this.clazz = clazz;
    }

    public List<HomeworkPackageGroup> getHomeworkPackageGroups() {
        return homeworkPackageGroups;
    }

    public void setHomeworkPackageGroups(List<HomeworkPackageGroup> homeworkPackageGroups) {
        this.homeworkPackageGroups = homeworkPackageGroups;
    }

    public List<HomeworkUnitGroupModel> getHomeworkUnitGroups() {
        return homeworkUnitGroups;
    }

    public void setHomeworkUnitGroups(List<HomeworkUnitGroupModel> homeworkUnitGroups) {
        this.homeworkUnitGroups = homeworkUnitGroups;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<Course> getCourses() {
        return courses;
    }

    public void setCourses(List<Course> courses) {
        this.courses = courses;
    }

    public List<CourseUnit> getHomeworkUnits() {
        return homeworkUnits;
    }

    public void setHomeworkUnits(List<CourseUnit> homeworkUnits) {
        this.homeworkUnits = homeworkUnits;
    }

    public List<HomeworkPackage> getHomeworkPackages() {
        return homeworkPackages;
    }

    public void setHomeworkPackages(List<HomeworkPackage> homeworkPackages) {
        this.homeworkPackages = homeworkPackages;
    }

    public Course getCourse() {
        return course;
    }

    public void setCourse(Course course) {
        this.course = course;
    }

    public List<HomeworkArrangedAt> getHomeworkArrangedAts() {
        return homeworkArrangedAts;
    }

    public void setHomeworkArrangedAts(List<HomeworkArrangedAt> homeworkArrangedAts) {
        this.homeworkArrangedAts = homeworkArrangedAts;
    }

    public List<ExtendTypeUnit> getExtendTypeUnits() {
        return extendTypeUnits;
    }

    public void setExtendTypeUnits(List<ExtendTypeUnit> extendTypeUnits) {
        this.extendTypeUnits = extendTypeUnits;
    }

    /**
     * Runs first, so the package groups attached to units below already hold their packages.
     */
    @Override
    public Object afterDeserialize() {
        setHomeworkPackagesToHomeworkPackageGroups();
        // With no class in the payload, an empty Clazz is created, because setCourseToClazz writes
        // into the clazz field; the top-level course is then attached.
        if(clazz == null) {
            clazz = new Clazz();
            setCourseToClazz(course);
            return this;
        }
        // A class with no course list also falls back to the top-level course field.
        if(courses == null) {
            setCourseToClazz(course);
            return this;
        }
        // Otherwise the class's course ids pick its courses, and its current course id is resolved
        // among those linked courses only, not among the whole pool.
        List<Course> linkedCourses = DeserializeUtil.getLinkedForHost(courses, clazz.getCourseIds());
        setCourseToClazz(DeserializeUtil.getLinkedForHost(linkedCourses, clazz.getCourseId()));
        clazz.setCourses(linkedCourses);
        return this;
    }

    /**
     * The course gets its units and its category before it is stored on clazz, and clazz must be
     * non-null by this point.
     */
    private void setCourseToClazz(Course course) {
        setLinkedHomeworkUnitsForCourse(course);
        setCategoryForCourse(categories, course);
        clazz.setCourse(course);
    }

    /**
     * Handles two payload shapes. A course with unit group ids reaches its units through those
     * groups; otherwise its units are resolved directly from the course unit ids. A null course is
     * returned unchanged.
     */
    private Course setLinkedHomeworkUnitsForCourse(Course course) {
        if(course != null) {
            List<CourseUnit> allHomeworkUnits = homeworkUnits;
            List<ExtendTypeUnit> allExtendTypeUnits = extendTypeUnits;
            if (CollectionUtil.isNotEmpty(course.getUnitGroupIds())) {
                List<HomeworkUnitGroupModel> linkedSubGroups = DeserializeUtil.getLinkedForHost(homeworkUnitGroups, course.getUnitGroupIds());
                // When unit group ids exist but none resolve, the course is left without groups or
                // units.
                if(CollectionUtil.isNotEmpty(linkedSubGroups)) {
                    for (HomeworkUnitGroupModel ug : linkedSubGroups) {
                        List<CourseUnit> subCourseUnits = DeserializeUtil.getLinkedForHost(allHomeworkUnits, ug.getUnitIds());
                        List<ExtendTypeUnit> subExtendTypeUnits = DeserializeUtil.getLinkedForHost(allExtendTypeUnits, ug.getExtendTypeUnitIds());
                        // Each group's extend type units are sorted by
                        // HomeWork.getSortedExtendTypeUnits before being stored.
                        subExtendTypeUnits = HomeWork.getSortedExtendTypeUnits(subExtendTypeUnits);
                        setLinkedPackageGroupsForCourseUnits(homeworkPackageGroups, subCourseUnits);
                        ug.setHomeworkUnits(subCourseUnits);
                        ug.setExtendTypeUnits(subExtendTypeUnits);
                        // Classification runs after the units have their package groups, and it
                        // receives those same units.
                        ug.classifyPackageGroups(subCourseUnits);
                    }
                    course.setHomeworkUnitGroups(linkedSubGroups);
                    // Sorting runs after the groups are set, so it orders the list just stored.
                    course.sortUnitGroupByPosition();
                }
            } else {
                List<CourseUnit> linkedHomeworkUnits = DeserializeUtil.getLinkedForHost(allHomeworkUnits, course.getCourseUnitIds());
                setLinkedPackageGroupsForCourseUnits(homeworkPackageGroups, linkedHomeworkUnits);
                course.setCourseUnits(linkedHomeworkUnits);
                course.classifyPackageGroups(linkedHomeworkUnits);
            }
        }
        return course;
    }

    /**
     * Changes each group in place, resolving its package ids against the packages pool; a null or
     * empty group list is returned as is.
     */
    private List<HomeworkPackageGroup> setHomeworkPackagesToHomeworkPackageGroups() {
        if(CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            for (HomeworkPackageGroup group : homeworkPackageGroups) {
                List<HomeworkPackage> linkedPackages = DeserializeUtil.getLinkedForHost(homeworkPackages, group.getHomeworkPackageIds());
                group.setHomeworkPackages(linkedPackages);
            }
        }
        return homeworkPackageGroups;
    }
}
