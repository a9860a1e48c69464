package com.alvivel.axt.event;

import com.alvivel.axt.model.Student;

/**
 * Posted after a student's course pass was recharged, so member screens refresh that student.
 */
public class RefreshMembersVisaEvent {
    private Student student;

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }
}
