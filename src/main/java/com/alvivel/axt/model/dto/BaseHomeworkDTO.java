/*
 * Helpers that turn the id references in a deserialized homework payload into linked objects, for
 * subclasses to call from their own linking code. Most lookups go through
 * DeserializeUtil.getLinkedForHost with a pool list and one id or a list of ids. The package-info,
 * package-result and exercise-result lookups instead scan for the first entry whose id matches.
 * Several helpers change the objects they are given by setting a linked value or a back-reference,
 * and return that same object or list so calls can be chained. Each method guards null and empty
 * input differently, as noted on each one.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.lib.util.DeserializeUtil;
import com.alvivel.axt.model.Category;
import com.alvivel.axt.model.Course;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.ExtendUnit;
import com.alvivel.axt.model.HomeWork;
import com.alvivel.axt.model.HomeWorkResult;
import com.alvivel.axt.model.HomeworkExercise;
import com.alvivel.axt.model.HomeworkExerciseResult;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.HomeworkPackageInfo;
import com.alvivel.axt.model.HomeworkPackageResult;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BaseHomeworkDTO extends BaseJsonDTO {

    /**
     * Changes the course in place, setting its category to whatever getLinkedForHost resolves for
     * the course's category id, and returns the same course. A null course, or one without a
     * category id, comes back unchanged, so callers can pass the result on without checking it.
     */
    protected Course setCategoryForCourse(List<Category> categories, Course course) {
        if(course != null && course.getCategoryId() != null) {
            course.setCategory(DeserializeUtil.getLinkedForHost(categories, course.getCategoryId()));
        }
        return course;
    }

    /**
     * Resolves the unit's package group ids against the pool, then points each group it finds back
     * at this unit. The unit must be non-null.
     */
    protected List<HomeworkPackageGroup> getHomeworkUnitLinkedPackageGroups(List<HomeworkPackageGroup> packageGroups, CourseUnit unit) {
        return setParentCourseUnitToPackageGroupForDisplay(DeserializeUtil.getLinkedForHost(packageGroups, unit.getHomeworkPackageGroupIds()), unit);
    }

    /**
     * Changes each unit in place, giving it its package groups with their parent unit set. A null
     * or empty list is returned as is, and packageGroups must already hold every group the units
     * refer to.
     */
    protected List<CourseUnit> setLinkedPackageGroupsForCourseUnits(List<HomeworkPackageGroup> packageGroups, List<CourseUnit> units) {
        if (CollectionUtil.isNotEmpty(units)) {
            for (CourseUnit unit : units) {
                unit.setHomeworkPackageGroups(getHomeworkUnitLinkedPackageGroups(packageGroups, unit));
            }
        }
        return units;
    }

    /**
     * Sets the back-reference on each group and returns the same list; a null or empty list passes
     * through untouched.
     */
    private List<HomeworkPackageGroup> setParentCourseUnitToPackageGroupForDisplay(List<HomeworkPackageGroup> packageGroups, CourseUnit unit) {
        if(CollectionUtil.isNotEmpty(packageGroups)) {
            for (HomeworkPackageGroup group : packageGroups) {
                group.setCourseUnit(unit);
            }
        }
        return packageGroups;
    }

    /**
     * Starts from a new empty list, so a homework with no package group ids yields an empty list
     * rather than a lookup result. The homework itself must be non-null.
     */
    protected List<HomeworkPackageGroup> getHomeworkLinkedPackageGroups(List<HomeworkPackageGroup> allPackageGroups, HomeWork homeWork) {
        List<HomeworkPackageGroup> homeworkLinkedPackageGroups = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(homeWork.getHomeworkPackageGroupIds())) {
            homeworkLinkedPackageGroups = DeserializeUtil.getLinkedForHost(allPackageGroups, homeWork.getHomeworkPackageGroupIds());
        }
        return homeworkLinkedPackageGroups;
    }

    /**
     * Same pattern as the package group lookup, applied to the homework's result ids.
     */
    protected List<HomeWorkResult> getHomeworkLinkedResult(List<HomeWorkResult> resultList, HomeWork homeWork) {
        List<HomeWorkResult> homeworkLinkedResults = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(homeWork.getHomeworkResultIds())) {
            homeworkLinkedResults = DeserializeUtil.getLinkedForHost(resultList, homeWork.getHomeworkResultIds());
        }
        return homeworkLinkedResults;
    }

    /**
     * Returns null when the group is null or has no unit id, and otherwise the unit that
     * getLinkedForHost resolves for that single id.
     */
    protected CourseUnit getPackageGroupLinkedHomeworkUnit(List<CourseUnit> homeworkUnits, HomeworkPackageGroup group) {
        if (null != group && group.getHomeworkUnitId() != null) {
            return DeserializeUtil.getLinkedForHost(homeworkUnits, group.getHomeworkUnitId());
        }
        return null;
    }

    /**
     * Returns null for a null unit or a missing course id, and otherwise the resolved course.
     */
    protected Course getHomeworkUnitLinkedCourse(List<Course> courses, CourseUnit unit) {
        if (null != unit && unit.getCourseId() != null) {
            return DeserializeUtil.getLinkedForHost(courses, unit.getCourseId());
        }
        return null;
    }

    /**
     * Returns null for a null course or a missing category id, and otherwise the resolved
     * category.
     */
    protected Category getCourseLinkedCategory(List<Category> categories, Course course) {
        if (null != course && course.getCategoryId() != null) {
            return DeserializeUtil.getLinkedForHost(categories, course.getCategoryId());
        }
        return null;
    }

    /**
     * Uses getMyHomeWorkResultIds, not the ids used by getHomeworkResults. A null homework or an
     * empty id list gives a new empty list.
     */
    protected List<HomeWorkResult> getMyHomeworkResults(List<HomeWorkResult> homeworkResults, HomeWork homeWork) {
        List<HomeWorkResult> myHomeWorkResults = new ArrayList<>();
        if (null != homeWork && CollectionUtil.isNotEmpty(homeWork.getMyHomeWorkResultIds())) {
            myHomeWorkResults = DeserializeUtil.getLinkedForHost(homeworkResults, homeWork.getMyHomeWorkResultIds());
        }
        return myHomeWorkResults;
    }

    /**
     * Passes the result ids straight to the lookup with no empty check, so the caller gets
     * whatever getLinkedForHost returns for them; homework must be non-null.
     */
    protected List<HomeWorkResult> getHomeworkResults(List<HomeWorkResult> homeworkResults, HomeWork homeWork) {
        return DeserializeUtil.getLinkedForHost(homeworkResults, homeWork.getHomeworkResultIds());
    }

    /**
     * The guard is on the package pool, not on the group: a null or empty pool gives a new empty
     * list, while a non-empty pool requires a non-null group.
     */
    protected List<HomeworkPackage> getHomeworkPackages(List<HomeworkPackage> homeworkPackages, HomeworkPackageGroup group) {
        List<HomeworkPackage> myHomeworkPackages = new ArrayList<>();
        if (null != homeworkPackages && CollectionUtil.isNotEmpty(homeworkPackages)) {
            myHomeworkPackages = DeserializeUtil.getLinkedForHost(homeworkPackages, group.getHomeworkPackageIds());
        }
        return myHomeworkPackages;
    }

    /**
     * Returns the first info whose package id equals the package's id, and null when nothing
     * matches or the input is null or empty. StringUtils.equals counts two null ids as equal. The
     * match has setId() called on it before it is returned, so this lookup changes the stored
     * entry.
     */
    protected HomeworkPackageInfo getHomeworkPackageInfoByHomeworkAndPackage(List<HomeworkPackageInfo> homeworkPackageInfos, HomeworkPackage homeworkPackage) {
        if (CollectionUtil.isNotEmpty(homeworkPackageInfos) && null != homeworkPackage) {
            for (HomeworkPackageInfo packageInfo : homeworkPackageInfos) {
                if (StringUtils.equals(packageInfo.getHomeworkPackageId(), homeworkPackage.getId())) {
                    packageInfo.setId();
                    return packageInfo;
                }
            }
        }

        return null;
    }

    /**
     * Same first-match scan as the package-info lookup, without changing the match; returns null
     * when no entry matches or the input is null or empty.
     */
    protected HomeworkPackageResult getHomeworkPackageResultByHomeworkPackage(List<HomeworkPackageResult> packageResults, HomeworkPackage homeworkPackage) {
        if (CollectionUtil.isNotEmpty(packageResults) && null != homeworkPackage) {
            for (HomeworkPackageResult packageResult : packageResults) {
                if (StringUtils.equals(packageResult.getHomeworkPackageId(), homeworkPackage.getId())) {
                    return packageResult;
                }
            }
        }

        return null;
    }

    /**
     * A null or empty pool gives a new Guava list; otherwise the package result's exercise result
     * ids are resolved, and packageResult must be non-null.
     */
    protected List<HomeworkExerciseResult> getHomeworkExerciseResultsByHomeworkPackageResult(List<HomeworkExerciseResult> exerciseResults, HomeworkPackageResult packageResult) {

        if (CollectionUtil.isNotEmpty(exerciseResults)) {
            return DeserializeUtil.getLinkedForHost(exerciseResults, packageResult.getHomeworkExerciseResultIds());
        }

        return Lists.newArrayList();
    }

    /**
     * Returns the first result whose exercise id equals the exercise's id, with null equal to
     * null, or null if none matches. The exercise must be non-null whenever the list has entries.
     */
    protected HomeworkExerciseResult getHomeworkExerciseResultForExercise(List<HomeworkExerciseResult> exerciseResults, HomeworkExercise exercise) {
        if (CollectionUtil.isNotEmpty(exerciseResults)) {
            for (HomeworkExerciseResult exerciseResult : exerciseResults) {
                if(StringUtils.equals(exerciseResult.getExerciseId(), exercise.getId())) {
                    return exerciseResult;
                }
            }
        }

        return null;
    }

    /**
     * Resolves the homework's extend unit ids against the pool, returning a new empty list when
     * the pool is null or empty.
     */
    protected List<ExtendUnit> getHomeworkLinkedExtendUnits(List<ExtendUnit> allExtendUnits, HomeWork homeWork) {
        if (CollectionUtil.isNotEmpty(allExtendUnits)) {
            return DeserializeUtil.getLinkedForHost(allExtendUnits, homeWork.getHomeworkExtendUnitIds());
        }
        return Lists.newArrayList();
    }
}
