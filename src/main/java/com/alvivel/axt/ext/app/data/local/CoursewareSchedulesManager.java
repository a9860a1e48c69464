/*
 * Stores CoursewareSchedule rows through BaseManager and reads every schedule of one course by its
 * course_id column.
 */
package com.alvivel.axt.ext.app.data.local;

import com.alvivel.axt.model.CoursewareSchedule;

import java.sql.SQLException;
import java.util.List;

public class CoursewareSchedulesManager extends BaseManager<CoursewareSchedule, String> {
    protected CoursewareSchedulesManager(Class<CoursewareSchedule> clazz) throws SQLException {
        super(clazz);
    }

    public static CoursewareSchedulesManager getInstance() {
        return (CoursewareSchedulesManager) BaseManager.getInstance();
    }

    public List<CoursewareSchedule> getCoursewareScheduleListByCourseId(String courseId) {
        return queryAllEqualField("course_id", courseId);
    }

}
