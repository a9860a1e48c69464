package com.alvivel.axt.activity.teacher.visa;


/**
 * The course pass an activation code gives a student.
 */
public class VisaInfo {
    private Visa visa;

    public Visa getVisa() {
        return visa;
    }
}
