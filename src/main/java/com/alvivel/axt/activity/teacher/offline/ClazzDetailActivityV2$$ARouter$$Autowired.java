/*
 * Sets ClazzDetailActivityV2.currentClazzId from the launching intent's "currentClazzId" extra.
 * When there are no extras or that key is missing, the field keeps its value. The field holds the
 * intent's value only after inject has run.
 */
package com.alvivel.axt.activity.teacher.offline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClazzDetailActivityV2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClazzDetailActivityV2 substitute = (ClazzDetailActivityV2)target;
    substitute.currentClazzId = substitute.getIntent().getExtras() == null ? substitute.currentClazzId : substitute.getIntent().getExtras().getString("currentClazzId", substitute.currentClazzId);
  }
}
