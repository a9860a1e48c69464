/*
 * Holds one lesson as read into a BaseJsonModel. Its fields are protected and have getters only,
 * so values come from outside this class or from a subclass.
 */
package com.alvivel.axt.teacher.model;

import com.alvivel.axt.service.retrofitservice.model.BaseJsonModel;

/**
 * A lesson of an online class: its time span (ISO 8601 text), teacher and attendance counts.
 */
public class BaseLesson extends BaseJsonModel {

    protected String id;

    protected String name;

    /**
     * Start and end are kept as text; nothing here parses or compares them.
     */
    protected String startTime;

    protected String endTime;

    /**
     * attendedAmount and totalAmount are both 0 until set, and nothing here checks that the first
     * stays at or below the second.
     */
    protected int attendedAmount;

    protected int totalAmount;

    protected LessonTeacher teacher;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getAttendedAmount() {
        return attendedAmount;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public LessonTeacher getTeacher() {
        return teacher;
    }
}
