/*
 * Integer codes for task types, held as public static constants in a final class rather than an
 * enum, so callers compare and switch on plain int values.
 */
package com.alvivel.axt.activity.teacher.studyplan.model;

public final class TaskType {
    public static final int TYPE_HOMEWORK = 1;

    public static final int TYPE_DUBBING = 2;

    public static final int TYPE_MOLISTEN = 3;

    public static final int TYPE_PHONICS = 4;

    public static final int TYPE_TALES_OF_CHINA = 5;

    public static final int TYPE_HAWAII = 6;

    public static final int TYPE_LIBRARYBOOK = 7;

    public static final int TYPE_VIDEO_THEATRE = 8;

    public static final int TYPE_VIDEO_FULL = 9;

    public static final int TYPE_REVIEW_KEJIAN = 10;

    public static final int TYPE_PREVIEW = 11;

    public static final int TYPE_ONLINE_LESSON = 12;

    /**
     * The sequence skips from 12 to 15; 13 and 14 have no constant in this class.
     */
    public static final int TYPE_ORAL_HOMEWORK = 15;

    public static final int TYPE_COMMON_VIDEO = 16;

    public static final int TYPE_COMMON_AUDIO = 17;

    public static final int TYPE_ASC_LESSON = 18;

    public static final int TYPE_ASC_LESSON_REPORT = 19;


}
