/*
 * Reuses the teacher class-homework screen for study plans and differs only by hiding the
 * urge-homework view after the parent has built the screen.
 */
package com.alvivel.axt.activity.teacher.studyplan;

import android.os.Bundle;
import android.view.View;

import com.alvivel.axt.activity.teacher.homework.TeacherClazzHomeworkActivity;

public class StudyPlanTeacherClazzHomeworkActivity extends TeacherClazzHomeworkActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getUrgeHomeworkView().setVisibility(View.GONE);
  }
}
