/*
 * Stores CourseUnit rows through BaseManager, with helpers that save one unit or a list through
 * the shared instance and look up the unit a package group points to.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.CourseUnit;
import com.alvivel.axt.model.HomeworkPackageGroup;

import java.sql.SQLException;
import java.util.List;

public class CourseUnitManager extends BaseManager<CourseUnit, String> {
    protected CourseUnitManager(Class<CourseUnit> clazz) throws SQLException {
        super(clazz);
    }

    public static CourseUnitManager getInstance() {
        return (CourseUnitManager) BaseManager.getInstance();
    }

    public void saveList(List<CourseUnit> courseUnits) {
        // A null or empty list returns at once; null elements are skipped by save.
        if (courseUnits == null || courseUnits.size() == 0) {
            return;
        }

        for (CourseUnit courseUnit : courseUnits) {
            save(courseUnit);
        }
    }

    public void save(CourseUnit courseUnit) {
        if (courseUnit == null) {
            return;
        }
        CourseUnitManager.getInstance().createOrUpdate(courseUnit);
    }

    public CourseUnit getCourseUnitForPackageGroup(HomeworkPackageGroup homeworkPackageGroup) {
        // With a missing group or unit id the caller gets an empty new CourseUnit rather than
        // null; a unit id with no stored row still yields null from queryForId.
        if (homeworkPackageGroup != null && homeworkPackageGroup.getHomeworkUnitId() != null) {
            return queryForId(homeworkPackageGroup.getHomeworkUnitId());
        } else {
            return new CourseUnit();
        }
    }
}
