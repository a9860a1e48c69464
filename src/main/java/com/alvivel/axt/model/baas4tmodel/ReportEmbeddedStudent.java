/*
 * Read-only record of a report's student: a passport id, a student name, an English name and an
 * avatar URL, each returned as held.
 */
package com.alvivel.axt.model.baas4tmodel;

/**
 * The student a periodic report is about.
 */
public class ReportEmbeddedStudent {
    private String passportId;

    private String studentName;

    private String englishName;

    private String avatarUrl;

    public String getPassportId() {
        return passportId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
