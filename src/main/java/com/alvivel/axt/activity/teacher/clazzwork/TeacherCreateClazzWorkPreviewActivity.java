package com.alvivel.axt.activity.teacher.clazzwork;

/**
 * Preview step for a newly created class work, using the base preview unchanged.
 */
public class TeacherCreateClazzWorkPreviewActivity extends BaseTeacherClazzWorkPreviewActivity {}
