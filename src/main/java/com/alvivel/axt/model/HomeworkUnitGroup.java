package com.alvivel.axt.model;

import java.io.Serializable;
import java.util.List;

/**
 * A group of units of a course with the units in it.
 */
public class HomeworkUnitGroup implements Serializable {

    private List<CourseUnit> homeworkUnits;

    public List<CourseUnit> getHomeworkUnits() {
        return homeworkUnits;
    }
}
