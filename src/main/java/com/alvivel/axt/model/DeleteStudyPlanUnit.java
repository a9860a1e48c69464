package com.alvivel.axt.model;
public class DeleteStudyPlanUnit {}
