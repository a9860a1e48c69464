/*
 * Copies the class id, course id and unit type from the launching Intent's extras into
 * TeacherAssignClazzHomeworkActivity's fields under the keys KEY_CLAZZ_ID, KEY_COURSE_ID and
 * KEY_UNIT_TYPE whenever ARouter.inject is called on that activity.
 */
package com.alvivel.axt.activity.teacher.homework;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TeacherAssignClazzHomeworkActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TeacherAssignClazzHomeworkActivity substitute = (TeacherAssignClazzHomeworkActivity)target;
    // If getExtras() is null or a key is absent, the field keeps its current value, so
    // currentUnitType can stay null; onCreate then defaults it to "normal".
    substitute.currentClazzId = substitute.getIntent().getExtras() == null ? substitute.currentClazzId : substitute.getIntent().getExtras().getString("KEY_CLAZZ_ID", substitute.currentClazzId);
    substitute.currentCourseId = substitute.getIntent().getExtras() == null ? substitute.currentCourseId : substitute.getIntent().getExtras().getString("KEY_COURSE_ID", substitute.currentCourseId);
    substitute.currentUnitType = substitute.getIntent().getExtras() == null ? substitute.currentUnitType : substitute.getIntent().getExtras().getString("KEY_UNIT_TYPE", substitute.currentUnitType);
  }
}
