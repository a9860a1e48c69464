package com.alvivel.axt.activity.teacher.stagetest.model;
public class StageAssessmentPaper {}
