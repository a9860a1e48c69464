/*
 * Copies the "lessonId" extra from a LessonStatisticActivity's intent into its lessonId field when
 * ARouter injects it. The field keeps its current value when the intent has no extras or no such
 * key.
 */
package com.alvivel.axt.activity.teacher;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LessonStatisticActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LessonStatisticActivity substitute = (LessonStatisticActivity)target;
    substitute.lessonId = substitute.getIntent().getExtras() == null ? substitute.lessonId : substitute.getIntent().getExtras().getString("lessonId", substitute.lessonId);
  }
}
