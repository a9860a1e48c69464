/*
 * Copies the "entityId" string extra from the launch intent into the activity's activityId field
 * when the activity is injected. If the intent has no extras or lacks that key, the field keeps
 * the value it already holds.
 */
package com.alvivel.android.dubbing.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DubbingSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DubbingSignActivity substitute = (DubbingSignActivity)target;
    substitute.activityId = substitute.getIntent().getExtras() == null ? substitute.activityId : substitute.getIntent().getExtras().getString("entityId", substitute.activityId);
  }
}
