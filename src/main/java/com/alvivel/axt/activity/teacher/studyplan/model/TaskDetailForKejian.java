package com.alvivel.axt.activity.teacher.studyplan.model;
public class TaskDetailForKejian {
  public static class Resource {}
}
