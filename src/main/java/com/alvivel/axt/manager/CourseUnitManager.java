/*
 * Saves course units one at a time through createOrUpdate, skipping null or empty input. Also
 * finds the course unit a homework package group belongs to by its homework unit id.
 */
package com.alvivel.axt.manager;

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

    public void saveList(List<CourseUnit> entities) {
        if (entities == null || entities.size() == 0) {
            return;
        }

        for (CourseUnit unit : entities) {
            save(unit);
        }
    }

    public void save(CourseUnit entity) {
        if (entity == null) {
            return;
        }

        CourseUnitManager.getInstance().createOrUpdate(entity);
    }

    /**
     * A missing group or unit id yields a new empty CourseUnit instead of null.
     */
    public CourseUnit getCourseUnitForPackageGroup(HomeworkPackageGroup group) {
        if (group == null || group.getHomeworkUnitId() == null) {
            return new CourseUnit();
        }
        return queryForId(group.getHomeworkUnitId());
    }
}
