/*
 * Manages HomeworkPackageGroup rows and fills each group with its packages and course unit on
 * read. Packages are loaded by group id through HomeworkPackageManager and the course unit through
 * CourseUnitManager, and then the packages are sorted. Collecting related entities reports
 * packages and then course units.
 */
package com.alvivel.axt.manager;

import com.alvivel.android.utils.collection.CollectionUtil;
import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackage;
import com.alvivel.axt.model.HomeworkPackageGroup;
import com.alvivel.axt.model.Persistable;
import com.google.common.collect.Lists;

import java.sql.SQLException;
import java.util.List;

public class HomeworkPackageGroupManager extends BaseManager<HomeworkPackageGroup, String> {
    /**
     * Both collaborator managers are fetched once, when this manager is constructed.
     */
    private CourseUnitManager courseUnitManager = CourseUnitManager.getInstance();
    private HomeworkPackageManager homeworkPackageManager = HomeworkPackageManager.getInstance();

    protected HomeworkPackageGroupManager(Class<HomeworkPackageGroup> homeworkPackageGroupClass) throws SQLException {
        super(homeworkPackageGroupClass);
    }

    public static HomeworkPackageGroupManager getInstance() {
        return (HomeworkPackageGroupManager) BaseManager.getInstance();
    }

    @Override
    protected List<List<? extends Persistable>> getRelatedEntities(List<HomeworkPackageGroup> homeworkPackageGroups) {
        // Returns two lists, packages and then course units, flattened over all groups. Empty
        // package lists and null course units are skipped.
        List<List<? extends Persistable>> result = Lists.newArrayList();

        List<HomeworkPackage> homeworkPackages = Lists.newArrayList();
        List<CourseUnit> courseUnits = Lists.newArrayList();

        for (HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
            List<HomeworkPackage> packages = homeworkPackageGroup.getHomeworkPackages();
            if (CollectionUtil.isNotEmpty(packages)) {
                homeworkPackages.addAll(packages);
            }
            if (homeworkPackageGroup.getCourseUnit() != null) {
                courseUnits.add(homeworkPackageGroup.getCourseUnit());
            }
        }

        result.add(homeworkPackages);
        result.add(courseUnits);

        return result;
    }

    /**
     * Changes the groups in place and returns the same list; a null or empty argument is returned
     * as given.
     */
    public List<HomeworkPackageGroup> getPackageGroupsWithAllRelated(List<HomeworkPackageGroup> homeworkPackageGroups) {
        if (CollectionUtil.isNotEmpty(homeworkPackageGroups)) {
            for (HomeworkPackageGroup homeworkPackageGroup : homeworkPackageGroups) {
                getPackageGroupWithAllRelated(homeworkPackageGroup);
            }
        }
        return homeworkPackageGroups;
    }

    /**
     * A null group is returned unchanged.
     */
    public HomeworkPackageGroup getPackageGroupWithAllRelated(HomeworkPackageGroup homeworkPackageGroup) {
        if (homeworkPackageGroup != null) {
            // Packages are queried by group id and replace whatever the group held. They are
            // sorted only after being set, so the sort sees the loaded list.
            List<HomeworkPackage> homeworkPackages = homeworkPackageManager.getPackagesForPackageGroup(homeworkPackageGroup.getId());
            CourseUnit courseUnit = courseUnitManager.getCourseUnitForPackageGroup(homeworkPackageGroup);
            homeworkPackageGroup.setHomeworkPackages(homeworkPackages);
            homeworkPackageGroup.setCourseUnit(courseUnit);
            homeworkPackageGroup.sortHomeworkPackage();
        }

        return homeworkPackageGroup;
    }
}
