package com.alvivel.axt.activity.teacher.studyplan.model;
public class StudyPlanCourse {}
