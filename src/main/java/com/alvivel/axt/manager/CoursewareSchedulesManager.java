/*
 * Stores courseware schedules and lists the ones that belong to a given course.
 */
package com.alvivel.axt.manager;

import com.alvivel.axt.model.CoursewareSchedule;

import java.sql.SQLException;
import java.util.List;

public class CoursewareSchedulesManager extends BaseManager<CoursewareSchedule, String> {

    protected CoursewareSchedulesManager(Class<CoursewareSchedule> clazz) throws SQLException {
        super(clazz);
    }

    public static CoursewareSchedulesManager getInstance() {
        CoursewareSchedulesManager coursewareSchedulesManager = (CoursewareSchedulesManager) BaseManager.getInstance();
        return coursewareSchedulesManager;
    }

    /**
     * Returns every schedule whose course_id equals the given id.
     */
    public List<CoursewareSchedule> getCoursewareScheduleListByCourseId(String courseId) {
        return queryAllEqualField("course_id", courseId);
    }

}
