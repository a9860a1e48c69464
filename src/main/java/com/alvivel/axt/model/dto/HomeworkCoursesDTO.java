/*
 * Minimal DTO that only wraps a list of CourseV2 courses and inherits the base reflection linking
 * and hooks unchanged.
 */
package com.alvivel.axt.model.dto;

import com.alvivel.axt.teacher.model.CourseV2;

import java.util.List;

public class HomeworkCoursesDTO extends BaseJsonDTO {
    private List<CourseV2> courses;

    public HomeworkCoursesDTO(List<CourseV2> courses) {

        this.courses = courses;
    }

    public List<CourseV2> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseV2> courses) {
        this.courses = courses;
    }
}
